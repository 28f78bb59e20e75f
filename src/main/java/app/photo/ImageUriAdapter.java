/*
 * Feeds a grid with one image cell per URI. Each cell inflates gridview_item when no recycled view
 * is passed in. Glide then loads the URI as a bitmap into the grid_item view, with disk and memory
 * caching turned off. getItem returns null and getItemId returns 0 for every position.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentatec.nocrop.R;

import java.util.List;

public class ImageUriAdapter extends BaseAdapter {

    public Context context;
    public List<Uri> uris;

    public ImageUriAdapter(Context context, List<Uri> uris) {
        super();
        this.context = context;
        this.uris = uris;
    }

    @Override
    public int getCount() {
        // The count follows the list's current size, so later changes to the list show after the
        // adapter is notified.
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            ImageView imageView;

            if (view == null) {
                // The context must be an Activity. If the cast fails, the catch logs the error and
                // the still-null view is returned.
                view = ((Activity) context).getLayoutInflater().inflate(R.layout.gridview_item, parent, false);
                imageView = view.findViewById(R.id.grid_item);
            } else {
                imageView = view.findViewById(R.id.grid_item);
            }

            // An index past the list end throws, and the catch logs it. A recycled view then keeps
            // its old image.
            Glide.with(context)
                    .asBitmap()
                    .load(uris.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
