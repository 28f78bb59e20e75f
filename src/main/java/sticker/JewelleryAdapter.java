/*
 * Binds each jewellery sticker resource to a grid cell and gives the cell a JewelleryClickListener
 * holding this adapter and the cell's position.
 */
package sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.R;

public class JewelleryAdapter extends RecyclerView.Adapter<JewelleryAdapter.JewelleryViewHolder> {

    /**
     * The click handler reads this on every tap; while null, taps are ignored.
     */
    public Listener listener;

    public JewelleryAdapter(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }


    @NonNull
    @Override
    public JewelleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed, so the layout_ attributes on the item root are dropped.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_rv_item_layout, null);
        return new JewelleryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull JewelleryViewHolder holder, int position) {
        // position is used as a raw index, so the array and getItemCount must agree.
        holder.imageView.setImageResource(StickerResources.JEWELLERY_STICKERS[position]);

        holder.imageView.setOnClickListener(new JewelleryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return StickerResources.JEWELLERY_STICKERS.length;
    }

    public static class JewelleryViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public JewelleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker_item_imageView);
        }
    }
}
