package sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.R;

/**
 * Binds each Santa sticker resource to a grid cell and attaches a SantaClickListener carrying this
 * adapter and the cell's position.
 */
public class SantaAdapter extends RecyclerView.Adapter<SantaAdapter.SantaViewHolder> {

    /**
     * Read by the click handler on each tap; when null, taps do nothing.
     */
    public Listener listener;

    public SantaAdapter(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

    @NonNull
    @Override
    public SantaAdapter.SantaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout_ attributes are ignored.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_rv_item_layout, null);
        return new SantaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SantaAdapter.SantaViewHolder holder, int position) {
        // position indexes the array directly, so getItemCount must equal its length.
        holder.imageView.setImageResource(StickerResources.SANTA_STICKERS[position]);

        holder.imageView.setOnClickListener(new SantaClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return StickerResources.SANTA_STICKERS.length;
    }

    public static class SantaViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public SantaViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker_item_imageView);
        }
    }
}
