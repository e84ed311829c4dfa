/*
 * Binds promoted apps from the promo server into a RecyclerView. Each row is one TextView showing
 * the app's name, and tapping it asks the system to view the app's link, with a toast when no
 * installed app can handle it. The adapter holds the list by reference, and setItems can swap in a
 * whole new list, which redraws every row.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import model.Item;
import star.app.manmotobikephotosuit.R;

/**
 * Shows each promoted app's name; a tap opens its link.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    private final Context context;
    private final int itemLayout;
    private ArrayList<Item> items;

    public ItemAdapter(Context context, ArrayList<Item> items) {
        this(context, items, R.layout.item_app);
    }

    /**
     * Package-private so a subclass can choose the row layout; the layout's root view must be a
     * TextView, since onCreateViewHolder casts the inflated view to it.
     */
    ItemAdapter(Context context, ArrayList<Item> items, int itemLayout) {
        this.context = context;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
        // Every row is rebound because the whole list may differ; a null list is allowed and shows
        // no rows.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Item item = items.get(position);
        holder.name.setText(item.name);
        // A new listener is set on each bind because holders are recycled, and a tap must open the
        // link of the item the row shows now.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
