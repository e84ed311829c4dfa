/*
 * Home screen that follows the splash flow. On create it shows an overlay for five seconds and
 * loads a Facebook interstitial, an AdMob native ad and an AdMob interstitial. Its buttons,
 * dispatched in onClick, share the app icon, pick an image, open AppSettings.accountLink, the
 * creations list, the privacy page or the store page. A picked image goes through the cropper, is
 * scaled to the screen and handed to FreeCropActivity through ImageHolder; a finished edit opens
 * MainActivity and shows the interstitial if loaded. Back opens ExitSplashScreen, whose RESULT_OK
 * finishes this screen with RESULT_OK too.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import loader.AdDataLoader;
import settings.AppSettings;
import star.app.manmotobikephotosuit.R;
import star.app.manmotobikephotosuit.SplashExit.Receiver.NetworkChangeReceiver;
import star.app.manmotobikephotosuit.activity.FreeCropActivity;
import star.app.manmotobikephotosuit.activity.InterstitialAdListener;
import star.app.manmotobikephotosuit.activity.MainActivity;
import star.app.manmotobikephotosuit.activity.MyCreationActivity;
import star.app.manmotobikephotosuit.activity.NativeAdFailedListener;
import star.app.manmotobikephotosuit.activity.NativeAdLoadedListener;
import util.ImageHolder;

public class ThirdSplashScreen extends Activity implements View.OnClickListener {

    /**
     * Request code for the camera permission asked before the picker opens;
     * onRequestPermissionsResult matches it.
     */
    private static final int REQUEST_CAMERA = 2011;

    /*Ads*/
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * URI of the shared icon file, kept after shareAppImage builds it.
     */
    Uri shareImageUri;
    /**
     * Image URI held while read-storage permission is requested with code 201; it is cropped once
     * that permission is granted.
     */
    private Uri pendingCropUri;
    private ImageView moreAppsIcon, creationIcon;
    // Fit the bitmap to the screen while keeping its aspect ratio
    private Bitmap scaleToScreen(Bitmap bitmap) {
        // getWidth and getHeight give the default display's size in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // Example on a 1080x1920 screen. A 1000x2000 portrait bitmap gives width 1000*1920/2000 =
        // 960 and height 1920. A 2000x1000 bitmap gives height 1000*1080/2000 = 540. A bitmap is
        // "taller" when its aspect is taller than the screen's, so 1000x1200 keeps the width and
        // becomes 1080x1296; square bitmaps take the else branch. Multiplying before dividing
        // keeps the integer result exact to one pixel.
        if (bitmap.getHeight() * screenWidth > bitmap.getWidth() * screenHeight) {
            screenWidth = bitmap.getWidth() * screenHeight / bitmap.getHeight();
        } else {
            screenHeight = bitmap.getHeight() * screenWidth / bitmap.getWidth();
        }
        // Passing false scales without bilinear filtering.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight,
                false);
        return resizedBitmap;
    }
    private AppSettings appSettings;
    private NetworkChangeReceiver networkReceiver;
    private AdDataLoader dataHelper;
    RelativeLayout splashOverlay;
    /**
     * Opens the cropper on the image; its result comes back to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCrop(Uri imageUri) {
        CropImage.activity(imageUri).start(ThirdSplashScreen.this);
    }
    /**
     * Writes the app icon as a PNG to image.png in the external cache, overwriting any earlier
     * file, then shares it with a store link to this package through a chooser.
     */
    private void shareAppImage() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.app_ic);
        FileOutputStream fOut = null;
        File file = new File(getExternalCacheDir() + "/" + "image.png");
        try {
            fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // Any write failure is rethrown unchecked, so the share is not started.
            throw new RuntimeException(e);
        }

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
        // From API 23 the file is exposed through the FileProvider whose authority is the package
        // name plus .provider, which the manifest must declare; older versions use a plain file
        // URI.
        if(Build.VERSION.SDK_INT>=23){
            shareImageUri = FileProvider.getUriForFile(
                    ThirdSplashScreen.this,
                    getPackageName() + ".provider",
                    file);
        }
        else{
            shareImageUri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }
    /**
     * Creates and loads the Facebook interstitial; InterstitialAdListener receives its events.
     */
    private void loadFacebookInterstitial() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(ThirdSplashScreen.this,
                getString(R.string.facebook_interstitial));
        facebookInterstitial.setAdListener(new InterstitialAdListener(ThirdSplashScreen.this));
        facebookInterstitial.loadAd();
    }
    /**
     * Builds an AdMob loader for one unified native ad: NativeAdLoadedListener puts it in the
     * given layout, NativeAdFailedListener receives failures, and default video options apply.
     */
    public void loadAdMobNative(final LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(ThirdSplashScreen.this,
                getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(ThirdSplashScreen.this, linearLayout));

        VideoOptions videoOptions=new VideoOptions.Builder().build();
        NativeAdOptions.Builder nativeAdOptionsBuilder=new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(nativeAdOptionsBuilder.build());

        builder.withAdListener(new NativeAdFailedListener(ThirdSplashScreen.this));


        AdLoader adloader = builder.build();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adloader.loadAd(adRequest);
    }
    /**
     * Opens this app's store page; if no app handles the market URI, a toast is shown instead of a
     * crash.
     */
    public void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Only creates and configures the interstitial; requestInterstitialAd loads it, so this must
     * be called first.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(ThirdSplashScreen.this);
        adMobInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        adMobInterstitial.setAdListener(new ThirdInterstitialAdListener(ThirdSplashScreen.this));
    }
    /**
     * Does nothing until loadAdMobInterstitial has created the ad.
     */
    public void requestInterstitialAd() {
        if (adMobInterstitial != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adMobInterstitial.loadAd(adRequest);
        }
    }
    public void checkConnection(){
        AppSettings.isOnline(ThirdSplashScreen.this).booleanValue();
    }
    /**
     * Shows the interstitial only once it has loaded; otherwise nothing happens and the caller's
     * navigation goes on.
     */
    public void showAdMobInterstitial() {
        if (adMobInterstitial != null) {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        }
    }
    /**
     * Request 1010 comes from onBackPressed: a RESULT_OK from ExitSplashScreen is passed on as
     * RESULT_OK and this screen finishes, and SecondSplashScreen then finishes too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    finish();
                    break;
                case 1010:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
        // Crop result path; it continues under request 1212 once FreeCropActivity returns.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                try {
                    Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    // The scaled bitmap is handed to FreeCropActivity through ImageHolder. If
                    // decoding fails, the error is logged and FreeCropActivity does not start.
                    ImageHolder.bitmap = scaleToScreen(originalBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Intent i = new Intent(ThirdSplashScreen.this, FreeCropActivity.class);
                startActivityForResult(i, 1212);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
        // Picker result: when reading the picked URI needs storage permission, the URI waits in
        // pendingCropUri until request 201 is answered; otherwise cropping starts at once.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingCropUri = imageUri;
                String[] requiredPermissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                requestPermissions(requiredPermissions, 201);
            }
            /*user has selected the image so start cropping*/
            else {
                startCrop(imageUri);
            }
        }

        // A finished free-crop edit opens MainActivity, then shows the interstitial if it has
        // loaded.
        if (requestCode == 1212) {
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(ThirdSplashScreen.this, MainActivity.class));
                showAdMobInterstitial();
            }
        }
    }
    /**
     * Back never closes this screen directly; ExitSplashScreen decides, and its result arrives as
     * request 1010.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(ThirdSplashScreen.this, ExitSplashScreen.class);
        startActivityForResult(i, 1010);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareButton:
                shareAppImage();
                break;
            case R.id.playButton:
                // When the cropper library reports that camera permission is needed, the picker
                // opens only from the REQUEST_CAMERA result.
                if (CropImage.isExplicitCameraPermissionRequired(ThirdSplashScreen.this)) {
                    String[] requiredPermissions = new String[]{
                            Manifest.permission.CAMERA
                    };
                    requestPermissions(requiredPermissions, REQUEST_CAMERA);
                } else {
                    CropImage.startPickImageActivity(ThirdSplashScreen.this);
                }
                break;
            case R.id.moreAppsButton:
                // Opening accountLink can fail, for example when no app handles it or the link is
                // null, and any such failure ends in a toast.
                try {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.accountLink));
                    startActivity(in);
                } catch (Exception ignored) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.myCreationButton:
                Intent it = new Intent(ThirdSplashScreen.this, MyCreationActivity.class);
                startActivity(it);
                showAdMobInterstitial();
                break;
            case R.id.privacyButton:
                // Opens WebSplashScreen only when online and AppSettings.privacyLink is set;
                // otherwise a toast asks the user to check the connection.
                if (AppSettings.isOnline(ThirdSplashScreen.this) && AppSettings.privacyLink != null) {
                    Intent i = new Intent(ThirdSplashScreen.this, WebSplashScreen.class);
                    startActivity(i);
                } else {
                    Toast.makeText(ThirdSplashScreen.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rateButton:
                openPlayStore();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.three_splash_screen);
        appSettings = AppSettings.getInstance(ThirdSplashScreen.this);
        splashOverlay = findViewById(R.id.overlayLayout);
        // The overlay covers the screen at start, and ThirdSplashHideRunnable hides it after 5000
        // ms on this thread's looper.
        splashOverlay.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ThirdSplashHideRunnable(this), 5000);
        loadFacebookInterstitial();


        LinearLayout adlayout = findViewById(R.id.native_ad_container);
        loadAdMobNative(adlayout);

        // The interstitial must be created before requestInterstitialAd, since the request is
        // skipped while the ad is null.
        loadAdMobInterstitial();

        requestInterstitialAd();

        dataHelper = new AdDataLoader();
        /*Views*/
        moreAppsIcon = findViewById(R.id.moreAppsButton);
        creationIcon = findViewById(R.id.myCreationButton);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registered; onResume always runs before onPause,
        // so it is set.
        unregisterReceiver(networkReceiver);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Crops only when a picked URI is waiting and permission was granted; a denial or
                // an empty result array shows a toast.
                boolean validAction = pendingCropUri != null;
                if (validAction && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startCrop(pendingCropUri);
                else {
                    Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CAMERA:
                // The picker opens once the camera permission Play asked for is granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CropImage.startPickImageActivity(ThirdSplashScreen.this);
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume for connectivity changes and removed again in
        // onPause.
        networkReceiver = new NetworkChangeReceiver(ThirdSplashScreen.this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
