/*
 * Receives the result of saving through the photo editor library. On success it stores the saved
 * file as editor.outputUri, reads it as a bitmap and hands the URI to
 * BitmapUtils.processSavedImage. Both outcomes dismiss the editor's progress dialog.
 */
package app.photo;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fentatec.nocrop.PhotoEditor;

import java.io.File;

import ja.burhanrashid52.photoeditor.PhotoEditor.OnSaveListener;

public class SaveImageCallback implements OnSaveListener {

    public final PhotoEditor editor;

    public SaveImageCallback(PhotoEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Log.e("PhotoEditor", "Failed to save Image");
        editor.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(@NonNull String imagePath) {
        editor.outputUri = Uri.fromFile(new File(imagePath));
        try {
            // If this read throws, processSavedImage is skipped and the error is logged. The
            // dialog is still dismissed below.
            MediaStore.Images.Media.getBitmap(editor.getContentResolver(), editor.outputUri);
            BitmapUtils.processSavedImage(editor, editor.outputUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.progressDialog.dismiss();
        Log.e("PhotoEditor", "Image Saved Successfully");
    }
}
