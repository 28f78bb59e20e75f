package adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.fragments.FilterFragment;

import com.fentatec.nocrop.PhotoEditor;
import com.fentatec.nocrop.R;

import java.util.List;

import photofilters.ThumbnailItem;

/**
 * Strip of filter previews: each row shows a filter's thumbnail and name, and a tap shows the
 * photo with that filter.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    /**
     * The fragment's own list, refilled in place by FilterLoader.
     */
    public List<ThumbnailItem> filters;
    /**
     * The FilterFragment; a tap reaches the editor through its editor field.
     */
    public FilterSelectListener listener;

    /**
     * Declares no methods; whatever is passed as the listener has to be a FilterFragment, because
     * a tap casts it to one to reach the editor.
     */
    public interface FilterSelectListener {
    }

    public FilterAdapter(List<ThumbnailItem> filters, FilterSelectListener listener) {
        this.filters = filters;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached; the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_layout, parent, false);
        return new FilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        ThumbnailItem item = filters.get(position);
        holder.thumbnail.setImageBitmap(item.image);
        holder.name.setText(item.filterName);
        holder.itemView.setOnClickListener(view -> {
            // The listener and its editor are read when the tap happens, not at bind time.
            PhotoEditor editor = ((FilterFragment) listener).editor;
            // The filter works on a mutable copy, so sourceBitmap stays the original; "Normal"'s
            // filter is empty and leaves the photo unfiltered.
            editor.editedBitmap = item.filter.processFilter(editor.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
            // Each tap starts again from sourceBitmap, so a new filter replaces the last one
            // instead of stacking on it.
            editor.photoEditorView.getSource().setImageBitmap(editor.editedBitmap);
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView name;

        public FilterViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.filter_thumbnail);
            name = itemView.findViewById(R.id.filter_name);
        }
    }
}
