package app.photo;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class DontShowAgainListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SharedPreferences.Editor prefsEditor;

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = this.prefsEditor;
        Dialog dialog2 = this.dialog;
        // With a null editor, nothing is stored but the dialog is still dismissed.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            // commit writes the flag synchronously, before the dismiss.
            editor.commit();
        }
        dialog2.dismiss();
    }

    public DontShowAgainListener(SharedPreferences.Editor prefsEditor, Dialog dialog) {
        this.prefsEditor = prefsEditor;
        this.dialog = dialog;
    }
}
