package com.fentatec.nocrop;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * Editor callback for the full-post screen; only the text-edit request does anything.
 */
public class FullPostTextListener implements OnPhotoEditorListener {
    public final FullPost post;

    public FullPostTextListener(FullPost post) {
        this.post = post;
    }

    @Override
    public void onEditTextChangeListener(final View view, String inputText, int colorCode) {
        // Hide other tool UI when editing text
        post.noCropToolLayout.setVisibility(View.INVISIBLE);
        post.blurPreviewLayout.setVisibility(View.INVISIBLE);

        // Open AddTextFragment with the current style and text
        post.addTextFragment = new AddTextFragment();
        AddTextFragment fragment = post.addTextFragment;
        // Overwritten below by the anonymous listener before the fragment can use it.
        fragment.listener = post;
        fragment.text = inputText;
        fragment.initialColor = colorCode;
        // Context must be set before the commit, because attaching and view creation read this
        // field.
        fragment.context = post;
        fragment.typeface = post.typeface;
        fragment.gravity = post.textGravity;

        // Remove the edited view from the editor while the fragment is shown
       post.photoEditorView.removeView(view);
        post.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_addText_noCrop, post.addTextFragment).commit();

        // Set listener for returning text result
        post.addTextFragment.listener = new AddTextFragment.AddTextListener() {
            @Override
            public void onTextSubmitted(String inputText, int colorCode, int alignStatus, Typeface typeface) {
                post.noCropToolLayout.setVisibility(View.VISIBLE);
                post.blurPreviewLayout.setVisibility(View.VISIBLE);
               // The view goes back into the editor, which only edits its own children, and the
               // text panel closes.
               post.photoEditorView.addView(view);
               post.textFrameLayout.removeAllViews();
               // Apply the edited text and its colour, font and alignment to the view
               TextStyleBuilder settings = new TextStyleBuilder();
               settings.withGravity(alignStatus);
               settings.withTextFont(typeface);
               settings.withTextColor(colorCode);
               post.imageEditor.editText(view, inputText, settings);

            }

            @Override
            public void onEditCancelled() {
                // The text goes back unchanged, and the panel closes
                post.photoEditorView.addView(view);
                post.onEditCancelled();
            }
        };
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
        // No action needed
    }

    @Override
    public void onAddViewListener(ViewType editorView, int opacity) {
    }

    @Override
    public void onStartViewChangeListener(ViewType editorView) {
    }

    @Override
    public void onRemoveViewListener(ViewType editorView, int numberOfAddedViews) {
    }

    @Override
    public void onStopViewChangeListener(ViewType editorView) {
    }
}
