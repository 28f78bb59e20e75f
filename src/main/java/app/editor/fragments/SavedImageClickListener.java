/*
 * Opens the SavedImageShow screen for a tapped grid item. It records the position on the fragment,
 * builds an intent whose data is the item's URI or file URI, and starts it with a scene-transition
 * animation.
 */
package app.editor.fragments;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.fentatec.nocrop.SavedImageShow;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.List;

public final class SavedImageClickListener implements AdapterView.OnItemClickListener {

  public final SavedImageFragment fragment;

  public SavedImageClickListener(SavedImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // SavedImageFragment.onResume reads this; any value other than -1 makes it refresh its adapter
    // on return.
    fragment.selectedPosition = position;
    Intent intent = new Intent(fragment.context, SavedImageShow.class);

    if (fragment.uris != null) {
      List<Uri> list = fragment.uris;
      intent.setData(list.get(position));
    }

    // This is checked after uris, so if both are set the file URI replaces the content URI;
    // position must be a valid index into the array.
    if (fragment.photoFiles != null) {
      File file = fragment.photoFiles[position];
      Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));
      intent.setData(uri);
    }

    // No shared elements are passed, so the bundle carries only the window transition options.
    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity());
    Bundle bundle = activityOptions.toBundle();
    startActivityWithLogging(fragment, intent, bundle);
  }

  // Logs the call, then starts the activity; a null intent is ignored.
  public static void startActivityWithLogging(Fragment fragment, Intent intent, Bundle options) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
    if (intent == null) {
      return;
    }
    fragment.startActivity(intent, options);
  }
}
