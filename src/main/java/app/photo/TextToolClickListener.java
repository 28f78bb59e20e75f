/*
 * Handles clicks on the text tool's options, chosen by mode: 0 is the aclonica font, 1 is
 * faster_one, 2 is center alignment, and any other value is serif. Font modes store the typeface
 * on the fragment, apply it to the input, call clearSelection, then color the clicked option. The
 * alignment mode rewrites the input text and stores the gravity.
 */
package app.photo;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fentatec.nocrop.AddTextFragment;
import com.fentatec.nocrop.R;

public final class TextToolClickListener implements View.OnClickListener {
    public final int mode;
    public final AddTextFragment fragment;

    public TextToolClickListener(AddTextFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Nothing here catches a font-loading failure. It leaves onClick before any field
                // or view changes.
                fragment.typeface = Typeface.create(ResourcesCompat.getFont(fragment.context, R.font.aclonica), Typeface.NORMAL);
                fragment.textInput.setTypeface(fragment.typeface, Typeface.NORMAL);
                fragment.clearSelection();
                fragment.aclonicaText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
            case 1:
                fragment.typeface = Typeface.create(ResourcesCompat.getFont(fragment.context, R.font.faster_one), Typeface.NORMAL);
                fragment.textInput.setTypeface(fragment.typeface, Typeface.NORMAL);
                fragment.clearSelection();
                fragment.fasterText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
            case 2:
                String text = fragment.textInput.getText().toString();
                // The text is cleared and restored so it is laid out again with the new alignment.
                fragment.textInput.setText("");
                fragment.textInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                fragment.textInput.setText(text);
                // The stored gravity is what onTextSubmitted later receives.
                fragment.gravity = Gravity.CENTER;
                return;
            default:
                // Any mode other than 0, 1 or 2 ends up here, so mode 3 gives SERIF.
                fragment.typeface = Typeface.SERIF;
                fragment.textInput.setTypeface(fragment.typeface);
                fragment.clearSelection();
                fragment.serifText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
        }
    }
}
