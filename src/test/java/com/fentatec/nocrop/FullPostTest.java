/*
 * Runs FullPost end to end under Robolectric. Helpers write two-colour PNGs to the cache folder,
 * start the activity on their file uri, and optionally set IMAGE_FOR_PROFILE. They then poll the
 * main looper until the load, the blurs and the thumbnails are done, because AsyncTasks, threads
 * and saves run for real. Each test works one tool and checks bitmap sizes and sample pixels: the
 * blurred background, the side colour gradient, the free square, rotation, text, gallery images,
 * save, share, edit, back, and square or unreadable photos. Colours are compared with a slack of 6
 * per channel. ScanRecorder's static list is shared across tests.
 */
package com.fentatec.nocrop;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FullPostTest {

    static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN;

    /** A w x h PNG: the first half along its long side (the top half if square) red, the second blue. */
    static Uri photo(String name, int w, int h, int first, int second) throws IOException {
        // Example: photo("portrait.png", 400, 600, RED, BLUE) is red for y below 300 and blue from
        // 300 down.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(first);
        Paint paint = new Paint();
        paint.setColor(second);
        // Only a wider-than-tall image splits left and right; square and tall ones split top and
        // bottom.
        if (w > h) {
            canvas.drawRect(w / 2f, 0, w, h, paint);
        } else {
            canvas.drawRect(0, h / 2f, w, h, paint);
        }
        // Files live in the app's cache folder and are passed on as file scheme uris.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * setup runs create, start and resume but does not wait for any background work.
     */
    static FullPost start(Uri uri, boolean profile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullPost.class).setData(uri);
        if (profile) {
            intent.putExtra("IMAGE_FOR_PROFILE", true);
        }
        return Robolectric.buildActivity(FullPost.class, intent).setup().get();
    }

    /** Starts FullPost as the app does and waits until the load, its background fill and the thumbnails are done. */
    static FullPost open(Uri uri, boolean profile) throws InterruptedException {
        FullPost post = start(uri, profile);
        // Done means all of these: the fifth blurred bitmap exists, the progress dialog and
        // progress view are gone, and a preview exists, unless the photo is square, which never
        // gets one.
        await(() -> post.blurredBitmaps[4] != null && !post.progressDialog.isShowing()
                && post.progressRoot.getVisibility() == View.GONE
                && (post.previewBitmap != null || post.originalBitmap.getWidth() == post.originalBitmap.getHeight()));
        return post;
    }

    static FullPost portrait() throws Exception {
        // The default fixture: a 400 x 600 photo, red on top and blue below.
        return open(photo("portrait.png", 400, 600, RED, BLUE), false);
    }

    /** Runs the main looper until done holds, for at most 20 s (AsyncTasks, threads and saves run for real). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // A 20 s deadline; each round idles the main looper so posted results run, then sleeps 10
        // ms so worker threads can get on.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    static Bitmap bitmapOf(ImageView view) {
        // Expects a BitmapDrawable; any other drawable fails with a ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap preview(FullPost post) {
        // The preview is whatever the editor's source ImageView shows at this moment.
        return bitmapOf(post.photoEditorView.getSource());
    }

    static void assertSize(int w, int h, Bitmap bitmap) {
        // Compared as "WxH" strings so that a failure prints both sizes.
        assertEquals(w + "x" + h, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    static void assertColor(int expected, int actual) {
        // The slack of 6 per channel, alpha included, absorbs rounding from scaling, blurring and
        // PNG encoding.
        String message = Integer.toHexString(expected) + " != " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= 6
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 6
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 6
                && Math.abs(Color.alpha(expected) - Color.alpha(actual)) <= 6);
    }

    /** The image added on top of the editor (not its background) whose bitmap is w x h, or null. */
    static ImageView addedImage(ViewGroup group, ImageView source, int w, int h) {
        // A depth-first search that skips the source view, so the background can never be taken
        // for the added image, and matches by bitmap size alone.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView && child != source && ((ImageView) child).getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = bitmapOf((ImageView) child);
                if (bitmap.getWidth() == w && bitmap.getHeight() == h) {
                    return (ImageView) child;
                }
            } else if (child instanceof ViewGroup) {
                ImageView found = addedImage((ViewGroup) child, source, w, h);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView text(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Returns the first TextView, depth first, whose whole text equals the given one.
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            } else if (child instanceof ViewGroup) {
                TextView found = text((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the colour swatch at position in the list with this id; returns the colour it shows. */
    static int tapSwatch(Activity activity, int listId, int position) {
        // Idling first lets the list lay out; a holder that has not been laid out is not found.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(listId);
        View swatch = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color_picker_view);
        swatch.performClick();
        // The swatch's colour is read from its ColorDrawable background.
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    /** A finger down on the view at (x, y), held for holdMs, then up. */
    static void touch(View view, float x, float y, long holdMs) {
        // Both events share one down time; idling for holdMs moves the clock, so 800 ms passes as
        // a long press and 0 as a tap.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(holdMs, TimeUnit.MILLISECONDS);
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void opensEachShapeOnABlurredMirrorOfItself() throws Exception {
        FullPost post = portrait();
        Bitmap shown = preview(post);
        // For a tall photo the shown bitmap is previewBitmap itself.
        assertSame(post.previewBitmap, shown);
        assertSize(480, 600, shown); // 0.8 x the height wide
        // The 400 px photo sits centred in 480 px, at x 40 to 440.
        assertColor(RED, shown.getPixel(240, 10)); // the photo, centred
        assertColor(BLUE, shown.getPixel(240, 590));
        assertColor(RED, shown.getPixel(5, 10)); // the sides: its own halves
        assertColor(BLUE, shown.getPixel(475, 590));
        // Every blur thumbnail is a 400 x 400 square.
        for (ImageView thumb : new ImageView[]{post.blurThumb10, post.blurThumb20, post.blurThumb30, post.blurThumb40, post.blurThumb50}) {
            assertSize(400, 400, bitmapOf(thumb));
        }
        Bitmap side = bitmapOf(post.imgSideColor);
        // The side-colour thumbnail is a 600 px square: the 400 px photo spans x 100 to 500, so x
        // 50 is the white margin and (300, 100) is the photo's red top.
        assertSize(600, 600, side);
        assertColor(Color.WHITE, side.getPixel(50, 300));
        assertColor(RED, side.getPixel(300, 100));
        // The free square thumbnail is 720 x 720.
        assertSize(720, 720, bitmapOf(post.imgFreeNoCrop));

        FullPost profilePost = open(photo("profile.png", 400, 600, RED, BLUE), true);
        Bitmap profile = preview(profilePost);
        // As a profile image the same 400 x 600 photo becomes a 600 x 600 square: 100 px on each
        // side, filled like the tall preview.
        assertSize(600, 600, profile);
        assertColor(RED, profile.getPixel(300, 10));
        assertColor(RED, profile.getPixel(50, 10));
        assertColor(BLUE, profile.getPixel(550, 590));
        profilePost.blurThumb50.performClick(); // a profile photo's blur stays square
        // The reblur runs in the background; progressRoot hides when it is done.
        await(() -> profilePost.progressRoot.getVisibility() == View.GONE);
        assertSize(600, 600, preview(profilePost));

        FullPost landscape = open(photo("landscape.png", 600, 400, RED, BLUE), false);
        Bitmap wide = preview(landscape);
        // A 600 x 400 photo is shown on a 600 x 600 square, at y 100 to 500.
        assertSize(600, 600, wide);
        assertColor(RED, wide.getPixel(10, 300));
        assertColor(BLUE, wide.getPixel(590, 300));
        assertColor(RED, wide.getPixel(10, 50)); // above and below: its own halves
        assertColor(BLUE, wide.getPixel(590, 550));
        assertSize(400, 400, bitmapOf(landscape.blurThumb50));
        // On the landscape thumbnail the margin is above the photo, so (300, 50) is white.
        assertColor(Color.WHITE, bitmapOf(landscape.imgSideColor).getPixel(300, 50));
    }

    @Test
    public void eachBlurThumbnailReblursAtItsStrength() throws Exception {
        FullPost post = portrait();
        ImageView[] thumbs = {post.blurThumb10, post.blurThumb20, post.blurThumb30, post.blurThumb40, post.blurThumb50};
        int[] blueInRed = new int[5];
        // Thumbnails are tapped from the weakest blur to the strongest, each after the previous
        // reblur is done.
        for (int i = 0; i < thumbs.length; i++) {
            Bitmap before = preview(post);
            thumbs[i].performClick();
            assertEquals(View.VISIBLE, post.progressRoot.getVisibility());
            await(() -> post.progressRoot.getVisibility() == View.GONE);
            Bitmap shown = preview(post);
            // Each reblur gives a new bitmap rather than drawing into the old one.
            assertNotSame(before, shown);
            assertSame(post.previewBitmap, shown);
            assertSize(480, 600, shown);
            // (240, 280) lies inside the photo, which spans x 40 to 440, so the blur does not
            // touch it.
            assertColor(RED, shown.getPixel(240, 280)); // the photo stays sharp
            // at the side, 20 px above the red/blue edge: the stronger the blur, the more blue
            blueInRed[i] = Color.blue(shown.getPixel(5, 280));
            if (i > 0) {
                // Strictly more blue at each step: each strength blurs more than the one before.
                assertTrue(i + ": " + blueInRed[i - 1] + " !< " + blueInRed[i], blueInRed[i] > blueInRed[i - 1]);
            }
        }
    }

    @Test
    public void sideColourGradientFromTheEdgesThenBarsThenOneColour() throws Exception {
        FullPost post = portrait();
        post.sideColorTool.performClick();
        // The side colour tool opens the colour tool container.
        assertEquals(View.VISIBLE, post.findViewById(R.id.relative_layout_color_tool_container).getVisibility());
        assertEquals("Top", post.topGradientButton.getText().toString());
        assertEquals("Bottom", post.bottomGradientButton.getText().toString());
        // For this red-over-blue photo the gradient starts red and ends blue.
        assertEquals(RED, post.startColor);
        assertEquals(BLUE, post.endColor);
        Bitmap shown = preview(post);
        assertSize(480, 600, shown);
        assertColor(RED, shown.getPixel(0, 0));
        assertColor(BLUE, shown.getPixel(0, 599));
        int middle = shown.getPixel(0, 300);
        // Halfway down, the side mixes both ends, so red and blue each stay above 100.
        assertTrue(Color.red(middle) > 100 && Color.blue(middle) > 100);
        assertColor(BLUE, shown.getPixel(240, 590)); // the photo on top

        // The top button shows only the top colour bar.
        post.topGradientButton.performClick();
        assertEquals(View.VISIBLE, post.topColorBar.getVisibility());
        assertEquals(View.GONE, post.bottomColorBar.getVisibility());
        // Idling lays the bar out, so its width is known before the touch.
        ShadowLooper.idleMainLooper();
        // A tap in the middle of the top bar sets startColor to a colour other than red.
        touch(post.topColorBar, post.topColorBar.getWidth() * 0.5f, 5, 0);
        int top = post.startColor;
        assertNotEquals(RED, top);
        assertEquals(BLUE, post.endColor); // the bottom end stays
        assertColor(top, preview(post).getPixel(0, 0));
        assertColor(BLUE, preview(post).getPixel(0, 599));

        post.bottomGradientButton.performClick();
        assertEquals(View.VISIBLE, post.bottomColorBar.getVisibility());
        assertEquals(View.GONE, post.topColorBar.getVisibility());
        ShadowLooper.idleMainLooper();
        // A tap at 90% of the bottom bar's width picks the end colour; the start colour kept from
        // the top bar stays.
        touch(post.bottomColorBar, post.bottomColorBar.getWidth() * 0.9f, 5, 0);
        int bottom = post.endColor;
        assertNotEquals(top, bottom);
        assertEquals(top, post.startColor);
        shown = preview(post);
        assertColor(top, shown.getPixel(0, 0));
        assertColor(bottom, shown.getPixel(0, 599));

        // Single colour hides the bottom bar; a swatch then fills the whole side, top and bottom
        // alike.
        post.singleColorButton.performClick();
        assertEquals(View.GONE, post.bottomColorBar.getVisibility());
        int colour = tapSwatch(post, R.id.rvColors, 0); // the first pick colours
        shown = preview(post);
        assertColor(colour, shown.getPixel(0, 0));
        assertColor(colour, shown.getPixel(0, 599));
        // The photo is still drawn over the fill.
        assertColor(RED, shown.getPixel(240, 10));
    }

    @Test
    public void freeSquareIsACanvasOfTheLongerSideWithTheMovablePhoto() throws Exception {
        FullPost post = portrait();
        post.freeNoCropLayout.performClick();
        // The square's side is the photo's longer side: 600 for a 400 x 600 photo.
        assertSize(600, 600, post.squareBitmap);
        // The tool's label takes the selected colour.
        assertEquals(post.getResources().getColor(R.color.tool_selected_color), post.freeNoCropText.getCurrentTextColor());
        ImageView moving = addedImage(post.photoEditorView, post.photoEditorView.getSource(), 400, 600);
        // The movable image shows sourceBitmap itself rather than a copy.
        assertSame(post.sourceBitmap, bitmapOf(moving));

        post.singleColorButton.performClick();
        int colour = tapSwatch(post, R.id.rvColors, 3);
        Bitmap shown = preview(post);
        // Swatches fill squareBitmap, which is then the shown bitmap.
        assertSame(post.squareBitmap, shown);
        assertColor(colour, shown.getPixel(0, 0));
        // Even the centre takes the swatch colour: the photo is a separate view on top, not drawn
        // into this bitmap.
        assertColor(colour, shown.getPixel(300, 300));
        // A second swatch recolours the same square.
        int other = tapSwatch(post, R.id.rvColors, 10);
        assertColor(other, preview(post).getPixel(599, 599));
    }

    @Test
    public void rotateTurnsPreviewPhotoAndThumbnailsAndSwapsLabels() throws Exception {
        FullPost post = portrait();
        post.sideColorTool.performClick();
        assertEquals("Top", post.topGradientButton.getText().toString());
        post.rotateButton.performClick();
        Bitmap shown = preview(post);
        // A quarter turn swaps the preview's sides: 480 x 600 becomes 600 x 480.
        assertSize(600, 480, shown);
        assertColor(RED, shown.getPixel(590, 240)); // the top is now on the right
        assertColor(BLUE, shown.getPixel(10, 240));
        // The working and source bitmaps turn as well: 400 x 600 becomes 600 x 400.
        assertSize(600, 400, post.workingBitmap);
        assertSize(600, 400, post.sourceBitmap);
        // The gradient ends are now left and right, and the labels follow.
        assertEquals("Left", post.topGradientButton.getText().toString());
        assertEquals("Right", post.bottomGradientButton.getText().toString());
        Bitmap thumb = bitmapOf(post.blurThumb30);
        // The 400 px thumbnail is rebuilt turned: red at the right edge, blue at the left.
        assertColor(RED, thumb.getPixel(390, 200));
        assertColor(BLUE, thumb.getPixel(10, 200));

        // the blur tool shows the turned preview
        post.sideBlurTool.performClick();
        // After rotation the blur tool shows the current previewBitmap, already turned.
        assertSame(post.previewBitmap, preview(post));
        assertSize(600, 480, post.previewBitmap);
        assertColor(RED, post.previewBitmap.getPixel(590, 240));

        // the turned photo now blurs as a landscape one: on a square
        post.blurThumb10.performClick();
        await(() -> post.progressRoot.getVisibility() == View.GONE);
        // A 600 x 400 photo blurs onto a 600 x 600 square, as in the landscape case.
        assertSize(600, 600, preview(post));

        post.rotateButton.performClick();
        assertEquals("Top", post.topGradientButton.getText().toString());
        // A second turn gives back the portrait shape, and the labels return to Top.
        assertSize(400, 600, post.workingBitmap);
        // Two quarter turns put the blue half at the top of the thumbnail.
        assertColor(BLUE, bitmapOf(post.blurThumb30).getPixel(200, 10)); // 180 degrees from the first
    }

    @Test
    public void textIsAddedWithItsStyleAndALongPressEditsIt() throws Exception {
        FullPost post = portrait();
        // Opens AddTextFragment; idling lets the fragment's views exist before they are used.
        post.addTextButton.performClick();
        ShadowLooper.idleMainLooper();
        AddTextFragment panel = post.addTextFragment;
        panel.textInput.setText("Hello");
        int colour = tapSwatch(post, R.id.color_picker_recyclerView, 0);
        panel.serifText.performClick();
        panel.leftAlignButton.performClick();
        // Done adds a text view with the chosen colour, typeface and alignment.
        post.findViewById(R.id.doneButton).performClick();
        TextView added = text(post.photoEditorView, "Hello");
        assertEquals(colour, added.getCurrentTextColor());
        assertSame(Typeface.SERIF, added.getTypeface());
        // A relative mask is used because left alignment is set as START.
        assertEquals(Gravity.START, added.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        View graphic = added;
        // Climbs to the editor view's direct child, the graphic's root, which receives the
        // touches.
        while (graphic.getParent() != post.photoEditorView) {
            graphic = (View) graphic.getParent();
        }
        touch(graphic, graphic.getWidth() / 2f, graphic.getHeight() / 2f, 0); // a tap only selects it (photoeditor 3.0.2)
        // After a mere tap the tool row stays visible.
        assertEquals(View.VISIBLE, post.noCropToolLayout.getVisibility());
        touch(graphic, graphic.getWidth() / 2f, graphic.getHeight() / 2f, 800); // a long press opens it for editing
        ShadowLooper.idleMainLooper();
        // While the text is being edited the tool row is invisible, and a new fragment opens,
        // filled with the current text.
        assertEquals(View.INVISIBLE, post.noCropToolLayout.getVisibility());
        assertNotSame(panel, post.addTextFragment);
        assertEquals("Hello", post.addTextFragment.textInput.getText().toString());
        post.addTextFragment.textInput.setText("World");
        int other = tapSwatch(post, R.id.color_picker_recyclerView, 3);
        post.addTextFragment.monospaceText.performClick();
        post.addTextFragment.rightAlignButton.performClick();
        post.findViewById(R.id.doneButton).performClick();
        assertEquals(View.VISIBLE, post.noCropToolLayout.getVisibility());
        // The edit changes the same TextView in place and adds no new one.
        assertSame(added, text(post.photoEditorView, "World"));
        assertEquals(other, added.getCurrentTextColor());
        assertSame(Typeface.MONOSPACE, added.getTypeface());
        // Right alignment is checked with the absolute mask, so RIGHT rather than END is expected.
        assertEquals(Gravity.RIGHT, added.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // the next edit starts from the text's own colour; close puts the text back unchanged
        touch(graphic, graphic.getWidth() / 2f, graphic.getHeight() / 2f, 800);
        ShadowLooper.idleMainLooper();
        AddTextFragment edit = post.addTextFragment;
        // The edit panel starts from the text's current colour.
        assertEquals(other, edit.selectedColor);
        edit.textInput.setText("Gone?");
        post.findViewById(R.id.closeButtonAddTextFragment).performClick();
        ShadowLooper.idleMainLooper();
        // Close removes the panel and discards "Gone?": the text, its colour and its place in the
        // editor stay as they were.
        assertFalse(edit.isAdded());
        assertEquals(View.VISIBLE, post.noCropToolLayout.getVisibility());
        assertSame(added, text(post.photoEditorView, "World"));
        assertEquals(other, added.getCurrentTextColor());
        assertSame(post.photoEditorView, graphic.getParent());
    }

    @Test
    public void galleryImageIsAddedOnTop() throws Exception {
        FullPost post = portrait();
        post.openGalleryButton.performClick();
        // The button shows a toast, then starts a chooser that wraps an ACTION_PICK for images.
        assertEquals("Choose an Image", ShadowToast.getTextOfLatestToast());
        Intent chooser = Shadows.shadowOf(post).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        ImageView source = post.photoEditorView.getSource();
        // A cancelled pick adds nothing on top.
        Shadows.shadowOf(post).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(addedImage(post.photoEditorView, source, 60, 90));
        Uri picked = photo("picked.png", 60, 90, GREEN, GREEN);
        // A picked 60 x 90 image is added on top and is found by that size.
        Shadows.shadowOf(post).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertColor(GREEN, bitmapOf(addedImage(post.photoEditorView, source, 60, 90)).getPixel(30, 45));
    }

    /** Stands in for the media store: records the files the scanner is asked to scan. */
    public static class ScanRecorder extends ContentProvider {
        /**
         * Static, so the test can read what the provider instance made by Robolectric received; a
         * concurrent list, so a scan reported from another thread is seen.
         */
        static final java.util.List<String> scanned = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Each call is stored as "method:arg", such as scan_file and the file's path.
            scanned.add(method + ":" + arg);
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static class ReadyAd extends MaxInterstitialAd {
        /**
         * Counts showAd calls; isReady always answers true, so the save flow can always choose the
         * ad.
         */
        int shown;

        ReadyAd(Activity activity) {
            super(activity.getString(R.string.interstitial_save), activity);
        }

        @Override public boolean isReady() { return true; }
        @Override public void showAd() { shown++; }
    }

    static File[] saved(Activity activity) {
        // Saves go to the app's external pictures folder, the folder BitmapUtils.getOutputFile
        // writes into.
        return activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
    }

    /** Taps save and waits until the progress closes; returns the dialog shown last. */
    static Dialog save(FullPost post) throws InterruptedException {
        post.saveButton.performClick();
        Dialog progress = post.progressDialog;
        // The progress dialog has to be up at once, before any background work ends.
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
        // The latest dialog is the rating prompt when one was shown, and otherwise the progress
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void saveWritesScansThenAdOrRatingPrompt() throws Exception {
        // Cleared first, since the static list outlives earlier tests.
        ScanRecorder.scanned.clear();
        // Registers the recorder under the media authority, so scan requests reach it.
        Robolectric.setupContentProvider(ScanRecorder.class, "media");
        FullPost post = portrait();
        ReadyAd ad = new ReadyAd(post);
        post.interstitialAd = ad;
        assertNull(save(post).findViewById(R.id.btYes_ratus));
        File file = new File(post.savedImageUri.getPath());
        // The saved uri points at the one file in the pictures folder.
        assertEquals(saved(post)[0], file);
        assertNotNull(android.graphics.BitmapFactory.decodeFile(file.getPath()));
        // The scan can arrive after the save ends, so it is awaited.
        await(() -> !ScanRecorder.scanned.isEmpty());
        assertEquals("scan_file:" + file.getCanonicalPath(), ScanRecorder.scanned.get(0));
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ad.shown); // no prompt due: the ready ad shows

        // five days after the first save: the second still gets the ad, the third the rating prompt alone
        SharedPreferences prefs = post.getSharedPreferences("apprater", 0);
        // Moves the first-launch time back five days and one minute, so the prompt's age rule is
        // met.
        prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - TimeUnit.DAYS.toMillis(5) - 60000).commit();
        assertNull(save(post).findViewById(R.id.btYes_ratus));
        assertEquals(2, ad.shown);
        Dialog prompt = save(post);
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.findViewById(R.id.btYes_ratus));
        assertEquals(2, ad.shown);
        // Each save writes its own file: three saves, three files.
        assertEquals(3, saved(post).length);
    }

    @Test
    public void shareSavesOnceAndOffersTheFile() throws Exception {
        FullPost post = portrait();
        post.shareButton.performClick();
        // Share first saves, with the progress dialog up.
        assertTrue(post.progressDialog.isShowing());
        await(() -> Shadows.shadowOf(post).peekNextStartedActivity() != null);
        assertFalse(post.progressDialog.isShowing());
        Intent send = Shadows.shadowOf(post).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The share intent grants read access to its content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is served by the app's FileProvider authority, and its last segment is the
        // saved file's name.
        assertEquals(post.getString(R.string.file_provider), stream.getAuthority());
        assertEquals(saved(post)[0].getName(), stream.getLastPathSegment());

        post.shareButton.performClick(); // already saved: offered at once, not saved again
        Intent again = Shadows.shadowOf(post).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The second share offers the same uri.
        assertEquals(stream, again.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, saved(post).length);
    }

    @Test
    public void editSavesThenOpensThePhotoEditor() throws Exception {
        FullPost post = portrait();
        post.editButton.performClick();
        assertTrue(post.progressDialog.isShowing());
        // Edit saves first, then starts PhotoEditor.
        await(() -> Shadows.shadowOf(post).peekNextStartedActivity() != null);
        Intent open = Shadows.shadowOf(post).getNextStartedActivity();
        assertEquals(PhotoEditor.class.getName(), open.getComponent().getClassName());
        // PhotoEditor gets the saved file's own file uri.
        assertEquals(Uri.fromFile(saved(post)[0]), open.getData());
        assertFalse(post.progressDialog.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        FullPost post = portrait();
        post.onBackPressed();
        // The first back press only warns, and the screen stays.
        assertEquals("Press Again To Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        // After 2.1 s the two-second window has passed, so the next press warns again.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS); // too late: warns again
        // Clearing the toasts makes sure the next check sees a new warning.
        ShadowToast.reset();
        post.onBackPressed();
        assertEquals("Press Again To Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        post.onBackPressed();
        // A second press within the window finishes the screen.
        assertTrue(post.isFinishing());
    }

    @Test
    public void squarePhotoShowsAsItIsAndHasNoBlur() throws Exception {
        FullPost post = open(photo("square.png", 400, 400, RED, BLUE), false);
        Bitmap shown = preview(post);
        // A square photo is shown as sourceBitmap itself, and no preview is built.
        assertSame(post.sourceBitmap, shown);
        assertNull(post.previewBitmap);
        // Waits until the blur tool icon and the last thumbnail are drawn.
        await(() -> post.imgBlurTool.getDrawable() != null && post.blurThumb50.getDrawable() != null);
        post.blurThumb30.performClick();
        // On a square photo a blur tap only toasts and leaves the preview as it was.
        assertEquals("Choose non-square Image", ShadowToast.getTextOfLatestToast());
        assertSame(shown, preview(post));
        post.sideColorTool.performClick();
        // For a square photo the gradient labels read Left and Right.
        assertEquals("Left", post.topGradientButton.getText().toString());
        assertEquals("Right", post.bottomGradientButton.getText().toString());
    }

    @Test
    public void unreadablePhotoOnlyToasts() throws Exception {
        FullPost missing = start(Uri.fromFile(new File("/no/such/photo.png")), false);
        // A missing file only toasts, and no bitmap is loaded.
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        assertNull(missing.originalBitmap);

        File notImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(notImage)) {
            out.write("not a photo".getBytes());
        }
        FullPost unreadable = start(Uri.fromFile(notImage), false);
        // A file that does not decode toasts this text, and sourceBitmap stays null.
        assertEquals("Null pointer Exception", ShadowToast.getTextOfLatestToast());
        assertNull(unreadable.sourceBitmap);
        assertNotNull(unreadable.bottomColorBar); // the rest of the screen is still set up
    }
}
