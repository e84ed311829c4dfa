/*
 * Drives the composing screen. onCreate copies the captured photo from ImageHolder into the static
 * sourceBitmap, shows it in photoView, and fills two horizontal lists: backgrounds for
 * backgroundView and overlays for overlayView. Three slide-down panels (frames, background colors,
 * adjust seekbars) are toggled by toolbar buttons. When a button's own panel is closed and another
 * panel is open, that other panel is animated out and an animation listener finishes the swap;
 * otherwise the button shows its panel at once. The go button snapshots the whole photo container
 * into ImageHolder.bitmap and starts PhotoEditorActivity, and an OK result from there finishes
 * this screen with OK too.
 */
package star.app.manmotobikephotosuit.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.ArrayList;

import adapter.FrameAdapter;
import colordialog.ColorDialogBuilder;
import colorpicker.ColorWheel.PatternType;
import model.OverlayItem;
import star.app.manmotobikephotosuit.R;
import star.app.manmotobikephotosuit.view.HorizontalListView;
import touch.PhotoTouchListener;
import util.ImageHolder;
import util.PanelInterpolator;

/**
 * Serves as the click listener for the buttons wired in bindViews and bindListViews, and onClick
 * dispatches on the view id. An id with no case falls through and has no effect.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so every MainActivity instance shares it and it outlives this one. It is set in
     * onCreate from ImageHolder.capturedBitmap and read by refreshPreview and renderComposite.
     */
    public static Bitmap sourceBitmap;

    FrameAdapter frameAdapter;
    ArrayList<OverlayItem> backgroundItems = new ArrayList<>();
    ArrayList<OverlayItem> frameItems = new ArrayList<>();
    /**
     * Size of sourceBitmap, captured in onCreate; renderComposite sizes its output from these two
     * values.
     */
    int photoHeight;
    int photoWidth;
    SeekBar zoomSeekBar, opacitySeekBar;
    LinearLayout colorPanel, stickerPanel, adjustPanel, topPanel;
    ImageView photoView;
    FrameLayout photoContainer;
    ImageView saveButton;
    ImageView colorButton;
    LinearLayout framePanel;
    LinearLayout toolbarLayout;
    LinearLayout backgroundPanel;
    FrameAdapter backgroundAdapter;
    HorizontalListView backgroundList, frameList;
    ImageView overlayView, backgroundView;
    /**
     * Rebuilt together with mirroredBitmap in onCreate and after a request-code-1 result, so
     * mirroredBitmap is always the horizontal flip of the current editedBitmap.
     */
    Bitmap editedBitmap;
    Bitmap mirroredBitmap;
    ImageView backButton;
    ImageView editButton;
    LinearLayout modeButtonLayout;

    /**
     * Needs backgroundView and backgroundList bound first. The screen starts on background01,
     * which is the second entry that loadBackgroundItems adds.
     */
    private void setupBackgroundList() {
        backgroundView.setBackgroundResource(R.drawable.background01);

        loadBackgroundItems();
        this.backgroundAdapter = new FrameAdapter(this, this.backgroundItems);
        this.backgroundList.setAdapter(this.backgroundAdapter);
        this.backgroundList.setOnItemClickListener(new BackgroundItemClickListener(this));
    }

    /**
     * Always shows the unmodified sourceBitmap. It is called on create, on resume and after a
     * request-code-1 result.
     */
    private void refreshPreview() {
        this.photoView.setImageBitmap(sourceBitmap);
    }

    /**
     * Needs overlayView and frameList bound first. The screen starts on overlay01, which matches
     * the first entry of frameItems.
     */
    private void setupFrameList() {
        overlayView.setImageResource(R.drawable.overlay01);
        overlayView.setOnTouchListener(new PhotoTouchListener());
        loadFrameItems();
        this.frameAdapter = new FrameAdapter(this, this.frameItems);
        this.frameList.setAdapter(this.frameAdapter);
        this.frameList.setOnItemClickListener(new FrameItemClickListener(this));
    }


    /**
     * preScale(-1, 1) negates x, so createBitmap returns a left-right mirror of the same size.
     * Filtering is off because a pure flip maps pixels one to one.
     */
    private Bitmap mirrorBitmap(Bitmap sourceBitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
        // Pins the copy to DENSITY_DEFAULT (160 dpi), so drawing code treats it the same whatever
        // density the source carried.
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return bitmap;
    }

    /**
     * Renders the layout and all its children, as currently laid out, into a new ARGB_8888 bitmap
     * of the same size. The layout must already be measured, because a zero width or height makes
     * createBitmap throw IllegalArgumentException.
     */
    private Bitmap captureLayout(FrameLayout targetLayout) {

        Bitmap screenshot = Bitmap.createBitmap(targetLayout.getWidth(), targetLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);

        targetLayout.draw(canvas);
        return screenshot;
    }

    /**
     * Each OverlayItem pairs a background_selectN drawable with a background drawable. Adapter
     * position equals add order, so position 0 is background_blank. Entries are only appended, so
     * this must run once per instance.
     */
    private void loadBackgroundItems() {
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select0, R.drawable.background_blank));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select1, R.drawable.background01));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select2, R.drawable.background08));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select3, R.drawable.background09));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select4, R.drawable.background10));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select5, R.drawable.background11));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select6, R.drawable.background12));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select7, R.drawable.background13));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select8, R.drawable.background14));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select9, R.drawable.background15));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select10, R.drawable.background02));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select11, R.drawable.background03));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select12, R.drawable.background04));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select13, R.drawable.background05));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select14, R.drawable.background06));
        this.backgroundItems.add(new OverlayItem(R.drawable.background_select15, R.drawable.background07));
    }

    /**
     * The snapshot has to exist before the editor starts, because it travels only through the
     * static ImageHolder.bitmap and not in the intent. onActivityResult matches request code 1025.
     */
    private void openEditor() {
        ImageHolder.bitmap = captureLayout(this.photoContainer);
        startActivityForResult(new Intent(this, PhotoEditorActivity.class), 1025);
    }

    /**
     * Pairs forame_selectN drawables with overlays in display order. The order is not numeric
     * (select0, then select11, select16 and so on), so an adapter position does not match the
     * number in a resource name.
     */
    private void loadFrameItems() {
        this.frameItems.add(new OverlayItem(R.drawable.forame_select0, R.drawable.overlay01));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select11, R.drawable.overlay12));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select16, R.drawable.overlay17));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select17, R.drawable.overlay18));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select18, R.drawable.overlay19));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select19, R.drawable.overlay20));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select20, R.drawable.overlay21));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select21, R.drawable.overlay22));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select22, R.drawable.overlay23));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select1, R.drawable.overlay02));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select2, R.drawable.overlay03));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select3, R.drawable.overlay04));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select4, R.drawable.overlay05));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select5, R.drawable.overlay06));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select6, R.drawable.overlay07));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select7, R.drawable.overlay08));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select8, R.drawable.overlay09));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select9, R.drawable.overlay10));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select10, R.drawable.overlay11));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select12, R.drawable.overlay13));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select13, R.drawable.overlay14));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select14, R.drawable.overlay15));
        this.frameItems.add(new OverlayItem(R.drawable.forame_select15, R.drawable.overlay16));
    }

    /**
     * Each list or seekbar setup call follows the findViewById that supplies its view, because
     * setupFrameList, setupBackgroundList and the seekbar setups dereference those fields straight
     * away.
     */
    private void bindListViews() {
        this.topPanel = (LinearLayout) findViewById(R.id.top_panel);
        this.framePanel = (LinearLayout) findViewById(R.id.frame_panel);
        this.frameList = (HorizontalListView) findViewById(R.id.frame_list);
        setupFrameList();
        this.colorPanel = (LinearLayout) findViewById(R.id.color_panel);
        this.backgroundList = (HorizontalListView) findViewById(R.id.background_list);

        colorButton = (ImageView) findViewById(R.id.ivColorDialog);
        colorButton.setOnClickListener(this);
        setupBackgroundList();


        this.adjustPanel = (LinearLayout) findViewById(R.id.adjust_panel);
        this.zoomSeekBar = (SeekBar) findViewById(R.id.adjust_zoom_seekbar);
        setupZoomSeekBar();
        this.opacitySeekBar = (SeekBar) findViewById(R.id.adjust_opacity_seekbar);
        setupOpacitySeekBar();
    }

    /**
     * Must run before bindListViews, which uses overlayView and backgroundView found here.
     * editButton and saveButton both refer to the go_button view, so the second setOnClickListener
     * simply leaves this activity as its listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        this.photoContainer = (FrameLayout) findViewById(R.id.photo_container);
        photoContainer.setOnTouchListener(new CanvasTouchListener(this));
        saveButton = (ImageView) findViewById(R.id.go_button);
        saveButton.setOnClickListener(this);
        photoView = (ImageView) findViewById(R.id.background_photo);
        photoView.setOnTouchListener(new PhotoTouchListener());
        overlayView = (ImageView) findViewById(R.id.overlay_pic);
        backgroundView = (ImageView) findViewById(R.id.background_pic);

        backButton = (ImageView) findViewById(R.id.back_button);
        editButton = (ImageView) findViewById(R.id.go_button);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);


        modeButtonLayout = (LinearLayout) findViewById(R.id.mode_button_layout);
        modeButtonLayout.setOnClickListener(this);

        backgroundPanel = (LinearLayout) findViewById(R.id.background_panel_button);
        stickerPanel = (LinearLayout) findViewById(R.id.sticker_panel_button);
        toolbarLayout = (LinearLayout) findViewById(R.id.layout_tool_bar);

        toolbarLayout.setOnClickListener(this);
        backgroundPanel.setOnClickListener(this);
        stickerPanel.setOnClickListener(this);
    }

    /**
     * Creates a bitmap 0.8 times the photo's width and 0.7 times its height. It then draws the
     * whole photo scaled into a top-left rectangle 0.9 times each dimension, so the scaled image's
     * right and bottom edges fall outside and are cut off. For a 1000x800 photo the bitmap is
     * 800x560 and the destination is 900x720, so 100 px on the right and 160 px at the bottom are
     * lost.
     */
    private Bitmap renderComposite() {

        double scaledWidth = this.photoWidth;
        double scaledHeight = this.photoHeight;
        Bitmap compositeBitmap = Bitmap.createBitmap((int) (scaledWidth * 0.8d), (int) (scaledHeight * 0.7d), Bitmap.Config.ARGB_8888);
        Canvas drawCanvas = new Canvas(compositeBitmap);
        Bitmap photo = sourceBitmap;


        double fullWidth = this.photoWidth;
        double fullHeight = this.photoHeight;


        // A null source rect uses the whole photo, and because both axes use 0.9 the aspect ratio
        // is kept.
        drawCanvas.drawBitmap(photo, null, new Rect(0, 0, (int) (fullWidth * 0.9d), (int) (fullHeight * 0.9d)), new Paint());

        return compositeBitmap;
    }

    private void setupOpacitySeekBar() {
        this.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
    }

    private void setupZoomSeekBar() {
        this.zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 rebuilds the composite and its mirror from the current
                // sourceBitmap, then refreshes the preview.
                case 1:
                    this.editedBitmap = renderComposite();
                    this.mirroredBitmap = mirrorBitmap(this.editedBitmap);
                    refreshPreview();
                    return;
                // An OK from the editor started in openEditor closes this screen and passes OK
                // back to the activity that started it.
                case 1025:
                    setResult(RESULT_OK);
                    finish();
                    return;


                default:
                    return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Animation animation;
        Animation.AnimationListener animationListener;
        switch (v.getId()) {
            // Opens the color wheel dialog, preset to color_picker_default with the flower pattern
            // and size 12. Its positive button runs BackgroundColorListener, which paints
            // backgroundView with the picked color.
            case R.id.ivColorDialog: {
                final ColorDialogBuilder builder = ColorDialogBuilder.newBuilder(MainActivity.this);
                builder.setTitle("Choose color");
                builder.setColor(getResources().getColor(R.color.color_picker_default));
                builder.setPattern(PatternType.FLOWER);
                builder.setSize(12);
                builder.setCallback(new ColorSelectListener(this));
                builder.setPositiveButton("ok", new BackgroundColorListener(this));
                builder.setNegativeButton("cancel", new CancelDialogListener(this));
                builder.build().show();
                break;
            }
            case R.id.back_button:
                onBackPressed();
                break;

            // Toggles the adjust panel. If it is closed and the frame or color panel is open, that
            // panel plays grow_from_top and the chosen listener acts when the animation ends. If
            // no other panel is open, the adjust panel is shown and animated at once, and the
            // method returns before any listener is attached. If the adjust panel is already open,
            // it is animated itself and ShowStickerPanelListener handles the end.
            case R.id.layout_tool_bar: {
                if (this.adjustPanel.getVisibility() == View.GONE) {
                    // The frame panel is checked before the color panel, so if both were visible
                    // only the frame panel is animated out here.
                    if (this.framePanel.getVisibility() == View.VISIBLE) {
                        animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                        this.framePanel.startAnimation(animation);
                        animation.setInterpolator(new PanelInterpolator());
                        animationListener = new ClosePanelOpenFrameListener(this);
                    } else {
                        if (this.colorPanel.getVisibility() == View.VISIBLE) {
                            animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                            this.colorPanel.startAnimation(animation);
                            animation.setInterpolator(new PanelInterpolator());
                            animationListener = new ClosePanelOpenStickerListener(this);
                        } else {
                            this.adjustPanel.setVisibility(View.VISIBLE);
                            animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                            LinearLayout thumbListView = this.adjustPanel;
                            thumbListView.startAnimation(animation);
                            return;
                        }
                    }
                } else {
                    animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                    this.adjustPanel.startAnimation(animation);
                    animation.setInterpolator(new PanelInterpolator());
                    animationListener = new ShowStickerPanelListener(this);
                }
                animation.setAnimationListener(animationListener);
                return;
            }
            case R.id.go_button:
                openEditor();
                break;

            // Follows the same pattern for the color panel. Here the frame panel is checked before
            // the adjust panel, and HideColorPanelListener handles closing a color panel that is
            // already open.
            case R.id.background_panel_button: {
                if (this.colorPanel.getVisibility() == View.GONE) {
                    if (this.framePanel.getVisibility() == View.VISIBLE) {
                        animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                        this.framePanel.startAnimation(animation);
                        animation.setInterpolator(new PanelInterpolator());
                        animationListener = new CloseFrameOpenColorListener(this);
                    } else {
                        if (this.adjustPanel.getVisibility() == View.VISIBLE) {
                            animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                            this.adjustPanel.startAnimation(animation);
                            animation.setInterpolator(new PanelInterpolator());
                            animationListener = new CloseAdjustOpenColorListener(this);
                        } else {
                            this.colorPanel.setVisibility(View.VISIBLE);
                            animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                            LinearLayout bgImageListView = this.colorPanel;
                            bgImageListView.startAnimation(animation);
                            return;
                        }
                    }
                } else {
                    animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                    this.colorPanel.startAnimation(animation);
                    animation.setInterpolator(new PanelInterpolator());
                    animationListener = new HideColorPanelListener(this);
                }
                animation.setAnimationListener(animationListener);
                return;
            }
            // Follows the same pattern for the frame panel. If the color panel is open,
            // ShowFramePanelListener hides it when its animation ends and then slides the frame
            // panel in.
            case R.id.mode_button_layout:

                if (this.framePanel.getVisibility() == View.GONE) {
                    if (this.colorPanel.getVisibility() == View.VISIBLE) {
                        animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                        this.colorPanel.startAnimation(animation);
                        animation.setInterpolator(new PanelInterpolator());
                        animationListener = new ShowFramePanelListener(this);
                    } else {
                        if (this.adjustPanel.getVisibility() == View.VISIBLE) {
                            animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                            this.adjustPanel.startAnimation(animation);
                            animation.setInterpolator(new PanelInterpolator());
                            animationListener = new HideStickerPanelAnimListener(this);
                        } else {
                            this.framePanel.setVisibility(View.VISIBLE);
                            animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                            LinearLayout thumbListView = this.framePanel;
                            thumbListView.startAnimation(animation);
                            return;
                        }
                    }
                } else {
                    animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                    this.framePanel.startAnimation(animation);
                    animation.setInterpolator(new PanelInterpolator());
                    animationListener = new HideFramePanelAnimListener(this);
                }
                animation.setAnimationListener(animationListener);
                return;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        // Views must be bound before the lists, because the list setup reads overlayView and
        // backgroundView.
        bindViews();
        bindListViews();
        // ImageHolder.capturedBitmap must be non-null when this activity starts, because its width
        // and height are read directly.
        sourceBitmap = ImageHolder.capturedBitmap;
        this.photoWidth = sourceBitmap.getWidth();
        this.photoHeight = sourceBitmap.getHeight();
        // Builds the composite and its mirror up front, so both fields are populated before any
        // editor result arrives.
        this.editedBitmap = renderComposite();
        this.mirroredBitmap = mirrorBitmap(this.editedBitmap);

        refreshPreview();
    }


    /**
     * Reapplies sourceBitmap each time the screen returns to the foreground; as a public static
     * field it can be reassigned while this screen is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshPreview();
    }
}
