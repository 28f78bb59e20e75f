/*
 * Checks the three answers of RateUsDialog against the apprater preferences. Yes and No both store
 * dontshowagain as true, and only Yes opens the app's store page. Remind later only closes the
 * dialog and stores nothing.
 */
package app.photo;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fentatec.nocrop.MainActivity;
import com.fentatec.nocrop.MainActivityTest;
import com.fentatec.nocrop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    /** Shows the prompt as the after-save code does, clicks one button; returns the stored prefs. */
    static SharedPreferences answer(MainActivity home, int button) {
        // Each answer starts from emptied preferences, so a value written by an earlier answer in
        // the same test cannot leak into the next check.
        SharedPreferences prefs = home.getSharedPreferences("apprater", 0);
        prefs.edit().clear().commit();
        // The editor passed in is where the dialog's buttons write; the checks then read the same
        // preferences.
        RateUsDialog.show(home, prefs.edit());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return prefs;
    }

    @Test
    public void yesOpensTheStorePageAndNeverAgain() {
        MainActivity home = MainActivityTest.launch();
        assertTrue(answer(home, R.id.btYes_ratus).getBoolean("dontshowagain", false));
        Intent store = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fentatec.nocrop", store.getDataString());
    }

    @Test
    public void noNeverAgainAndLaterOnlyCloses() {
        MainActivity home = MainActivityTest.launch();
        assertTrue(answer(home, R.id.btn_noRateUs).getBoolean("dontshowagain", false));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        // Remind later commits nothing, so the preferences stay empty, and no activity is started.
        assertTrue(answer(home, R.id.btn_remind_later).getAll().isEmpty());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }
}
