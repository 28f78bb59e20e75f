package sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.R;

/**
 * Binds each tattoo sticker resource to a grid cell and gives the cell a StickerClickListener with
 * its position and kind 1, which reaches that listener's tattoo branch.
 */
public class TattooAdapter extends RecyclerView.Adapter<TattooAdapter.TattooViewHolder> {

    /**
     * The click handler reads this on each tap; while null, taps do nothing.
     */
    public Listener listener;

    public TattooAdapter(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }


    @NonNull
    @Override
    public TattooViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the layout_ attributes on the item root are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_rv_item_layout, null);
        return new TattooViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TattooViewHolder holder, int position) {
        // position is a raw index into the array, whose length also sets getItemCount.
        holder.imageView.setImageResource(StickerResources.TATTOO_STICKERS[position]);

        holder.imageView.setOnClickListener(new StickerClickListener(this, position, 1));

    }

    @Override
    public int getItemCount() {
        return StickerResources.TATTOO_STICKERS.length;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class TattooViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TattooViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker_item_imageView);
        }
    }
}
