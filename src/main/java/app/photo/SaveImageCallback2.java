/*
 * Handles the editor's save result. On success it records the saved Uri, passes it to
 * BitmapUtils.processSavedImage and closes the progress dialog. It then either opens the rating
 * dialog or shows an interstitial ad. Whether the rating dialog opens depends on a save count and
 * a first-save time kept in the "apprater" preferences.
 */
package app.photo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fentatec.nocrop.FullPost;

import java.io.File;

public class SaveImageCallback2 implements ja.burhanrashid52.photoeditor.PhotoEditor.OnSaveListener {
    public final FullPost post;

    public SaveImageCallback2(FullPost post) {
        this.post = post;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        Log.e("PhotoEditor", "Failed to save Image");
        this.post.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(@NonNull String imagePath) {
        this.post.savedImageUri = Uri.fromFile(new File(imagePath));
        try {
            // The returned bitmap is discarded. If this call throws, the catch skips the rest of
            // the method, and the progress dialog stays open.
            MediaStore.Images.Media.getBitmap(this.post.getContentResolver(), this.post.savedImageUri);
            BitmapUtils.processSavedImage(this.post, this.post.savedImageUri);
            this.post.progressDialog.dismiss();
            SharedPreferences.Editor editor;
            SharedPreferences prefs = this.post.getSharedPreferences("apprater", Context.MODE_PRIVATE);
            boolean doClick = false;
            // Once "dontshowagain" is true, nothing is counted and doClick stays false.
            if (!prefs.getBoolean("dontshowagain", false)) {
                editor = prefs.edit();
                // Each successful save adds one. On the first save the count becomes 1.
                long launch_count = prefs.getLong("launch_count", 0) + 1;
                editor.putLong("launch_count", launch_count);
                long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
                // A stored zero means no time has been recorded yet, so the current time is taken
                // as the first one.
                if (date_firstLaunch == 0) {
                    date_firstLaunch = System.currentTimeMillis();
                    editor.putLong("date_firstlaunch", date_firstLaunch);
                }
                // Ask for a rating after at least three launches and five days since the first one
                boolean openNeeded = launch_count >= 3 && System.currentTimeMillis() >= date_firstLaunch + 432000000;
                if (openNeeded) {
                    doClick = true;
                } else {
                    // Only this branch writes the new count and time. When the rating is due, this
                    // editor is never applied.
                    editor.apply();
                }
            }
            if (doClick) {
                // This editor has no pending changes when applied. It is then handed to
                // RateUsDialog.show.
                SharedPreferences.Editor edit = this.post.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
                edit.apply();
                RateUsDialog.show(this.post, edit);
            } else if (this.post.interstitialAd != null && this.post.interstitialAd.isReady()) {
                this.post.interstitialAd.showAd();
            }
            Log.e("PhotoEditor", "Image Saved Successfully");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
