/*
 * Reacts to the photo editor's save result. On success it stores the saved file's Uri on the post
 * and opens the PhotoEditor activity with that Uri as the intent data. On either outcome it
 * dismisses the post's progress dialog.
 */
package app.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fentatec.nocrop.FullPost;
import com.fentatec.nocrop.PhotoEditor;
import com.safedk.android.utils.Logger;

import java.io.File;

public class OpenEditorCallback implements ja.burhanrashid52.photoeditor.PhotoEditor.OnSaveListener {
    public final FullPost post;

    public OpenEditorCallback(FullPost post) {
        this.post = post;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onSuccess(@NonNull String imagePath) {
        // savedImageUri is set before the activity starts, so the post holds the new file's
        // location from then on.
        this.post.savedImageUri = Uri.fromFile(new File(imagePath));
        Intent intent = new Intent(this.post, PhotoEditor.class);
        intent.setData(this.post.savedImageUri);
        startActivityLogged(this.post, intent);
        // The dialog is dismissed after the start call, and onFailure dismisses it as well.
        this.post.progressDialog.dismiss();
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Log.e("PhotoEditor", "Failed to save Image");
        this.post.progressDialog.dismiss();
    }

    // Logs the call through SafeDK and skips a null intent
    public static void startActivityLogged(Activity activity, Intent intent) {
        // The log line is written before the null check, so it is written even when the start is
        // skipped.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
