package sticker;

import android.view.View;

import com.fentatec.nocrop.PhotoEditor;

/**
 * Click handler for a Santa item, forwarding its position to the photo editor.
 */
public final class SantaClickListener implements View.OnClickListener {
    public final SantaAdapter adapter;
    public final int position;

    public SantaClickListener(SantaAdapter santaAdapter, int i) {
        this.adapter = santaAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SantaAdapter santaAdapter = this.adapter;
        int i = this.position;
        // The listener must be a StickerTabsFragment whose listener is a PhotoEditor; a null at
        // either level makes the click a no-op.
        SantaAdapter.Listener listener = santaAdapter.listener;
        if (listener != null) {
            StickerTabsFragment.StickerListener stickerListener = ((StickerTabsFragment) listener).listener;
            if (stickerListener != null) {
                ((PhotoEditor) stickerListener).applySticker(i, "santa");
            }
        }
    }
}
