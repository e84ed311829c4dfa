/*
 * Runs the editing screen for the picture left in ImageHolder.bitmap, which is shown in a preview.
 * Stickers from a fixed drawable list, and text images returned by AddTextActivity, are stacked on
 * it as StickerView overlays, and only the newest overlay is in edit mode. Bottom panels for
 * stickers and effects slide in and out, one at a time. Saving draws the canvas layout to a bitmap
 * on the main thread, then trims its transparent margins and writes a JPEG in a background task.
 * The task publishes the result through the static savedFile and savedFilePath and through
 * ImageHolder.bitmap before it opens ShareActivity. A RESULT_OK from the share screen also closes
 * this activity.
 */
package star.app.manmotobikephotosuit.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import adapter.EffectAdapter;
import adapter.StickerAdapter;
import ads.AdController;
import model.EffectItem;
import star.app.manmotobikephotosuit.R;
import star.app.manmotobikephotosuit.view.HorizontalListView;
import star.app.manmotobikephotosuit.view.SaturationView;
import star.app.manmotobikephotosuit.view.StickerView;
import util.BitmapState;
import util.ImageHolder;
import util.PanelInterpolator;

public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Absolute path of the JPEG chosen by the last save. It is set before the write, so it holds
     * the name even when the write fails, and ShareActivity reads it to show the path.
     */
    public static String savedFilePath;
    /**
     * The same target as savedFilePath, as a File; ShareActivity attaches it to its share intents
     * as the stream.
     */
    public static File savedFile;
    /**
     * Drawable ids for the sticker list, in display order, filled by loadStickerIds.
     */
    ArrayList<Integer> stickerResIds = new ArrayList<>();
    /**
     * Every overlay added to stickerContainer, in the order it was added.
     */
    ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * The one overlay in edit mode, or null before any is added; it is changed only through
     * setSelectedSticker.
     */
    StickerView selectedSticker;
    HorizontalListView stickerListView;
    LinearLayout stickerPanel;
    StickerAdapter stickerAdapter;
    com.zomato.photofilters.imageprocessors.Filter imageFilter;
    Bitmap filteredBitmap;
    /**
     * Shows the picture being edited; its current size is copied to the overlay container whenever
     * an overlay is added.
     */
    SaturationView previewView;
    RelativeLayout canvasLayout;
    /**
     * Holds the StickerView overlays, centred over the preview.
     */
    FrameLayout stickerContainer;
    int pendingIndex;
    LinearLayout effectPanel;
    HorizontalListView effectListView;
    EffectAdapter effectAdapter;
    ArrayList<EffectItem> effectItems;
    CardView effectsCard;
    boolean busy = false;
    /**
     * The picture read from ImageHolder.bitmap at creation and shown in the preview.
     */
    Bitmap originalBitmap;
    LinearLayout effectsButton;
    /**
     * Asked to show an ad on every effects, stickers, add-text and ok click.
     */
    AdController adController = new AdControllerListener(this);

    static {
        // Loads the native image-processing library when the class is first used, before any
        // filter can run.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel whose alpha is above zero. x1 and y1
     * start past the far edges and x2 and y2 start at -1, so the first visible pixel sets all four
     * bounds. Example: in a 10x10 bitmap with visible pixels only at (2,3) and (6,8), the result
     * starts at (2,3) and is 5 wide and 6 high. Each pixel is read with getPixel, so the cost
     * grows with width times height.
     */
    Bitmap cropTransparentBorders(Bitmap bitmap) {
        int x1 = bitmap.getWidth(), y1 = bitmap.getHeight(), x2 = -1, y2 = -1;
        for (int y = 0; y < bitmap.getHeight(); ++y) {
            for (int x = 0; x < bitmap.getWidth(); ++x) {
                // The top byte of the ARGB colour is alpha; any value above 0 counts as visible.
                if (((bitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                    if (x < x1) {
                        x1 = x;
                    }
                    if (x > x2) {
                        x2 = x;
                    }
                    if (y < y1) {
                        y1 = y;
                    }
                    if (y > y2) {
                        y2 = y;
                    }
                }
            }
        }
        // The bounds stay crossed, with x2 still -1, only when no visible pixel was found.
        if ((x2 >= x1) && (y2 >= y1)) {
            return Bitmap.createBitmap(bitmap, x1, y1, x2 - x1 + 1, y2 - y1 + 1);
        } else {
            return null; // images entirely transparent
        }
    }

    /**
     * Scales the alpha of every pixel by opacity/255 and returns the result. That is the same
     * bitmap when it was mutable, and otherwise a mutable ARGB_8888 copy. Only the low 8 bits of
     * opacity count, so 300 acts as 44.
     */
    public Bitmap applyOpacity(Bitmap resource, int opacity) {
        if (!resource.isMutable()) {
            resource = resource.copy(Bitmap.Config.ARGB_8888, true);
        }

        Canvas canvas = new Canvas(resource);
        // DST_IN keeps the destination scaled by the source alpha. With opacity 128 the colour is
        // 0x80000000, so a fully opaque pixel ends with an alpha of about 128.
        canvas.drawColor((opacity & 0xff) << 24, PorterDuff.Mode.DST_IN);
        return resource;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled text screen, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 111 is the add-text screen started from onClick; it leaves the text
                // image and its chosen opacity in BitmapState.
                case 111:
                    BitmapState.bitmap = applyOpacity(BitmapState.bitmap, BitmapState.opacity);
                    // The text image is doubled in each dimension without filtering, so 200x50
                    // becomes 400x100, before it becomes a new overlay.
                    BitmapState.bitmap = Bitmap.createScaledBitmap(BitmapState.bitmap, BitmapState.bitmap.getWidth() * 2, BitmapState.bitmap.getHeight() * 2, false);
                    StickerView s = new StickerView(this);
                    s.setBitmap(BitmapState.bitmap);
                    s.setOperationListener(new StickerOperationListener(this, s));
                    // The overlay container takes the preview's current size and is centred, so
                    // the overlays cover the same area as the picture; the preview must already be
                    // laid out for these sizes to be non-zero.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(previewView.getWidth(), previewView.getHeight());
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    stickerContainer.setLayoutParams(layoutParams);
                    stickerContainer.addView(s);
                    stickerViews.add(s);
                    setSelectedSticker(s);
                    break;
                // A RESULT_OK from the share screen (request 300) or from request 112 closes the
                // editor as well and passes RESULT_OK back to the screen that started it.
                case 300:
                case 112:
                    setResult(RESULT_OK);
                    finish();
                    break;

            }
        }
    }

    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap of the same size; a view with
     * zero width or height makes createBitmap throw.
     */
    private Bitmap captureView(final View view) {
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bm));
        return bm;
    }

    /**
     * Moves edit mode to next, first turning it off on the previous selection, so at most one
     * overlay is in edit mode; next must not be null.
     */
    void setSelectedSticker(StickerView next) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = next;
        next.setInEdit(true);
    }

    /**
     * Writes the bitmap as a JPEG into a fixed folder under external storage. On success, a
     * media-scan broadcast makes the file visible to gallery apps and true is returned; an error is
     * printed and gives false.
     */
    private boolean saveBitmapToGallery(Bitmap bmp) {

        // Files go into a folder under the external storage root. mkdirs creates it when it is
        // absent, and its result is not checked, so a failure appears only when the stream cannot
        // be opened.
        File app_root = Environment.getExternalStorageDirectory();

        File myDir = new File(app_root.getAbsolutePath() + "/Man Moto Bike Photo Suit");
        myDir.mkdirs();
        // Names come from the current time to the second, so two saves within the same second get
        // the same name and the later write replaces the earlier file.
        String iname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        savedFile = new File(myDir, iname);
        File to = new File(myDir, iname);
        savedFile.renameTo(to);
        String cache_uri = "file://" + app_root.getAbsolutePath() + "/Man Moto Bike Photo Suit" + '/' + iname;
        // Set before the write, so it is ready for ShareActivity as soon as this method returns
        // true.
        savedFilePath = app_root.getAbsolutePath() + "/Man Moto Bike Photo Suit" + '/' + iname;
        Log.d("cache uri=", cache_uri);

        // try-with-resources closes the stream on both paths; any exception, including one from a
        // null bitmap, ends in false.
        try (FileOutputStream out = new FileOutputStream(savedFile)) {
            // Quality 100 is the highest JPEG setting; JPEG stores no alpha, so transparency is
            // not kept in the file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile));
            this.sendBroadcast(mediaScanIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Adds the drawable as a new overlay centred over the preview and makes it the selected one.
     * Each overlay gets its own StickerOperationListener, bound to that overlay.
     */
    final void addSticker(int drawableId) {
        StickerView sticker = new StickerView(this);
        sticker.setImageResource(drawableId);
        sticker.setOperationListener(new StickerOperationListener(this, sticker));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(previewView.getWidth(), previewView.getHeight());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerContainer.setLayoutParams(layoutParams);
        stickerContainer.addView(sticker);
        stickerViews.add(sticker);
        setSelectedSticker(sticker);

    }

    /**
     * Dispatches on the clicked view's id; any id not listed here does nothing.
     */
    @Override
    public void onClick(View v) {
        Animation animation;
        switch (v.getId()) {

            case R.id.back:
                onBackPressed();
                break;

            // The effects and stickers panels open one at a time. Opening one while the other is
            // visible first slides the visible one down and hands the rest to the animation
            // listener. Pressing the button of the panel that is already open slides that panel
            // down.
            case R.id.effects_button:
                adController.showAd();
                if (effectPanel.getVisibility() == View.GONE) {
                    if (stickerPanel.getVisibility() == View.VISIBLE) {
                        animation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                        stickerPanel.startAnimation(animation);
                        animation.setInterpolator(new PanelInterpolator());
                        animation.setAnimationListener(new HideStickerPanelOnEffectShowListener(this));
                    } else {
                        effectPanel.setVisibility(View.VISIBLE);
                        Animation slideUpIn = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                        effectPanel.startAnimation(slideUpIn);
                    }
                } else {
                    animation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                    effectPanel.startAnimation(animation);
                    animation.setInterpolator(new PanelInterpolator());
                    animation.setAnimationListener(new HideEffectPanelListener(this));
                }
                break;

            // Mirrors the effects case, with the two panels swapped.
            case R.id.stickers_button:
                adController.showAd();
                if (stickerPanel.getVisibility() == View.GONE) {
                    if (effectPanel.getVisibility() == View.VISIBLE) {
                        animation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                        effectPanel.startAnimation(animation);
                        animation.setInterpolator(new PanelInterpolator());
                        animation.setAnimationListener(new HideEffectPanelOnStickerShowListener(this));
                    } else {
                        stickerPanel.setVisibility(View.VISIBLE);
                        Animation slideUpIn = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                        stickerPanel.startAnimation(slideUpIn);
                    }
                } else {
                    animation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                    stickerPanel.startAnimation(animation);
                    animation.setInterpolator(new PanelInterpolator());
                    animation.setAnimationListener(new HideStickerPanelListener(this));
                }
                break;

            // Both panels are closed before the text screen opens; its result comes back as
            // request 111.
            case R.id.add_text:
                adController.showAd();
                stickerPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, AddTextActivity.class), 111);
                break;


            // Closes both panels, then starts the background save.
            case R.id.ok:
                adController.showAd();
                effectPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                startSaveTask();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        // The picture must already be in ImageHolder.bitmap; this screen only reads it here.
        originalBitmap = ImageHolder.bitmap;
        initViews();
    }

    private void startSaveTask() {
        new SaveImageTask().execute();
    }

    /**
     * loadStickerIds runs before the adapter is built, so the adapter starts with all 25 ids. The
     * effects panel and its list are set up here as well.
     */
    private void initStickerPanel() {
        stickerPanel = findViewById(R.id.photostickerlayout);
        stickerListView = findViewById(R.id.stickerlist);
        loadStickerIds();
        stickerAdapter = new StickerAdapter(this, stickerResIds);
        stickerListView.setAdapter(stickerAdapter);
        // Sticker taps go to StickerItemClickListener, which is given this activity.
        stickerListView.setOnItemClickListener(new StickerItemClickListener(this));
        effectPanel = findViewById(R.id.effect_layout);
        initEffectList();
    }

    /**
     * Looks up the preview views and shows originalBitmap; taps on the canvas go to
     * CanvasClickListener.
     */
    private void initPreview() {
        canvasLayout = findViewById(R.id.image_preview);
        canvasLayout.setOnClickListener(new CanvasClickListener(this));
        previewView = findViewById(R.id.photo_preview);
        stickerContainer = findViewById(R.id.sticker_container);
        previewView.setImageBitmap(originalBitmap);

    }

    /**
     * The preview is set up before the panels; here only the effects button is registered with
     * this activity's onClick.
     */
    private void initViews() {
        initPreview();
        initStickerPanel();


        effectsButton = findViewById(R.id.effects_button);
        effectsButton.setOnClickListener(this);


    }

    /**
     * Clears the list first, so repeated calls do not add duplicates. The list position is the
     * sticker number minus one, so position 0 is sticker_1.
     */
    private void loadStickerIds() {
        stickerResIds.clear();
        stickerResIds.add(R.drawable.sticker_1);
        stickerResIds.add(R.drawable.sticker_2);
        stickerResIds.add(R.drawable.sticker_3);
        stickerResIds.add(R.drawable.sticker_4);
        stickerResIds.add(R.drawable.sticker_5);
        stickerResIds.add(R.drawable.sticker_6);
        stickerResIds.add(R.drawable.sticker_7);
        stickerResIds.add(R.drawable.sticker_8);
        stickerResIds.add(R.drawable.sticker_9);
        stickerResIds.add(R.drawable.sticker_10);
        stickerResIds.add(R.drawable.sticker_11);
        stickerResIds.add(R.drawable.sticker_12);
        stickerResIds.add(R.drawable.sticker_13);
        stickerResIds.add(R.drawable.sticker_14);
        stickerResIds.add(R.drawable.sticker_15);
        stickerResIds.add(R.drawable.sticker_16);
        stickerResIds.add(R.drawable.sticker_17);
        stickerResIds.add(R.drawable.sticker_18);
        stickerResIds.add(R.drawable.sticker_19);
        stickerResIds.add(R.drawable.sticker_20);
        stickerResIds.add(R.drawable.sticker_21);
        stickerResIds.add(R.drawable.sticker_22);
        stickerResIds.add(R.drawable.sticker_23);
        stickerResIds.add(R.drawable.sticker_24);
        stickerResIds.add(R.drawable.sticker_25);
    }

    /**
     * Builds 17 effect entries that all use the same drawable, so the entries differ only by
     * position; clicks go to EffectItemClickListener.
     */
    private void initEffectList() {
        effectListView = findViewById(R.id.effect_list);
        effectItems = new ArrayList<>();
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));
        effectItems.add(new EffectItem(R.drawable.none));

        effectAdapter = new EffectAdapter(this, effectItems);
        effectsCard = findViewById(R.id.effect_card);
        effectListView.setAdapter(effectAdapter);
        effectListView.setOnItemClickListener(new EffectItemClickListener(this));
    }

    /**
     * Captures the canvas, trims and saves it off the main thread behind a progress dialog, then
     * opens the share screen, or stays here with a toast when the picture could not be saved.
     */
    private class SaveImageTask extends AsyncTask<String, String, String> {

        /**
         * Created and shown in onPreExecute and dismissed in onPostExecute, both on the main
         * thread.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            // before executing doInBackground
            // update your UI
            // exp; make progressbar visible
            super.onPreExecute();
            // The canvas is drawn here on the main thread, because views may only be drawn there;
            // the background step works only on this bitmap.
            ImageHolder.bitmap = captureView(canvasLayout);
            progressDialog = new ProgressDialog(PhotoEditorActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            this.publishProgress("Sleeping...");
            // A fully transparent capture crops to null. saveBitmapToGallery then fails inside its
            // try, and the task returns null.
            ImageHolder.bitmap = cropTransparentBorders(ImageHolder.bitmap);

            // The result is the saved path on success and null on any failure; onPostExecute
            // branches on that.
            return saveBitmapToGallery(ImageHolder.bitmap) ? savedFilePath : null;
        }

        @Override
        protected void onPostExecute(String savedPath) {
            super.onPostExecute(savedPath);
            //update UI and remove progressbar
            progressDialog.dismiss();
            if (savedPath == null) {
                Toast.makeText(PhotoEditorActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                return;
            }
            // Request 300 lets onActivityResult close this screen once the share screen returns
            // RESULT_OK.
            startActivityForResult(new Intent(PhotoEditorActivity.this, ShareActivity.class), 300);
        }


    }
}
