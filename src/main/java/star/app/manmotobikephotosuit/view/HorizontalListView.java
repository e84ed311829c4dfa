/*
 * Gallery subclass with only the two standard constructors, giving layouts a named strip type; all
 * scrolling, selection and item-click behaviour comes from Gallery.
 */
package star.app.manmotobikephotosuit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal strip of adapter items used for the frame, background, sticker and effect lists.
 * Gallery already lays items out in a row and reports taps through setOnItemClickListener.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from an XML layout.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
