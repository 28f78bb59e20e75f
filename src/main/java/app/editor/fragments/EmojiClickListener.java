package app.editor.fragments;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fentatec.nocrop.PhotoEditor;

/**
 * Click handler of an emoji row: kind 0, the only one used, adds the row's emoji to the photo.
 */
public final class EmojiClickListener implements View.OnClickListener {
    /**
     * Its emoji text is read at click time, so a rebound holder adds the emoji it shows now.
     */
    public final EmojiFragment.EmojiAdapter.EmojiViewHolder holder;
    /**
     * onClick never reads kind; every click adds the emoji.
     */
    public final int kind;

    public EmojiClickListener(EmojiFragment.EmojiAdapter.EmojiViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The row sits in the EmojiFragment's view, whose listener is the PhotoEditor.
        EmojiFragment emojiFragment = FragmentManager.findFragment(view);
        ((PhotoEditor) emojiFragment.listener).photoEditor.addEmoji(holder.emojiText.getText().toString());
    }
}
