/*
 * Binds one grid cell per entry of the thug life sticker array: each cell shows that drawable and
 * gets a GoggleThugLifeClickListener built from this adapter, the cell's position and kind 1. The
 * row count is the array's length.
 */
package sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.R;

/**
 * Grid of thug life stickers; positions index StickerResources.THUG_LIFE_STICKERS.
 */
public class ThugLifeAdapter extends RecyclerView.Adapter<ThugLifeAdapter.ThugLifeViewHolder> {

    /**
     * Given by ThugLifeFragment's own listener field when the grid is built, and kept here as it
     * was given.
     */
    public ThugLifeListener listener;

    public ThugLifeAdapter(ThugLifeListener listener) {
        this.listener = listener;
    }

    public interface ThugLifeListener {
    }

    @NonNull
    @Override
    public ThugLifeAdapter.ThugLifeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_rv_item_layout, null);
        return new ThugLifeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThugLifeAdapter.ThugLifeViewHolder holder, int position) {
        // The adapter position is used directly as the array index; getItemCount returns the same
        // array's length, so every bound position is in range.
        holder.imageView.setImageResource(StickerResources.THUG_LIFE_STICKERS[position]);

        // Any kind other than 0 selects the thug life path in GoggleThugLifeClickListener; 1 is
        // used here.
        holder.imageView.setOnClickListener(new GoggleThugLifeClickListener(this, position, 1));
    }


    @Override
    public int getItemCount() {
        return StickerResources.THUG_LIFE_STICKERS.length;
    }

    public static class ThugLifeViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ThugLifeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker_item_imageView);
        }
    }
}
