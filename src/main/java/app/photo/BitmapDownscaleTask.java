/*
 * Shrinks a bitmap for the photo editor off the UI thread. onPreExecute shows a loading dialog.
 * doInBackground stores the resized bitmap in editor.sourceBitmap. onPostExecute closes the dialog
 * and shows that bitmap in the editor's source view.
 */
package app.photo;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.fentatec.nocrop.PhotoEditor;

/**
 * AsyncTask to ensure the BitmapUtils code is run outside of the UI thread.
 */
@SuppressWarnings("StaticFieldLeak")
public class BitmapDownscaleTask extends AsyncTask<Void, Integer, Void> {

    public final Bitmap bitmap;
    public final PhotoEditor editor;
    public ProgressDialog progressDialog;

    public BitmapDownscaleTask(PhotoEditor editor, Bitmap bitmap) {
        this.editor = editor;
        this.bitmap = bitmap;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(editor);
        progressDialog.setMessage("Loading...");
        // The dialog cannot be cancelled, so only onPostExecute closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Width and height limits of 2500 are passed to resize. The field is written here and read
        // on the UI thread in onPostExecute.
        editor.sourceBitmap = BitmapUtils.resize(bitmap, 2500, 2500);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        editor.photoEditorView.getSource().setImageBitmap(editor.sourceBitmap);
    }
}
