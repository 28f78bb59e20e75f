/*
 * Drives ViewClickListener with kind 1 on a launched MainActivity and follows each branch by what
 * Robolectric records. When the storage write permission is granted, a click opens the image
 * picker at once, or, if the interstitial is ready, shows the ad and opens the picker only after
 * onAdHidden. When it is not granted, the first click requests it with PERMISSION_REQUEST_CODE;
 * once a rationale is due, a dialog appears whose settings button opens the app's details screen
 * and whose other button only closes it.
 */
package app.editor.fragments;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.fentatec.nocrop.MainActivity;
import com.fentatec.nocrop.MainActivityTest;
import com.fentatec.nocrop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewClickListenerTest {

    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Clicks a view of home that carries the home path's listener. */
    static void click(MainActivity home) {
        // Any view works: the listener acts on the activity it was built with.
        View view = new View(home);
        view.setOnClickListener(new ViewClickListener(home, 1));
        view.performClick();
    }

    @Test
    public void grantedOpensThePickerOrAReadyAdFirst() {
        MainActivity home = MainActivityTest.launch();
        ShadowActivity shadow = Shadows.shadowOf(home);
        Shadows.shadowOf(home.getApplication()).grantPermissions(WRITE);
        click(home);
        MainActivityTest.assertPicker(shadow.getNextStartedActivity());
        // The permitted path leaves the activity's enabled flag false.
        assertFalse(home.enabled);

        // A one-element array lets the anonymous subclass record the call.
        boolean[] shown = {false};
        home.interstitialAd = new MaxInterstitialAd("unit", home) {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void showAd() {
                shown[0] = true;
            }
        };
        click(home);
        assertTrue(shown[0]);
        // While the ad is up, nothing has been started yet; the picker waits for the ad to close.
        assertNull(shadow.getNextStartedActivity());
        // Stands for the ad closing, which is what opens the picker on this path.
        home.onAdHidden(null);
        MainActivityTest.assertPicker(shadow.getNextStartedActivity());
    }

    @Test
    public void deniedAsksOrSendsToSettings() {
        MainActivity home = MainActivityTest.launch();
        ShadowActivity shadow = Shadows.shadowOf(home);
        click(home);
        assertEquals(MainActivity.PERMISSION_REQUEST_CODE, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{WRITE}, shadow.getLastRequestedPermission().requestedPermissions);
        // Robolectric records a permission request as a started activity with this action; after
        // it nothing else has been started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        // With a rationale due, the same click shows the explanation dialog instead of requesting
        // again.
        Shadows.shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        click(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_setting).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fentatec.nocrop", settings.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
        // Masking checks only that these three flags are set and lets any other flag through.
        assertEquals(flags, settings.getFlags() & flags);
        dialog.findViewById(R.id.remind_laterButton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadow.getNextStartedActivity());
    }
}
