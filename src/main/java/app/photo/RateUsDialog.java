/*
 * Builds and shows the rating prompt from rateus_feeback. The yes button goes to RateAppListener,
 * the no button stores the don't-show-again flag and closes the dialog, and remind-later only
 * dismisses it.
 */
package app.photo;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.fentatec.nocrop.R;

public class RateUsDialog {
    public static void show(Context context, SharedPreferences.Editor prefsEditor){

        View view = LayoutInflater.from(context).inflate(R.layout.rateus_feeback, null);
        Dialog dialog= new Dialog(context);
        dialog.setContentView(view);
        // Back presses and outside taps cannot close the dialog, so one of the three buttons must.
        dialog.setCancelable(false);

        view.findViewById(R.id.btYes_ratus).setOnClickListener(
                new RateAppListener(context, prefsEditor, dialog));

        view.findViewById(R.id.btn_noRateUs).setOnClickListener(
                new DontShowAgainListener(prefsEditor, dialog));

        // Kind 0 dismisses the dialog and leaves the preferences untouched.
        view.findViewById(R.id.btn_remind_later).setOnClickListener(
                new DismissClickListener(dialog, 0));

        dialog.show();
    }
}
