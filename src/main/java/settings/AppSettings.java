/*
 * Mixes two kinds of state. Static fields live only for the process and are filled from
 * promo-server replies. String preferences are stored on disk in the private "app_settings" file.
 * Every preference method opens that same file through prefs, so all callers share its keys.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.Item;

/**
 * The app's settings: string preferences, the links taken from the promo server and the app lists
 * last loaded. The lists are never null; they start empty.
 */
public class AppSettings {
    /** Developer page of the store, from "ac_link". */
    public static String accountLink;
    /** Privacy policy page, from "privacy_link". */
    public static String privacyLink;
    /** Path of the category data on the promo server (main_app_link). */
    public static String adDataLink = "/app_link/star_category/";
    public static ArrayList<Item> splashApps = new ArrayList<>();
    public static ArrayList<Item> exitApps = new ArrayList<>();

    private static AppSettings instance;

    private AppSettings() {
    }

    /**
     * Creates the instance on the first call and returns the same one after that; the context is
     * not used.
     */
    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * True when the device has an active, connected network.
     */
    public static Boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or "" when the key is absent.
     */
    public static String getValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * Tells a stored empty string apart from an absent key, which getValue cannot do.
     */
    public static boolean hasKey(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void setValue(Context context, String key, String value) {
        // apply writes to disk in the background; readers see the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }
}
