/*
 * Gathers colour-dialog options through plain setters, then build turns them into a ColorWheel
 * inside an AlertDialog. The wheel gets the pattern, ring count, starting colour and live
 * callback. The positive button reads the wheel when it is pressed and forwards its state to a
 * ColorPickListener. The setters return nothing, so each one is called in its own statement before
 * build, and every build makes a fresh wheel and dialog from the current settings.
 */
package colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import colorpicker.ColorSelectCallback;
import colorpicker.ColorWheel;

/**
 * Collects the settings of a colour-picking dialog and builds an AlertDialog whose content is a
 * ColorWheel configured from them.
 */
public class ColorDialogBuilder {

    private final Context context;
    private String title;
    /**
     * These are the values used when a setter is not called: a white start colour, the flower
     * layout and five rings.
     */
    private int color = Color.WHITE;
    private ColorWheel.PatternType pattern = ColorWheel.PatternType.FLOWER;
    private int size = 5;
    private ColorSelectCallback callback;
    private String positiveText;
    private ColorPickListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private ColorDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorDialogBuilder newBuilder(Context context) {
        return new ColorDialogBuilder(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The wheel starts with the dot nearest this colour selected.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setPattern(ColorWheel.PatternType pattern) {
        this.pattern = pattern;
    }

    /**
     * Number of rings around the centre dot.
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Receives every colour touched while the dialog is open.
     */
    public void setCallback(ColorSelectCallback callback) {
        this.callback = callback;
    }

    public void setPositiveButton(String text, ColorPickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    /**
     * The wheel sits in a frame at full width and 300dp height, so it is drawn as large as fits.
     * The positive button passes the wheel's selected colour and all its colours to the listener.
     */
    public AlertDialog build() {
        final ColorWheel wheel = new ColorWheel(context);
        wheel.setPattern(pattern);
        wheel.setSize(size);
        wheel.setColor(color);
        wheel.setCallback(callback);

        FrameLayout frame = new FrameLayout(context);
        // 300dp in pixels, for example 600 pixels at density 2; the wheel sizes its rings from the
        // smaller side of this frame.
        int height = (int) (300 * context.getResources().getDisplayMetrics().density);
        frame.addView(wheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(frame);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The wheel is read at the moment of the press, so the colour passed is the last
                // dot touched, or the dot nearest the start colour if none was touched.
                positiveListener.onClick(dialog, wheel.getSelectedColor(), wheel.getAllColors());
            }
        });
        // A null listener leaves the negative button to just dismiss the dialog.
        builder.setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }
}
