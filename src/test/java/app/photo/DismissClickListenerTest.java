/*
 * Checks both paths of DismissClickListener. Kinds 0 and 1 wrap a dialog, and a click closes it.
 * Kind 2 wraps a Graphic of the photo editor library, and a click removes that graphic's view from
 * the PhotoEditor screen and reports the removal once to the editor's listener. The test opens a
 * PhotoEditor activity on a small PNG, records onRemoveViewListener calls through a dynamic proxy,
 * adds an image and a text, and takes the text's Graphic out of its close button's listener.
 */
package app.photo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.fentatec.nocrop.PhotoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.Graphic;
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.ViewType;

@RunWith(RobolectricTestRunner.class)
public class DismissClickListenerTest {

    @Test
    public void kindsZeroAndOneDismissTheirDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int kind = 0; kind < 2; kind++) {
            Dialog dialog = new Dialog(activity);
            dialog.show();
            // The view argument is not needed for these kinds, so null is passed.
            new DismissClickListener(dialog, kind).onClick(null);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void kindTwoRemovesAGraphicTheEditorAdded() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditor.class).setData(Uri.fromFile(photo));
        PhotoEditor screen = Robolectric.buildActivity(PhotoEditor.class, intent).setup().get();
        List<String> removals = new ArrayList<>();
        // The proxy answers every listener method with null and writes down only removals, as view
        // type then count.
        screen.photoEditor.setOnPhotoEditorListener((OnPhotoEditorListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OnPhotoEditorListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRemoveViewListener")) {
                        removals.add(args[0] + " " + args[1]);
                    }
                    return null;
                }));
        // The image is added first so one view is still left after the text goes, which gives the
        // count of 1.
        screen.photoEditor.addImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        screen.photoEditor.addText("hello", Color.RED);
        // The text is the editor view's last child, since it was added last.
        View text = screen.photoEditorView.getChildAt(screen.photoEditorView.getChildCount() - 1);
        assertEquals(ViewType.TEXT, text.getTag());
        // The library keeps the Graphic only in its close button's click listener.
        Object close = Shadows.shadowOf(text.<View>findViewById(ja.burhanrashid52.photoeditor.R.id.imgPhotoEditorClose))
                .getOnClickListener();
        // Assumes the Graphic is the first declared field of that listener's class.
        Field field = close.getClass().getDeclaredFields()[0];
        field.setAccessible(true);
        Graphic graphic = (Graphic) field.get(close);
        // Confirms the field really holds the text's own Graphic before it is used.
        assertSame(text, graphic.getRootView());

        DismissClickListener listener = new DismissClickListener(graphic, 2);
        listener.onClick(null);
        // After the click the text view is no longer a child of the editor view.
        assertEquals(-1, screen.photoEditorView.indexOfChild(text));
        assertEquals(List.of("TEXT 1"), removals);
        // A second click on an already removed graphic reports nothing new.
        listener.onClick(null);
        assertEquals(1, removals.size());
    }
}
