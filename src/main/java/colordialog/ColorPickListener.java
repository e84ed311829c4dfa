/*
 * Receives the final choice from the positive button, with allColors ordered centre dot first,
 * then ring by ring.
 */
package colordialog;

import android.content.DialogInterface;

/**
 * Called by the positive button of a ColorDialogBuilder dialog with the wheel's selected colour
 * and the colours of all its dots.
 */
public interface ColorPickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
