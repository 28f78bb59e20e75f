/*
 * Runs one of two click actions, chosen by identifier. 0 closes the editor's tool fragment through
 * an EmojiFragment's listener, and any other value starts the image-picking flow on the
 * MainActivity target. The target is stored as Object and cast inside each case, so it must match
 * the identifier given.
 */
package app.editor.fragments;

import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.fentatec.nocrop.MainActivity;
import com.fentatec.nocrop.PhotoEditor;

// Click listener whose action is chosen by an identifier.
public final class ViewClickListener implements View.OnClickListener {

    /**
     * The object the click acts on: an EmojiFragment for identifier 0, otherwise the MainActivity.
     */
    public final Object target;

    /**
     * Selects which click action to run.
     */
    public final int identifier;

    public ViewClickListener(Object target, int identifier) {
        this.identifier = identifier;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (identifier) {
            case 0: {
                ((PhotoEditor) ((EmojiFragment) target)
                        .listener)
                        .closeToolFragment();

                break;
            }
            default: {
                MainActivity mainActivity = ((MainActivity) target);
                // permissionGranted is read right after the request, so this click goes on only if
                // the flag is already true. enabled is cleared before the ad or the picker opens.
                mainActivity.requestStoragePermission(mainActivity.storagePermissions);
                if (mainActivity.permissionGranted) {
                    mainActivity.enabled = false;

                    // When an interstitial exists and is ready, it is shown instead of opening the
                    // picker.
                    if (mainActivity.interstitialAd != null && mainActivity.interstitialAd.isReady())
                        mainActivity.interstitialAd.showAd();
                    else
                        mainActivity.openImagePicker();
                }
                break;
            }
        }
    }
}
