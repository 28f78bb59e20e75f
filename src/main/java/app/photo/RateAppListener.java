package app.photo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * The rating prompt's "yes": opens the app's store page, then stores dontshowagain as
 * DontShowAgainListener does, so the prompt is not shown again, and dismisses the dialog.
 */
public final class RateAppListener implements View.OnClickListener {
    public final Context context;
    public final SharedPreferences.Editor prefsEditor;
    public final Dialog dialog;

    public RateAppListener(Context context, SharedPreferences.Editor prefsEditor, Dialog dialog) {
        this.context = context;
        this.prefsEditor = prefsEditor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Without an app for market links, startActivity throws before the preference is stored.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
        // With a null editor nothing is stored, so the prompt can come back; the dialog still
        // closes.
        if (prefsEditor != null) {
            prefsEditor.putBoolean("dontshowagain", true);
            // commit writes synchronously, before the dialog closes.
            prefsEditor.commit();
        }
        dialog.dismiss();
    }
}
