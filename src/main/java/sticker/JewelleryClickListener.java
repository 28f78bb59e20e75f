package sticker;

import android.view.View;

import com.fentatec.nocrop.PhotoEditor;

/**
 * Click handler for a jewellery item, forwarding its position to the photo editor.
 */
public final class JewelleryClickListener implements View.OnClickListener {
    public final JewelleryAdapter adapter;
    public final int position;

    public JewelleryClickListener(JewelleryAdapter jewelleryAdapter, int i) {
        this.adapter = jewelleryAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JewelleryAdapter jewelleryAdapter = this.adapter;
        int i = this.position;
        // The listener must be a StickerTabsFragment whose listener is a PhotoEditor; a null at
        // either level makes the click a no-op.
        JewelleryAdapter.Listener listener = jewelleryAdapter.listener;
        if (listener != null) {
            StickerTabsFragment.StickerListener stickerListener = ((StickerTabsFragment) listener).listener;
            if (stickerListener != null) {
                ((PhotoEditor) stickerListener).applySticker(i, "jewellery");
            }
        }
    }
}
