/*
 * Reuses ItemAdapter's binding and tap handling unchanged and passes only another row layout,
 * whose root must still be a TextView because ItemAdapter casts it.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.Item;
import star.app.manmotobikephotosuit.R;

/**
 * The exit screen's top row: the same as ItemAdapter, with larger cells.
 */
public class FirstItemAdapter extends ItemAdapter {
    public FirstItemAdapter(Context context, ArrayList<Item> items) {
        super(context, items, R.layout.item_first_app);
    }
}
