/*
 * Click handler that sets the "dontshowagain" preference to true when an editor is present, then
 * dismisses the dialog.
 */
package app.photo;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class DontShowAgainListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SharedPreferences.Editor prefsEditor;

    @Override
    public final void onClick(View view) {
        if (prefsEditor != null) {
            prefsEditor.putBoolean("dontshowagain", true);
            // commit writes the value synchronously. With a null editor, the click only dismisses
            // the dialog.
            prefsEditor.commit();
        }
        dialog.dismiss();
    }

    public DontShowAgainListener(SharedPreferences.Editor prefsEditor, Dialog dialog) {
        this.prefsEditor = prefsEditor;
        this.dialog = dialog;
    }
}
