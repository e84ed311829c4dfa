/*
 * Exit screen that lists promoted apps and puts an exit dialog and a one-time rating prompt in
 * front of leaving. onCreate binds the views, builds the exit dialog (which starts its native ad
 * load) and posts a one-second task. That task either requests app links through SplashDataLoader
 * or, when offline, parses the cached "exit_json" string. Loaded lists arrive in onDataLoaded or
 * loadCachedData, are stored in the shared AppSettings.exitApps and are drawn by showApps. The
 * first dismissal of the exit dialog leads to the rating step and a later one finishes the screen,
 * while a NetworkChangeReceiver calls refreshAds on connectivity changes.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.FirstItemAdapter;
import adapter.ItemAdapter;
import loader.SplashDataLoader;
import model.Item;
import settings.AppSettings;
import star.app.manmotobikephotosuit.SplashExit.Receiver.NetworkChangeReceiver;

public class ExitSplashScreen extends AppCompatActivity implements SplashDataLoader.SplashDataListener, View.OnClickListener {
    Dialog exitDialog;
    View exitDialogView;
    private ItemAdapter moreAppsAdapter;
    private FirstItemAdapter topAppsAdapter;
    private RecyclerView moreAppsRecyclerView;
    private RecyclerView topAppsRecyclerView;
    private GridLayoutManager topAppsLayoutManager;
    /**
     * Created in onCreate before the delayed load is posted, so the first showApps call can attach
     * it to the lower list.
     */
    private GridLayoutManager moreAppsLayoutManager;
    private SplashDataLoader dataLoader;
    private TextView exitButton;
    private TextView startButton;
    private LinearLayout appsLayout;
    /**
     * Set by showRatingDialog; once true, the next dismissal of the exit dialog finishes the
     * screen instead of prompting again.
     */
    private boolean ratingShown = false;
    /**
     * A new receiver is made on every onResume and the current one is unregistered in onPause, so
     * at most one is registered at a time.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    Dialog rateDialog;
    /**
     * Assigned only in showRatingDialog; ExitRateClickListener writes "isRated" through it, so
     * that listener works only after the rating dialog was built.
     */
    SharedPreferences prefs;

    /**
     * Every nested callback holds the activity through a WeakReference so that ad, dialog and
     * Handler callbacks do not keep it alive. This one hides the apps layout once the ad's video
     * ends.
     */
    private static class ExitAdAdapter extends VideoController.VideoLifecycleCallbacks {
        private WeakReference<ExitSplashScreen> activityRef;

        public ExitAdAdapter(ExitSplashScreen exitSplashScreen) {
            this.activityRef = new WeakReference(exitSplashScreen);
        }

        @Override
        public void onVideoEnd() {
            if (this.activityRef != null && this.activityRef.get() != null) {
                this.activityRef.get().appsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The apps layout becomes visible only when an ad loads, and is hidden when loading fails.
     */
    private static class ExitBannerAdListener extends AdListener {
        private WeakReference<ExitSplashScreen> activityRef;

        public ExitBannerAdListener(ExitSplashScreen exitSplashScreen) {
            this.activityRef = new WeakReference(exitSplashScreen);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (this.activityRef != null && this.activityRef.get() != null) {
                this.activityRef.get().appsLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (this.activityRef != null && this.activityRef.get() != null) {
                this.activityRef.get().appsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returning true consumes the back key, so the dialog's own cancel handling
     * does not also run. Any other key returns false and gets the default behaviour.
     */
    private static class ExitKeyListener implements DialogInterface.OnKeyListener {
        private WeakReference<ExitSplashScreen> activityRef;

        ExitKeyListener(ExitSplashScreen exitSplashScreen) {
            if (exitSplashScreen != null) {
                this.activityRef = new WeakReference(exitSplashScreen);
            }
        }

        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (this.activityRef != null) {
                this.activityRef.get().exitDialog.dismiss();
                // When the app was already rated, showRatingDialog shows nothing and this screen
                // stays open with the dialog dismissed; only a later dismissal reaches finish.
                if (this.activityRef.get().ratingShown) {
                    this.activityRef.get().finish();
                } else {
                    this.activityRef.get().showRatingDialog();
                }
            }
            return true;
        }
    }

    /**
     * Holds the target container strongly and the activity weakly; the container is the slot
     * inside the exit dialog passed in by loadNativeAd.
     */
    private static class ExitNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        private LinearLayout adContainer;
        private WeakReference<ExitSplashScreen> activityRef;

        public ExitNativeAdLoadedListener(ExitSplashScreen exitSplashScreen, LinearLayout linearLayout) {
            this.activityRef = new WeakReference(exitSplashScreen);
            this.adContainer = linearLayout;
        }

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            if (this.activityRef != null && this.activityRef.get() != null) {
                // The inflated root is cast to UnifiedNativeAdView, so the layout's top element
                // must be that view type.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activityRef.get().getLayoutInflater().inflate(2131492907, null);
                this.activityRef.get().populateAdView(unifiedNativeAd, unifiedNativeAdView);
                // Clears any earlier ad first, so repeated loads replace the ad instead of
                // stacking views.
                this.adContainer.removeAllViews();
                this.adContainer.addView(unifiedNativeAdView);
                this.adContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs the same step as the back key and the OK button when the dialog is cancelled: dismiss,
     * then rating prompt the first time, finish afterwards.
     */
    private static class ExitCancelListener implements DialogInterface.OnCancelListener {
        private WeakReference<ExitSplashScreen> activityRef;

        ExitCancelListener(ExitSplashScreen exitSplashScreen) {
            if (exitSplashScreen != null) {
                this.activityRef = new WeakReference(exitSplashScreen);
            }
        }

        public void onCancel(DialogInterface dialogInterface) {
            if (this.activityRef != null) {
                this.activityRef.get().exitDialog.dismiss();
                if (this.activityRef.get().ratingShown) {
                    this.activityRef.get().finish();
                } else {
                    this.activityRef.get().showRatingDialog();
                }
            }
        }
    }

    /**
     * The "later" choice on the rating dialog closes it and finishes the screen without storing
     * any preference, so the prompt can appear again next time.
     */
    private static class ExitLaterClickListener implements View.OnClickListener {
        private WeakReference<ExitSplashScreen> activityRef;

        ExitLaterClickListener(ExitSplashScreen exitSplashScreen) {
            if (exitSplashScreen != null) {
                this.activityRef = new WeakReference(exitSplashScreen);
            }
        }

        public void onClick(View view) {
            if (this.activityRef != null) {
                this.activityRef.get().rateDialog.dismiss();
                this.activityRef.get().finish();
            }
        }
    }

    private static class ExitOkClickListener implements View.OnClickListener {
        private WeakReference<ExitSplashScreen> activityRef;

        ExitOkClickListener(ExitSplashScreen exitSplashScreen) {
            if (exitSplashScreen != null) {
                this.activityRef = new WeakReference(exitSplashScreen);
            }
        }

        public void onClick(View view) {
            if (this.activityRef != null) {
                this.activityRef.get().exitDialog.dismiss();
                if (this.activityRef.get().ratingShown) {
                    this.activityRef.get().finish();
                } else {
                    this.activityRef.get().showRatingDialog();
                }
            }
        }
    }

    /**
     * Opens the store page and records "isRated" so showRatingDialog skips the prompt later;
     * unlike the other choice it does not finish the screen.
     */
    private static class ExitRateClickListener implements View.OnClickListener {
        private WeakReference<ExitSplashScreen> activityRef;

        ExitRateClickListener(ExitSplashScreen exitSplashScreen) {
            if (exitSplashScreen != null) {
                this.activityRef = new WeakReference(exitSplashScreen);
            }
        }

        public void onClick(View view) {
            if (this.activityRef != null) {
                this.activityRef.get().rateApp();
                this.activityRef.get().rateDialog.dismiss();
                this.activityRef.get().prefs.edit().putBoolean("isRated", true).apply();
            }
        }
    }

    /**
     * Posted once from onCreate with a one-second delay; the weak reference lets the activity be
     * collected if it is destroyed before the task runs.
     */
    private static class ExitSplashRunnable implements Runnable {
        private WeakReference<ExitSplashScreen> activityRef;

        ExitSplashRunnable(ExitSplashScreen exitSplashScreen) {
            this.activityRef = new WeakReference(exitSplashScreen);
        }

        public void run() {
            if (this.activityRef != null && this.activityRef.get() != null) {
                // Online: requests both link lists, though onDataLoaded acts only on results
                // flagged as exit. Offline: falls back to the JSON cached under "exit_json".
                if (AppSettings.isOnline(this.activityRef.get())) {
                    this.activityRef.get().loadLinks(true);
                    this.activityRef.get().loadLinks(false);
                    return;
                }
                this.activityRef.get().loadCachedData();
            }
        }
    }

    /**
     * Video ads use the MediaView and hide the image. Other ads show their first image, so a
     * non-video ad must carry at least one. Missing optional fields are INVISIBLE, which keeps
     * their layout space. A missing icon is GONE.
     */
    void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController videoController = nativeAd.getVideoController();
        // Registering the callback before binding means a finished video hides the apps layout
        // through ExitAdAdapter.
        videoController.setVideoLifecycleCallbacks(new ExitAdAdapter(this));
        MediaView mediaView = unifiedNativeAdView.findViewById(2131296297);
        ImageView imageView = unifiedNativeAdView.findViewById(2131296296);
        // Exactly one of the two media views is registered and the other is GONE, so the SDK
        // tracks only the one that is visible.
        if (videoController.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            imageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        // Each asset view must be registered with the ad view before it is filled, because the
        // getters below read back these same views.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(2131296295));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(2131296292));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(2131296293));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(2131296291));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(2131296298));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(2131296299));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(2131296300));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(2131296290));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is set and filled, so the ad is attached to the
        // completed view.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * The flag picks the endpoint and is passed on to the loader, which hands it back in
     * onDataLoaded.
     */
    private void loadLinks(boolean isFromExit) {
        if (isFromExit) {
            this.dataLoader.load(this, "/app_link/star_apps_exit/", true);
        } else {
            this.dataLoader.load(this, "/app_link/star_apps_splash/", false);
        }
    }

    /**
     * Example: 5 apps give a top row of apps 0 to 2 in 3 columns and a lower list of apps 3 and 4;
     * 2 apps give a 2-column top row and an empty lower list. A null or empty list hides the
     * layout.
     */
    private void showApps(ArrayList<Item> apps) {
        if (apps == null || apps.size() <= 0) {
            this.appsLayout.setVisibility(View.GONE);
            return;
        }
        this.appsLayout.setVisibility(View.VISIBLE);
        // up to three apps go to the top row, the rest to the list below
        ArrayList<Item> topApps = new ArrayList<>();
        ArrayList<Item> moreApps = new ArrayList<>();
        if (apps.size() == 1) {
            topApps.add(apps.get(0));
        } else if (apps.size() == 2) {
            topApps.add(apps.get(0));
            topApps.add(apps.get(1));
        } else {
            topApps.add(apps.get(0));
            topApps.add(apps.get(1));
            topApps.add(apps.get(2));
        }
        // Starts at index 3, so with three or fewer apps the lower list is empty.
        for (int i = 3; i < apps.size(); i++) {
            moreApps.add(apps.get(i));
        }
        GridLayoutManager gridLayoutManager;
        // The first call creates both adapters together; later calls only swap their items.
        if (this.topAppsAdapter == null) {
            if (topApps.size() == 1) {
                gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            } else if (topApps.size() == 2) {
                gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            } else {
                gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            }
            this.topAppsLayoutManager = gridLayoutManager;
            this.topAppsAdapter = new FirstItemAdapter(this, topApps);
            this.topAppsRecyclerView.setLayoutManager(this.topAppsLayoutManager);
            this.topAppsRecyclerView.setAdapter(this.topAppsAdapter);
            // Always true on the first call, since both adapters are created in this branch;
            // returning skips setItems because the new adapter already holds moreApps.
            if (this.moreAppsAdapter == null) {
                this.moreAppsAdapter = new ItemAdapter(this, moreApps);
                this.moreAppsRecyclerView.setLayoutManager(this.moreAppsLayoutManager);
                this.moreAppsRecyclerView.setAdapter(this.moreAppsAdapter);
                return;
            }
        } else {
            // A new layout manager is made on each refresh so the column count follows the new
            // top-row size, which can differ from the first load.
            if (topApps.size() == 1) {
                gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            } else if (topApps.size() == 2) {
                gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            } else {
                gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            }
            this.topAppsLayoutManager = gridLayoutManager;
            this.topAppsRecyclerView.setLayoutManager(this.topAppsLayoutManager);
            this.topAppsAdapter.setItems(topApps);
        }
        // Only reached after the first call, when moreAppsAdapter already exists.
        this.moreAppsAdapter.setItems(moreApps);
    }

    /**
     * Does nothing when no JSON is cached, leaving the apps layout as it is; a parse error is
     * logged and also leaves it unchanged.
     */
    private void loadCachedData() {
        JSONArray jSONArray;
        ArrayList<Item> apps;
        String json = AppSettings.getValue(this, "exit_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jSONObject = new JSONObject(json);
                // optString returns an empty string for a missing key, so the shared links are
                // overwritten only when the cache holds a non-empty value.
                if (!(jSONObject.optString("ac_link") == null || TextUtils.isEmpty(jSONObject.optString("ac_link")))) {
                    AppSettings.accountLink = jSONObject.optString("ac_link");
                }
                if (!(jSONObject.optString("privacy_link") == null || TextUtils.isEmpty(jSONObject.optString("privacy_link")))) {
                    AppSettings.privacyLink = jSONObject.optString("privacy_link");
                }
                // getJSONArray throws when "data" is missing or not an array, which ends the
                // method in the catch block without showing anything.
                jSONArray = jSONObject.getJSONArray("data");
                // An empty "data" array still replaces the shared list with an empty one, so
                // showApps hides the layout.
                if (jSONArray.length() == 0) {
                    AppSettings.exitApps = new ArrayList<>();
                    apps = AppSettings.exitApps;
                } else {
                    AppSettings.exitApps = this.dataLoader.parseItems(jSONArray);
                    apps = AppSettings.exitApps;
                }
                showApps(apps);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the rating step as done before anything else, so even when nothing is shown the next
     * exit-dialog dismissal finishes the screen.
     */
    final void showRatingDialog() {
        this.ratingShown = true;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Skips the dialog entirely once "isRated" has been stored by the rate button.
        if (!this.prefs.getBoolean("isRated", false)) {
            this.rateDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            this.rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.rateDialog.setContentView(2131492909);
            ((TextView) this.rateDialog.findViewById(2131296563)).setOnClickListener(new ExitRateClickListener(this));
            ((ImageView) this.rateDialog.findViewById(2131296562)).setOnClickListener(new ExitLaterClickListener(this));
            this.rateDialog.show();
        }
    }

    /**
     * Must run after setContentView, since every lookup here reads the activity's content view.
     */
    private void bindViews() {
        this.moreAppsRecyclerView = (RecyclerView) findViewById(2131296564);
        this.topAppsRecyclerView = (RecyclerView) findViewById(2131296565);
        this.exitButton = (TextView) findViewById(2131296667);
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        this.exitButton.setOnClickListener(this);
        this.startButton = (TextView) findViewById(2131296665);
        this.startButton.setOnClickListener(this);
        this.appsLayout = (LinearLayout) findViewById(2131296496);
    }

    /**
     * Builds the dialog but does not show it; onClick shows it when the exit button is tapped.
     */
    public void showExitDialog(Context context) {
        this.exitDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(2131492910);
        // Cancelable by the back key, but not by touching outside, so leaving the dialog always
        // goes through the key, cancel or OK handlers.
        this.exitDialog.setCancelable(true);
        this.exitDialog.setCanceledOnTouchOutside(false);
        this.exitDialog.setOnKeyListener(new ExitKeyListener(this));
        this.exitDialog.setOnCancelListener(new ExitCancelListener(this));
        ((TextView) this.exitDialog.findViewById(2131296388)).setOnClickListener(new ExitOkClickListener(this));
        this.exitDialogView = this.exitDialog.findViewById(2131296679);
        ((LinearLayout) this.exitDialog.findViewById(2131296490)).setBackgroundResource(AppSettings.isOnline(context).booleanValue() ? 2131230827 : 2131230828);
        // The ad load starts when the dialog is built, so it can finish before the user ever opens
        // the dialog.
        loadNativeAd((LinearLayout) this.exitDialog.findViewById(2131296516));
    }

    private void loadNativeAd(LinearLayout linearLayout) {
        // The ad unit id comes from a string resource; results go to ExitNativeAdLoadedListener,
        // and load success or failure goes to ExitBannerAdListener.
        AdLoader adLoader = new AdLoader.Builder(this, getString(2131689513))
                .forUnifiedNativeAd(new ExitNativeAdLoadedListener(this, linearLayout))
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().build()).build())
                .withAdListener(new ExitBannerAdListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A null list becomes empty, so showApps hides the layout; results not flagged as exit are
     * ignored.
     */
    @Override
    public void onDataLoaded(ArrayList<Item> apps, boolean isFromExit) {
        if (isFromExit) {
            if (apps == null) {
                apps = new ArrayList<>();
            }
            // Stored in the shared field that refreshAds reads to redraw without waiting for a new
            // load.
            AppSettings.exitApps = apps;
            showApps(AppSettings.exitApps);
        }
    }

    /**
     * The back key does nothing here; the screen is left only through its buttons and the dialogs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2131492898);
        this.dataLoader = new SplashDataLoader();
        bindViews();
        showExitDialog(this);
        this.moreAppsLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // dataLoader is created before this is posted, so the delayed task can call loadLinks
        // safely.
        new Handler().postDelayed(new ExitSplashRunnable(this), 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; both must stay matched or the unregister call
        // fails.
        unregisterReceiver(this.networkChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Any URL is opened with a VIEW intent; when no app can handle it, a toast is shown instead of
     * crashing.
     */
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131296667) {
            // Every way out of the exit dialog finishes this screen, and RESULT_OK closes the app.
            setResult(RESULT_OK);
            this.exitDialog.show();
        } else if (view.getId() == 2131296665) {
            Intent intent = new Intent(this, SecondSplashScreen.class);
            // This screen and everything below it leave the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (view.getId() == 2131296482) {
            rateApp();
        }
    }

    public void rateApp() {
        // Uses a market URI built from this app's package name; without a handler for it, a toast
        // appears.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by NetworkChangeReceiver on connectivity changes. When online, it re-requests the
     * exit links and redraws any list already held; when offline, it reloads from the cache.
     */
    public void refreshAds() {
        if (AppSettings.isOnline(this)) {
            loadLinks(true);
            if (AppSettings.exitApps.size() > 0) {
                showApps(AppSettings.exitApps);
            } else {
                loadLinks(true);
            }
        } else {
            loadCachedData();
        }
    }
}
