package com.fentatec.nocrop;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * Editor callback for the photo-editor screen; only the text-edit request acts.
 */
public class PhotoEditorTextListener implements OnPhotoEditorListener {

    public final PhotoEditor editor;
    public PhotoEditorTextListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onEditTextChangeListener(final View view, String inputText, int colorCode) {
        // Make text tool UI visible
        editor.textContainer.setVisibility(View.VISIBLE);

        // Initialize and configure the AddTextFragment for editing
        editor.activeFragment = new AddTextFragment();
        AddTextFragment fragment = editor.activeFragment;
        // context, text and style are all set before the commit, because the fragment reads them
        // while attaching and creating its view.
        fragment.context = editor;
        fragment.text = inputText;
        fragment.initialColor = colorCode;
        fragment.typeface = editor.fontTypeface;
        fragment.gravity = editor.textGravity;
        // Placeholder only; replaced by the anonymous listener below before the commit runs.
        fragment.listener = editor;

        // Show the fragment
        editor.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_text, editor.activeFragment).commit();

        // Remove the current view while the fragment is shown
        editor.photoEditorView.removeView(view);

        // Handle result from editing
        editor.activeFragment.listener = new AddTextFragment.AddTextListener() {
            @Override
            public void onTextSubmitted(String updatedText, int updatedColor, int gravity, Typeface typeface) {
                // The view goes back into the editor, which only edits its own children
                editor.photoEditorView.addView(view);
                // Apply the edited text and its colour, font and alignment to the view
                TextStyleBuilder textSettings = new TextStyleBuilder();
                textSettings.withGravity(gravity);
                textSettings.withTextFont(typeface);
                textSettings.withTextColor(updatedColor);
                editor.photoEditor.editText(view, updatedText, textSettings);

                // Hide the text panel
                editor.textContainer.setVisibility(View.GONE);
                editor.resetToolIcons();

                // Show main tool layout and buttons again
                editor.toolLayout.setVisibility(View.VISIBLE);
                editor.setFabVisibility(View.VISIBLE);
            }

            @Override
            public void onEditCancelled() {
                // The text goes back unchanged, and the panel closes
                editor.photoEditorView.addView(view);
                editor.onEditCancelled();
            }
        };

        // Hide the other tool UI while editing
        editor.setFabVisibility(View.GONE);
        editor.toolContainer.setVisibility(View.GONE);
        editor.toolLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
        // No action needed here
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
