/*
 * Shows the images saved by the app. onCreate clears the static savedPaths, fills it by scanning
 * the save folder on external storage, and hands it to MyCreationAdapter in a one-column grid, or
 * shows the empty layout when nothing qualifies. The adapter calls back through
 * ImageActionListener with a position into savedPaths to share, set as wallpaper, confirm deletion
 * of, or preview an image. A native ad is also requested into adLayout during onCreate.
 */
package star.app.manmotobikephotosuit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import adapter.MyCreationAdapter;
import star.app.manmotobikephotosuit.R;
import touch.PhotoTouchListener;

public class MyCreationActivity extends AppCompatActivity implements MyCreationAdapter.ImageActionListener {

    ImageView homeButton;


    private ImageView detailImage;
    /**
     * Static list shared with the adapter; the int passed to each callback is an index into it.
     */
    public static ArrayList<String> savedPaths = new ArrayList<>();
    MyCreationAdapter imageAdapter;
    RecyclerView imageGrid;
    LinearLayout addButton;
    LinearLayout emptyLayout;

    /**
     * Keeps files larger than 1024 bytes whose path contains .jpg, .png or .jpeg anywhere, so a
     * name like a.jpg.bak also passes. Smaller files are only logged, not deleted. The reverse
     * loop order has no lasting effect, because the list is then sorted and reversed into
     * descending string order, which puts img_2.jpg before img_10.jpg. When listFiles returns null
     * (the folder is missing or is not a directory), savedPaths is left as it was.
     */
    private void scanFolder(File rootDir) {
        File[] images = rootDir.listFiles();
        if (images != null) {
            for (int i = images.length - 1; i >= 0; i--) {
                String path = images[i].toString();
                File imageFile = new File(path);
                Log.d("" + imageFile.length(), "" + imageFile.length());
                if (imageFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (imageFile.toString().contains(".jpg") || imageFile.toString().contains(".png") || imageFile.toString().contains(".jpeg")) {
                    savedPaths.add(path);
                }
                System.out.println(path);
            }
            Collections.sort(savedPaths);
            Collections.reverse(savedPaths);
            return;
        }
        System.out.println("Empty Folder");
    }

    /**
     * Decodes the file as ARGB_8888, sets it as the wallpaper, then suggests half the screen size
     * each way, for example 540x960 on a 1080x1920 display. If an IOException is thrown, the stack
     * trace is printed and no toast appears.
     */
    private void setWallpaper(String imageTitle, String imagePath) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int halfWidth = metrics.widthPixels / 2;
        int halfHeight = height / 2;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            wallpaperManager.setBitmap(BitmapFactory.decodeFile(imagePath, options));
            wallpaperManager.suggestDesiredDimensions(halfWidth, halfHeight);
            Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Gives the folder under the external storage root where saved images are looked for; onCreate
     * appends a slash before scanning.
     */
    private String getSaveDirectory() {
        try {
            return Environment.getExternalStorageDirectory() + File.separator + "Man Moto Bike Photo Suit";
        } catch (Exception e) {
            return Environment.getExternalStorageDirectory() + File.separator + "Man Moto Bike Photo Suit";
        }
    }

    /**
     * Requests a native ad for the unit in R.string.new_native. NativeAdLoadedListener receives
     * adLayout to place the ad, and NativeAdFailedListener handles failure. Options and listeners
     * must be set before build(), so loadAd is called last.
     */
    public void loadAd(final LinearLayout adLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.new_native));

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, adLayout));

        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptions.build());

        builder.withAdListener(new NativeAdFailedListener(this));

        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void shareImage(int id) {
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/*");
        share.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(savedPaths.get(id))));
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    @Override
    public void setWallpaperAt(int id) {
        setWallpaper("Potrait Mode Camera", savedPaths.get(id));
    }

    /**
     * YES passes the position to DeleteItemListener; NO uses CancelDialogListener.
     */
    @Override
    public void confirmDelete(final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DeleteItemListener(this, id));
        builder.setNegativeButton("NO", new CancelDialogListener(this));
        builder.show();
    }

    /**
     * Shows a full-screen, transparent, title-less dialog sized to the display's pixel dimensions.
     * It displays the image at position id with the photo touch listener attached.
     */
    @Override
    public void showPreview(int id) {
        Dialog dialog = new Dialog(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double height = (double) metrics.heightPixels;
        double width = (double) metrics.widthPixels;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window feature and flags must both be set before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.layout_preview_creation);
        dialog.getWindow().setLayout((int) (width * 1.0d), (int) (height * 1.0d));
        this.detailImage = (ImageView) dialog.findViewById(R.id.iv_photo_show);
        this.detailImage.setImageURI(Uri.parse(savedPaths.get(id)));
        this.detailImage.setOnTouchListener(new PhotoTouchListener());
        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and full-screen flags are set before super.onCreate and
        // setContentView, because features cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);

        loadAd(adLayout);

        homeButton = (ImageView) findViewById(R.id.home_button);

        homeButton.setOnClickListener(new FinishClickListener(this));
        emptyLayout = (LinearLayout) findViewById(R.id.icEmpty);
        addButton = (LinearLayout) findViewById(R.id.btnAddImage);
        // Clearing first stops the static list from collecting duplicate entries across repeated
        // launches.
        savedPaths.clear();
        scanFolder(new File(getSaveDirectory() + "/"));
        imageGrid = (RecyclerView) findViewById(R.id.grid_view_image);
        imageGrid.setHasFixedSize(true);
        imageGrid.setLayoutManager(new GridLayoutManager(this, 1));
        this.imageAdapter = new MyCreationAdapter(this, this, savedPaths);
        imageGrid.setAdapter(this.imageAdapter);
        // Switches between the empty placeholder and the grid based on what the scan found; the
        // adapter is set in either case.
        if (savedPaths.size() <= 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.imageGrid.setVisibility(View.GONE);
        } else {
            this.emptyLayout.setVisibility(View.GONE);
            this.imageGrid.setVisibility(View.VISIBLE);
        }
        this.addButton.setOnClickListener(new BackClickListener(this));
    }

}
