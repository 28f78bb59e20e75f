package sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.R;

/**
 * Binds each goggle sticker resource to a grid cell and attaches a click handler with the cell's
 * position and kind 0, the goggle branch of GoggleThugLifeClickListener.
 */
public class GoggleStickerAdapter extends RecyclerView.Adapter<GoggleStickerAdapter.GoggleViewHolder> {

    /**
     * Read by the click handler on every tap; a null value makes taps do nothing.
     */
    public Listener listener;

    public GoggleStickerAdapter(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

    @NonNull
    @Override
    public GoggleStickerAdapter.GoggleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout_ attributes do not apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_rv_item_layout, null);
        return new GoggleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GoggleStickerAdapter.GoggleViewHolder holder, int position) {
        // The array length sets getItemCount, so every bound position is a valid index.
        holder.imageView.setImageResource(StickerResources.GOGGLE_STICKERS[position]);

        holder.imageView.setOnClickListener(new GoggleThugLifeClickListener(this, position, 0));
    }


    @Override
    public int getItemCount() {
        return StickerResources.GOGGLE_STICKERS.length;
    }

    public static class GoggleViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public GoggleViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker_item_imageView);
        }
    }
}
