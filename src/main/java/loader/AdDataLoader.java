/*
 * Fetches the category list through SplashDataLoader's shared fetch and parses it on the main
 * thread, where the reply arrives. The context passed to load must implement AdDataListener,
 * because the result is delivered by casting it.
 */
package loader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import category.CategoryItem;

/**
 * Loads the category data from the promo server and hands it to the context, which must be an
 * AdDataListener.
 */
public class AdDataLoader {

    public interface AdDataListener {
        /**
         * list is null when the fetch or the parse failed.
         */
        void onAdDataLoaded(ArrayList<CategoryItem> list);
    }

    public void load(final Context context, String path) {
        SplashDataLoader.fetch(context, path, new SplashDataLoader.Reply() {
            @Override
            public void onReply(String json) {
                // Stays null unless the whole array parses, since items is assigned only after the
                // loop ends; a missing name becomes an empty string from optString.
                ArrayList<CategoryItem> list = null;
                if (json != null) {
                    try {
                        JSONArray data = new JSONObject(json).getJSONArray("data");
                        ArrayList<CategoryItem> items = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            items.add(new CategoryItem(data.getJSONObject(i).optString("name")));
                        }
                        list = items;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ((AdDataListener) context).onAdDataLoaded(list);
            }
        });
    }
}
