/*
 * Adds no behaviour to ImageView; both constructors just pass their arguments through.
 */
package star.app.manmotobikephotosuit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain ImageView that shows the editor's preview bitmap.
 */
public class SaturationView extends ImageView {

    public SaturationView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from an XML layout.
     */
    public SaturationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
