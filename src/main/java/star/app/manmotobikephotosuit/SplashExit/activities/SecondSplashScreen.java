/*
 * Second splash activity: a full-screen grid of promoted apps with a native ad and a start button.
 * onCreate creates the loaders and binds views, and on Android M and above asks for storage and
 * camera permissions. initSplashFlow works in two modes. Online, it fetches a token if none is
 * stored and loads the splash list, the exit list when none is held, ad categories and a Facebook
 * native ad. Offline, it rebuilds the splash list from cached JSON. The activity is the listener
 * for both loaders: onDataLoaded stores lists in AppSettings and shows the splash list, and
 * onAdDataLoaded stores categories. The start button opens ThirdSplashScreen, and a RESULT_OK from
 * it finishes this screen.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.ItemAdapter;
import category.CategoryItem;
import category.CategoryStore;
import loader.AdDataLoader;
import loader.SplashDataLoader;
import model.Item;
import settings.AppSettings;
import star.app.manmotobikephotosuit.R;
import star.app.manmotobikephotosuit.SplashExit.Receiver.NetworkChangeReceiver;
import task.TokenTask;

public class SecondSplashScreen extends AppCompatActivity implements SplashDataLoader.SplashDataListener, View.OnClickListener,AdDataLoader.AdDataListener {

    /// variable declaration
    private NestedScrollView scrollview;
    // List
    private ItemAdapter itemAdapter;
    private LinearLayout startLayout, emptyLayout, adLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * All three must be granted for hasPermissions to return true.
     */
    String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,

    };
    // network
    private NetworkChangeReceiver networkReceiver;
    private SplashDataLoader dataLoader;
    private AdDataLoader adDataLoader;

    /**
     * Returns false at the first permission not granted, and true otherwise, including when the
     * context or array is null or the array is empty. For example, storage granted but camera
     * denied returns false on the third check.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Requests the exit list when the flag is set and the splash list otherwise, from different
     * paths; the third argument passes the same flag to the loader.
     */
    private void loadSplashData(boolean isExitDialog) {
        if (isExitDialog) {
            dataLoader.load(SecondSplashScreen.this, "/app_link/star_apps_exit/", true);
        } else {
            dataLoader.load(SecondSplashScreen.this, "/app_link/star_apps_splash/", false);
        }
    }
    /**
     * Builds the adapter and attaches the three-column grid manager on the first call only; later
     * calls hand the new list to the existing adapter. Needs bindViews and onCreate's grid manager
     * to have run first.
     */
    private void showItems(ArrayList<Item> list) {

        recyclerView.setVisibility(View.VISIBLE);
        if (itemAdapter == null) {
            itemAdapter = new ItemAdapter(this, list);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(itemAdapter);
        } else {
            itemAdapter.setItems(list);
        }

    }
    private void bindViews(){
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setFocusable(false);

        startLayout = findViewById(R.id.startLayout);
        startLayout.setOnClickListener(this);
        emptyLayout = findViewById(R.id.errorMessage);

    }
    private void fetchData(){
        adDataLoader.load(this,AppSettings.adDataLink);
    }
    /**
     * A token is requested only when none is stored under the token key, so later launches skip
     * the task.
     */
    private void fetchTokenIfNeeded(){
        if (!AppSettings.hasKey(SecondSplashScreen.this, "token")) {
            new TokenTask(SecondSplashScreen.this).execute(getResources().getString(R.string.main_app_link));
        }
    }
    /**
     * Offline path that rebuilds state from the splash JSON cached under splash_json; an empty or
     * missing cache does nothing.
     */
    private void loadCachedSplash() {
        String splash_json = AppSettings.getValue(SecondSplashScreen.this, "splash_json");
        if (!TextUtils.isEmpty(splash_json)) {
            try {
                JSONObject object = new JSONObject(splash_json);
                // optString returns an empty string for a missing key, so the isEmpty test is what
                // keeps the current link when the cache has none; privacy_link below works the
                // same way.
                if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                    AppSettings.accountLink = object.optString("ac_link");
                }
                if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                    AppSettings.privacyLink = object.optString("privacy_link");
                }

                // Load Splash Apps
                JSONArray data = object.getJSONArray("data");
                // An empty data array gives an empty list without parsing, so showItems still
                // runs, with no items.
                if (data.length() != 0) {
                    AppSettings.splashApps = dataLoader.parseItems(data);
                } else {
                    AppSettings.splashApps = new ArrayList<>();
                }
                showItems(AppSettings.splashApps);

            } catch (JSONException e) {
                // A missing data array or bad JSON lands here: links read before the failure stay
                // set, and the grid is not updated.
                e.printStackTrace();
            }
        }
    }
    /**
     * The listener is given the NativeAd itself so it can read the ad's metadata once loading
     * succeeds.
     */
    public void loadFacebookAd(final LinearLayout linearLayout) {
        final NativeAd nativeAd = new NativeAd(this, getString(R.string.facebook_native));
        nativeAd.setAdListener(new SecondSplashNativeAdListener(this, linearLayout, nativeAd));
        nativeAd.loadAd();
    }
    @Override
    public void onAdDataLoaded(ArrayList<CategoryItem> list) {
        // Normalises null or empty input to a fresh empty list, so CategoryStore.items is never
        // null after this call.
        if (list == null || list.size() <= 0) {
            CategoryStore.items = new ArrayList<>();
        } else {
            CategoryStore.items = list;
        }
    }
    @Override
    public void onDataLoaded(ArrayList<Item> list, boolean isExit) {
        // The exit list is only stored for later use; nothing is shown here.
        if (isExit) {
            // exit dialog
            if (list == null) {
                AppSettings.exitApps = new ArrayList<>();
            } else {
                AppSettings.exitApps = list;
            }
        } else {
            // multi app
            if (list != null) {
                AppSettings.splashApps = list;
            } else {
                AppSettings.splashApps = new ArrayList<>();
            }
            showItems(AppSettings.splashApps);

            // For example, a list of 9 items hides the error message, while a null or empty list
            // shows it over the empty grid.
            if (list != null && list.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Handles the return from ThirdSplashScreen under request 1010. Any RESULT_OK finishes this
     * screen, but RESULT_OK is passed on only when the returned intent has isExit set to true, so
     * a result without data finishes without setting one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1010) {
                if (data != null) {
                    if (data.getBooleanExtra("isExit", false)) {
                        setResult(RESULT_OK);
                    }
                }
                finish();
            }
        }
    }
    /**
     * The back key does nothing here, so back never leaves this screen.
     */
    @Override
    public void onBackPressed() {
        // disabled
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.startLayout) {
            startActivityForResult(new Intent(SecondSplashScreen.this, ThirdSplashScreen.class),1010);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.two_splash_screen);

        dataLoader = new SplashDataLoader();
        adDataLoader=new AdDataLoader();


         /*View*/
        bindViews();
        scrollview = findViewById(R.id.scrollView);
        gridLayoutManager = new GridLayoutManager(SecondSplashScreen.this, 3, LinearLayoutManager.VERTICAL, false);

        /*Request runtime permissions on Android M and above*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code used by requestStoragePermissions. While any of the three permissions is
        // missing the request is repeated, so the user is asked again after each denial. A
        // permission denied for good ("don't ask again") would be refused at once, so the request
        // is repeated only while the system may still show one of them.
        if (requestCode == 100) {
            if (!hasPermissions(SecondSplashScreen.this, requiredPermissions)) {
                for (String permission : requiredPermissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SecondSplashScreen.this, permission)) {
                        ActivityCompat.requestPermissions(SecondSplashScreen.this, requiredPermissions, 100);
                        // Stops after the first permission that may still be asked, so only one
                        // new request is issued.
                        break;
                    }
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume, registered for connectivity changes and
        // removed again in onPause.
        networkReceiver = new NetworkChangeReceiver(SecondSplashScreen.this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    /**
     * Uses request code 100, which onRequestPermissionsResult checks before asking again; nothing
     * is asked when all three are already granted.
     */
    public void requestStoragePermissions() {
        if (!hasPermissions(SecondSplashScreen.this, requiredPermissions)) {
            ActivityCompat.requestPermissions(SecondSplashScreen.this, requiredPermissions,
                    100);
        }
    }
    public void initSplashFlow() {
        adLayout = findViewById(R.id.native_ad_container);
        if (AppSettings.isOnline(SecondSplashScreen.this)) {
            fetchTokenIfNeeded();
            // 1. load splash
            loadSplashData(false);
            // 2. load native ad
            loadFacebookAd(adLayout);
            fetchData();

            // Splash apps already held are shown at once; otherwise the splash list is requested
            // again. Both AppSettings lists must be non-null, since their sizes are read directly.
            if (AppSettings.splashApps.size() > 0) {
                showItems(AppSettings.splashApps);
            } else {
                loadSplashData(false);
            }
            // The exit list is requested only while none is held.
            if (AppSettings.exitApps.size() <= 0) {
                loadSplashData(true);
            }
        } else {
            // When offline, only the cached splash data is used; no ads or token are requested.
            loadCachedSplash();
        }
    }

}
