/*
 * Backs a horizontal thumbnail strip through the BaseAdapter contract. Subclasses only say which
 * drawable shows an item, and getView builds or reuses a square ImageView for it. Item ids are
 * simply positions.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows a list of items as square thumbnails in a HorizontalListView.
 */
abstract class ThumbnailAdapter<T> extends BaseAdapter {
    private final Context context;
    private final ArrayList<T> items;

    ThumbnailAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The drawable that shows the item.
     */
    abstract int thumbnail(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            // 64dp converted to pixels, so a screen with density 2.0 gives cells of 128 by 128
            // pixels; the size is set only when a view is first made, and recycled views keep it.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            view = new ImageView(context);
            view.setLayoutParams(new Gallery.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        view.setImageResource(thumbnail(items.get(position)));
        return view;
    }
}
