package sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.R;

/**
 * Binds each entry of the beard sticker array to a grid cell and gives the cell a click handler
 * with its position and kind 0, which StickerClickListener routes to its beard branch.
 */
public class BeardStickerAdapter extends RecyclerView.Adapter<BeardStickerAdapter.BeardViewHolder> {


    /**
     * Public so click handlers can read it; when null, taps do nothing.
     */
    public Listener listener;

    public BeardStickerAdapter(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }


    @NonNull
    @Override
    public BeardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item layout's root are ignored.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_rv_item_layout,null);
        return new BeardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BeardViewHolder holder, int position) {
        // position indexes the array directly, so item count must equal the array length.
        holder.imageView.setImageResource(StickerResources.BEARD_STICKERS[position]);

        holder.imageView.setOnClickListener(new StickerClickListener(this,position, 0));
    }

    @Override
    public int getItemCount() {
        return StickerResources.BEARD_STICKERS.length;
    }

    public static class BeardViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public BeardViewHolder( View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.sticker_item_imageView);
        }
    }
}
