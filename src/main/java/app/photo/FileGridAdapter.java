/*
 * Feeds a grid with one image cell per file. Each cell inflates gridview_item when no recycled
 * view is passed in. Glide then loads the file's absolute path as a bitmap into the grid_item
 * view, with both disk and memory caching turned off. getItem returns null and getItemId returns 0
 * for every position.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentatec.nocrop.R;

import java.io.File;

public class FileGridAdapter extends BaseAdapter {

    public Context context;
    public File files[];

    public FileGridAdapter(Context context, File[] files) {
        super();
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        // The count equals the array length, so a null array throws here.
        return files.length;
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
                // The context must be an Activity. If the cast fails, the catch below logs the
                // error and the still-null view is returned.
                view = ((Activity) context).getLayoutInflater().inflate(R.layout.gridview_item, parent, false);
                imageView = view.findViewById(R.id.grid_item);
            } else {
                imageView = view.findViewById(R.id.grid_item);
            }

            // With caching off, each bind reads the file again. A position past the array end
            // throws, and the catch logs it.
            Glide.with(context)
                    .asBitmap()
                    .load(files[position].getAbsolutePath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
