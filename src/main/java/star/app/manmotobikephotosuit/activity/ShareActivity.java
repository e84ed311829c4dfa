/*
 * Shows the picture just saved by the editor and offers ways to share it. The preview comes from
 * ImageHolder.bitmap and the path from PhotoEditorActivity.savedFilePath, and both are read again
 * on each resume. Every share button sends PhotoEditorActivity.savedFile as an image stream. On
 * creation a splash overlay is shown and a runnable is posted to run 5000 ms later, while an
 * interstitial ad and a native ad start loading. Leaving through back or home reports RESULT_OK,
 * which makes the editor close as well.
 */
package star.app.manmotobikephotosuit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import star.app.manmotobikephotosuit.R;
import util.ImageHolder;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Copy of PhotoEditorActivity.savedFilePath, refreshed in onResume.
     */
    String filePath;
    private ImageView homeButton;
    private ImageView closeButton;
    private ImageView facebookButton;
    private ImageView whatsappButton;
    private ImageView instagramButton;
    private ImageView previewImage;
    private TextView pathText;
    private ImageView shareChooserButton;
    RelativeLayout splashLayout;


    /**
     * Needs setContentView to have run first. It wires the close, home and share buttons; home
     * calls onBackPressed, so it also returns RESULT_OK.
     */
    private void initViews() {
        filePath = PhotoEditorActivity.savedFilePath;
        previewImage = findViewById(R.id.blurImage);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new CloseButtonListener(this));
        Log.i("hr", "bind: " + filePath);
        homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(new BackClickListener(this));
        previewImage.setImageBitmap(ImageHolder.bitmap);
        pathText = findViewById(R.id.text_view);
        pathText.setText("File Path :  " + filePath);
        shareChooserButton = findViewById(R.id.btnIntentChooser);
        shareChooserButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.facebook);
        facebookButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.instagram);
        instagramButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.whatsapp);
        whatsappButton.setOnClickListener(this);
    }

    com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Creates the interstitial with the unit id from resources and starts loading it; the handling
     * of its load events is left to InterstitialAdListener.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(ShareActivity.this, getString(R.string.fb_interstitial));


        interstitialAd.setAdListener(new InterstitialAdListener(this));
        interstitialAd.loadAd();

    }

    /**
     * Requests one native ad with default video options. A loaded ad goes to
     * NativeAdLoadedListener together with addHere, and load failures go to
     * NativeAdFailedListener.
     */
    public void loadNativeAd(final LinearLayout addHere) {
        AdLoader.Builder builder =
                new AdLoader.Builder(ShareActivity.this, getString(R.string.unified_banner));

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, addHere));

        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions =
                new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new NativeAdFailedListener(this));

        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reports RESULT_OK, so PhotoEditorActivity, which started this screen with request 300,
     * finishes as well.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        // One ACTION_SEND intent serves all the buttons. It accepts any image type and carries a
        // text line from a resource, a store link built from the package name, and the saved file
        // as a file Uri stream.
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("image/*");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.check_image) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(PhotoEditorActivity.savedFile));
        String errorMessage;
        switch (view.getId()) {
            // The chooser lets the user pick any app that accepts the intent.
            case R.id.btnIntentChooser:
                startActivity(Intent.createChooser(whatsappIntent, "Share Image using"));
                break;

            case R.id.whatsapp:
                errorMessage = "WhatsApp doesn't installed";
                try {
                    // setPackage limits the intent to one app; if that app is not installed,
                    // startActivity throws and the catch shows the toast.
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.instagram:
                errorMessage = "Instagram doesn't installed";
                try {
                    whatsappIntent.setPackage("com.instagram.android");
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.facebook:

                errorMessage = "Facebook doesn't installed";
                try {
                    whatsappIntent.setPackage("com.facebook.katana");
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                }


                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        splashLayout = findViewById(R.id.splashroot);
        splashLayout.setVisibility(View.VISIBLE);
        // The Handler is bound to this thread's looper, so the runnable runs on the main thread
        // after 5000 ms.
        new Handler().postDelayed(new HideSplashRunnable(this), 5000);
        loadInterstitialAd();
        loadNativeAd((LinearLayout) findViewById(R.id.splash_layout));
        // A VmPolicy built with no detections replaces the current one, so the file Uri in the
        // share intent is not rejected when it is sent to another app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Runs after setContentView, so findViewById finds the views of the layout.
        initViews();


    }

    /**
     * Reads the shared path and bitmap again each time the screen comes to the front, since the
     * editor's static values may have changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        filePath = PhotoEditorActivity.savedFilePath;
        previewImage.setImageBitmap(ImageHolder.bitmap);
        pathText.setText("File Path :  " + filePath);
    }

}
