/*
 * Lists saved pictures from file paths in a RecyclerView and turns every tap in a row into a call
 * on ImageActionListener. The call passes the row's position rather than a path, so the listener
 * looks the picture up in the same list. The adapter holds the caller's path list itself, so the
 * caller must notify it after removing or adding entries. All four views of a row share the holder
 * as their click listener, and the view id decides which callback runs.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import star.app.manmotobikephotosuit.R;

/**
 * The saved pictures, each with share, wallpaper and delete buttons; a tap on a picture shows its
 * preview.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.Holder> {

    public interface ImageActionListener {
        void shareImage(int id);

        void setWallpaperAt(int id);

        void confirmDelete(int id);

        void showPreview(int id);
    }

    private final Context context;
    private final ImageActionListener listener;
    private final ArrayList<String> paths;

    public MyCreationAdapter(Context context, ImageActionListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The picture is decoded from its file again on every bind, at full size; if decoding
        // fails, decodeFile yields null and the image view is cleared.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * The buttons act on the row's position at the time of the click.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;

        Holder(View row) {
            super(row);
            image = row.findViewById(R.id.creation_image);
            image.setOnClickListener(this);
            row.findViewById(R.id.creation_share).setOnClickListener(this);
            row.findViewById(R.id.creation_wallpaper).setOnClickListener(this);
            row.findViewById(R.id.creation_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (v.getId() == R.id.creation_share) {
                listener.shareImage(position);
            } else if (v.getId() == R.id.creation_wallpaper) {
                listener.setWallpaperAt(position);
            } else if (v.getId() == R.id.creation_delete) {
                listener.confirmDelete(position);
            } else {
                listener.showPreview(position);
            }
        }
    }
}
