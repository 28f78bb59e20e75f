package sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.PhotoEditor;

/**
 * Click handler shared by two sticker adapters: kind chooses how owner is cast, and a tap sends
 * the stored position and a category name through the adapter's listener, a StickerTabsFragment,
 * to that fragment's listener, a PhotoEditor, whose applySticker receives them.
 */
public final class GoggleThugLifeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;

    /**
     * adapter must match kind: a GoggleStickerAdapter for kind 0, a ThugLifeAdapter for any other
     * kind, or onClick throws ClassCastException.
     */
    public GoggleThugLifeClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // kind 0: goggle adapter, otherwise thug life adapter
        switch (this.kind) {
            case 0:
                GoggleStickerAdapter goggleStickerAdapter = (GoggleStickerAdapter) this.owner;
                int gogglePosition = this.position;
                GoggleStickerAdapter.Listener listener = goggleStickerAdapter.listener;
                if (listener != null) {
                    // Assumes the adapter's listener is a StickerTabsFragment; a null at either
                    // link makes the tap a no-op.
                    StickerTabsFragment.StickerListener stickerListener = ((StickerTabsFragment) listener).listener;
                    if (stickerListener != null) {
                        ((PhotoEditor) stickerListener).applySticker(gogglePosition, "goggle");
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every nonzero kind ends up here.
                ThugLifeAdapter thugLifeAdapter = (ThugLifeAdapter) this.owner;
                int thugLifePosition = this.position;
                ThugLifeAdapter.ThugLifeListener thugLifeListener = thugLifeAdapter.listener;
                if (thugLifeListener != null) {
                    StickerTabsFragment.StickerListener stickerListener = ((StickerTabsFragment) thugLifeListener).listener;
                    if (stickerListener != null) {
                        ((PhotoEditor) stickerListener).applySticker(thugLifePosition, "thugLife");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
