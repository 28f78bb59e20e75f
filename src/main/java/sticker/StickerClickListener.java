package sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.PhotoEditor;

/**
 * Click handler shared by two sticker adapters: kind chooses how owner is cast, and a tap forwards
 * the stored position with a category name through the adapter's listener, a StickerTabsFragment,
 * to its listener, a PhotoEditor, by calling applySticker.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;

    /**
     * adapter must fit kind: a BeardStickerAdapter with kind 0, which that adapter passes, or a
     * TattooAdapter otherwise, which passes 1.
     */
    public StickerClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // kind 0: beard adapter, otherwise tattoo adapter
        switch (this.kind) {
            case 0:
                BeardStickerAdapter beardStickerAdapter = (BeardStickerAdapter) this.owner;
                int beardPosition = this.position;
                BeardStickerAdapter.Listener listener = beardStickerAdapter.listener;
                if (listener != null) {
                    // Assumes the listener is a StickerTabsFragment; a null at either link means
                    // nothing is applied.
                    StickerTabsFragment.StickerListener stickerListener = ((StickerTabsFragment) listener).listener;
                    if (stickerListener != null) {
                        ((PhotoEditor) stickerListener).applySticker(beardPosition, "beard");
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reached by every nonzero kind, such as the 1 TattooAdapter passes.
                TattooAdapter tattooAdapter = (TattooAdapter) this.owner;
                int tattooPosition = this.position;
                TattooAdapter.Listener tattooListener = tattooAdapter.listener;
                if (tattooListener != null) {
                    StickerTabsFragment.StickerListener stickerListener = ((StickerTabsFragment) tattooListener).listener;
                    if (stickerListener != null) {
                        ((PhotoEditor) stickerListener).applySticker(tattooPosition, "tattoo");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
