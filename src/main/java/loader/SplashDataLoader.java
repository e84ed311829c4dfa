/*
 * Talks to the promo server. fetch builds the URL from main_app_link plus a path, reads it with
 * read on a new thread and posts the body back to the main thread through a Handler. Both load and
 * AdDataLoader.load build on fetch. load also saves the raw reply, updates the shared links in
 * AppSettings and parses the app list. Results reach the caller by casting the Context to the
 * listener interface, so that context must implement it.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import model.Item;
import settings.AppSettings;
import star.app.manmotobikephotosuit.R;

/**
 * Loads an app list from the promo server (main_app_link + path) and hands it to the context,
 * which must be a SplashDataListener.
 */
public class SplashDataLoader {

    public interface SplashDataListener {
        /**
         * list is null when the fetch failed; isExit is the flag given to load.
         */
        void onDataLoaded(ArrayList<Item> list, boolean isExit);
    }

    /**
     * Fetches off the main thread. Back on it, the reply is stored under "exit_json" or
     * "splash_json", non-empty ac_link and privacy_link go to AppSettings, and "data" is parsed.
     */
    public void load(final Context context, String path, final boolean isExit) {
        fetch(context, path, new Reply() {
            @Override
            public void onReply(String json) {
                ArrayList<Item> list = null;
                if (json != null) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // The reply is saved as soon as it parses as an object, before the links
                        // and data are read, so a reply without "data" is still stored even though
                        // the list comes back null.
                        AppSettings.setValue(context, isExit ? "exit_json" : "splash_json", json);
                        // An absent or empty field keeps the link already held.
                        if (!TextUtils.isEmpty(object.optString("ac_link"))) {
                            AppSettings.accountLink = object.optString("ac_link");
                        }
                        if (!TextUtils.isEmpty(object.optString("privacy_link"))) {
                            AppSettings.privacyLink = object.optString("privacy_link");
                        }
                        list = parseItems(object.getJSONArray("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ((SplashDataListener) context).onDataLoaded(list, isExit);
            }
        });
    }

    /**
     * Entries with no name or link get empty strings from optString; an entry that is not an
     * object throws, and the whole list fails.
     */
    public ArrayList<Item> parseItems(JSONArray data) throws JSONException {
        ArrayList<Item> items = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            items.add(new Item(app.optString("name"), app.optString("link")));
        }
        return items;
    }

    interface Reply {
        /**
         * json is null when the fetch failed.
         */
        void onReply(String json);
    }

    /**
     * GETs main_app_link + path on a background thread and answers on the main thread.
     */
    static void fetch(Context context, String path, final Reply reply) {
        final String url = context.getString(R.string.main_app_link) + path;
        // Created on the calling thread but bound to the main looper, so the reply always runs on
        // the main thread, whichever thread calls fetch.
        final Handler main = new Handler(Looper.getMainLooper());
        // A new thread is started for each call, and the reply is posted whenever its read ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String json = read(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        reply.onReply(json);
                    }
                });
            }
        }).start();
    }

    /**
     * The body of a GET, or null when the request fails or does not answer 200.
     */
    public static String read(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each to connect and to read, so a server that never answers yields null
            // after a timeout.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // in.read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // Runs on every exit from the inner block, including the early null for an answer
                // other than 200.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Network errors, malformed URLs and timeouts all end up here and become null.
            e.printStackTrace();
            return null;
        }
    }
}
