package sticker;

import android.view.View;

import com.fentatec.nocrop.PhotoEditor;

/**
 * On a tap, passes the cell's position and "santa" to applySticker on the PhotoEditor reached
 * through the adapter's listener and that listener's own listener.
 */
public final class SantaClickListener implements View.OnClickListener {
    public final SantaAdapter adapter;
    public final int position;

    public SantaClickListener(SantaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SantaAdapter.Listener listener = adapter.listener;
        // A null at either link turns the tap into a no-op.
        if (listener != null) {
            StickerTabsFragment.StickerListener stickerListener = ((StickerTabsFragment) listener).listener;
            if (stickerListener != null) {
                ((PhotoEditor) stickerListener).applySticker(position, "santa");
            }
        }
    }
}
