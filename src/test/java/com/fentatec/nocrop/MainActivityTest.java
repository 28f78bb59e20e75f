/*
 * Robolectric tests that press MainActivity's buttons and toolbar menu items, read the intents it
 * starts from its shadow, and feed picker results back to see where control goes next. launch
 * starts the app the way the launcher does. The other helpers are shared: photo writes a real red
 * PNG, and the rest check the picker intent and drive the saved-images screen. Each
 * getNextStartedActivity call takes the oldest queued intent off the shadow, so every click is
 * read back before the next one. The saved-images test runs at the runtime SDK and again with
 * SDK_INT forced to 28, then restores the real value.
 */
package com.fentatec.nocrop;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.photo.FileGridAdapter;
import app.photo.ImageUriAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the app from its launch intent, so the activity is the one the package manifest
     * declares for launch. setup() runs create, start and resume.
     */
    public static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs work posted to the main thread during setup, so views and listeners are ready
        // before a test clicks them.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The chooser's inner intent, checked to be the image picker. */
    public static void assertPicker(Intent started) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // A chooser wraps the real request in EXTRA_INTENT, so the picker checks are made on this
        // inner intent.
        Intent pick = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    /**
     * Creates the folder if needed and writes a 30x20 solid red PNG, replacing any file of that
     * name, then returns its file Uri. The red fill is what firstCellShowsSavedImage checks.
     */
    static Uri photo(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void homeToolbarShareAndFeedback() {
        MainActivity home = launch();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals(home.getString(R.string.app_name), toolbar.getTitle().toString());

        // Runs the menu item's handler as if it were tapped. The chooser it starts is read from
        // the shadow on the next line.
        toolbar.getMenu().performIdentifierAction(R.id.shareApp, 0);
        Intent share = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must match exactly, store link included.
        assertEquals("Fit your whole photo on a square background: "
                        + "https://play.google.com/store/apps/details?id=com.fentatec.nocrop",
                send.getStringExtra(Intent.EXTRA_TEXT));

        toolbar.getMenu().performIdentifierAction(R.id.mail, 0);
        Intent mail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        // Only the scheme is checked, so any mail address passes.
        assertEquals("mailto", sendTo.getData().getScheme());
    }

    @Test
    public void instaFeedPicksAPhotoForTheEditor() throws Exception {
        MainActivity home = launch();
        ShadowActivity shadow = Shadows.shadowOf(home);
        home.instaFeedButton.performClick();
        Intent picker = shadow.getNextStartedActivity();
        assertPicker(picker);

        Uri uri = photo(home.getCacheDir(), "picked.png");
        // Delivers the result to the activity's result handler, matched to the picker intent.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(PhotoEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(uri, editor.getData());

        // a result without a photo, then a cancel
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent());
        // With no data Uri, no editor starts and a toast appears. The expected text begins with a
        // space.
        assertEquals(" Image is null", ShadowToast.getTextOfLatestToast());
        // Clears the toast, so the null check after the cancel cannot see the one shown above.
        ShadowToast.reset();
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileButtonPicksAProfilePhoto() throws Exception {
        MainActivity home = launch();
        home.profileButton.performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), open.getComponent().getClassName());

        // The profile screen opens the picker as soon as it is set up, so its first started intent
        // is the chooser.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
        Intent picker = Shadows.shadowOf(profile).getNextStartedActivity();
        assertPicker(picker);
        Uri uri = photo(profile.getCacheDir(), "profile.png");
        Shadows.shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Intent post = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(FullPost.class.getName(), post.getComponent().getClassName());
        assertEquals(uri, post.getData());
        assertTrue(post.getBooleanExtra("IMAGE_FOR_PROFILE", false));
        // After handing the photo to FullPost, the profile screen finishes itself.
        assertTrue(profile.isFinishing());

        // A fresh instance is built because the first one has finished. The cancel path must also
        // finish without starting anything.
        ProfileActivity cancelled = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
        Intent picker2 = Shadows.shadowOf(cancelled).getNextStartedActivity();
        Shadows.shadowOf(cancelled).receiveResult(picker2, Activity.RESULT_CANCELED, null);
        assertNull(Shadows.shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());
    }

    /** Opens SavedImageShow from home's button; returns its grid. */
    static GridView savedGrid(MainActivity home) {
        // Each call builds a new SavedImageShow, so the grid reflects whatever files exist at that
        // moment.
        home.findViewById(R.id.save_image_btn).performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SavedImageShow.class.getName(), open.getComponent().getClassName());
        // An intent with no data opens the grid view rather than a single image.
        assertNull(open.getData());
        SavedImageShow show = Robolectric.buildActivity(SavedImageShow.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return show.findViewById(R.id.gvSaveImage);
    }

    /** Waits for Glide to load the grid's first cell; checks it shows the saved (red) image. */
    static void firstCellShowsSavedImage(GridView grid) throws InterruptedException {
        ImageView cell = grid.getChildAt(0).findViewById(R.id.grid_item);
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time so
        // the image loader's main-thread callbacks can set the drawable.
        for (int i = 0; i < 100 && !(cell.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("cell left blank", cell.getDrawable() instanceof BitmapDrawable);
        // Pixel (5, 5) lies inside the 30x20 image, so a correctly decoded cell reads pure red.
        assertEquals(Color.RED, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(5, 5));
    }

    /** Taps a grid item; checks the image opened is one of the saved ones and that delete closes it. */
    static void tapOpensImage(GridView grid, int position, Set<Uri> saved) {
        // Building a cell directly confirms that the adapter's layout contains the grid_item view.
        assertNotNull(grid.getAdapter().getView(position, null, grid).findViewById(R.id.grid_item));
        // Passing a null view still triggers the grid's item-click listener with this position.
        grid.performItemClick(null, position, 0);
        // The grid's context is the SavedImageShow activity that owns it, and that activity starts
        // the single-image screen.
        Intent open = Shadows.shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(SavedImageShow.class.getName(), open.getComponent().getClassName());
        // The opened Uri must equal one of the Uris photo returned. A HashSet is used, so the
        // order the grid lists files in does not matter.
        assertTrue(saved.contains(open.getData()));
        SavedImageShow image = Robolectric.buildActivity(SavedImageShow.class, open).setup().get();
        assertNotNull(((ImageView) image.findViewById(R.id.savedImage)).getDrawable());
        image.findViewById(R.id.delete).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void savedImagesGridOpensAnImage() throws Exception {
        MainActivity home = launch();
        // Before any photo is written, the pictures folder holds nothing to list.
        assertEquals(0, savedGrid(home).getAdapter().getCount());

        // App-specific external pictures folder, which the grid reads.
        File folder = home.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Set<Uri> saved = new HashSet<>(List.of(photo(folder, "IMG_1.png"), photo(folder, "IMG_2.png")));
        GridView grid = savedGrid(home);
        // At the runtime SDK the grid is backed by Uris rather than files.
        assertTrue(grid.getAdapter() instanceof ImageUriAdapter);
        assertEquals(2, grid.getAdapter().getCount());
        firstCellShowsSavedImage(grid);
        // Position 1 checks a cell other than the first, which firstCellShowsSavedImage already
        // covered.
        tapOpensImage(grid, 1, saved);

        // below SDK 29 the grid lists the files themselves
        int sdk = Build.VERSION.SDK_INT;
        // Changes the static field by reflection so the activity takes its pre-29 branch.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            GridView files = savedGrid(home);
            assertTrue(files.getAdapter() instanceof FileGridAdapter);
            assertEquals(2, files.getAdapter().getCount());
            firstCellShowsSavedImage(files);
            tapOpensImage(files, 0, saved);
        } finally {
            // Restored in finally, so a failed assertion does not leave the faked SDK level behind
            // for later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
