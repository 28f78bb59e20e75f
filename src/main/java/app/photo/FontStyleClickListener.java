/*
 * Handles clicks on the text tool's style controls, chosen by mode: 0 is italic, 1 is the cinzel
 * font, 2 is start alignment, and any other value is bold. Font modes store the typeface on the
 * fragment, apply it to the input, call clearSelection, then color the clicked option with the
 * selected-tool color. The alignment mode rewrites the input text and stores the gravity instead.
 */
package app.photo;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fentatec.nocrop.AddTextFragment;
import com.fentatec.nocrop.R;

public final class FontStyleClickListener implements View.OnClickListener {
    public final int mode;
    public final AddTextFragment fragment;

    public FontStyleClickListener(AddTextFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The stored typeface and the input both use DEFAULT in italic.
                fragment.typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
                fragment.textInput.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                // The highlight is set after clearSelection returns, so the clicked option's color
                // is the last one set.
                fragment.clearSelection();
                fragment.italicText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
            case 1:
                try {
                    // If loading the font throws, the error is logged and fragment.typeface keeps
                    // its previous value. The next line then applies that older typeface to the
                    // input.
                    fragment.typeface = Typeface.create(ResourcesCompat.getFont(fragment.context, R.font.cinzel), Typeface.NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.textInput.setTypeface(fragment.typeface, Typeface.NORMAL);
                fragment.clearSelection();
                fragment.cinzelText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
            case 2:
                String text = fragment.textInput.getText().toString();
                fragment.textInput.setText("");
                // The text is cleared and restored so it is laid out again.
                fragment.textInput.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                fragment.textInput.setText(text);
                // The stored gravity is what onTextSubmitted later receives.
                fragment.gravity = Gravity.START;
                return;
            default:
                // Any mode other than 0, 1 or 2 ends up here, so mode 3 or -1 both give
                // DEFAULT_BOLD.
                fragment.typeface = Typeface.DEFAULT_BOLD;
                fragment.textInput.setTypeface(fragment.typeface);
                fragment.clearSelection();
                fragment.boldText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
        }
    }
}
