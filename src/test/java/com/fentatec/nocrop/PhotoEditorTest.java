/*
 * Robolectric tests that start the photo editor activity with an intent whose data is a file Uri
 * of a generated bitmap, then drive it through clicks, seek bars and synthetic touch events and
 * read back the bitmaps its views show. Static helpers build and write test photos, open the
 * editor, wait for its background work, find panels by their container id and lay out RecyclerView
 * rows so their holders exist. Each test opens its own editor through open(), which idles the main
 * looper and, when a photo is given, waits until the filter strip holds all 17 entries before any
 * tool is touched. Some tests read static state kept by other classes, such as
 * ThumbnailsManager.processedThumbnails, StickerPagerAdapter.fragments and the scan list of
 * FullPostTest.ScanRecorder.
 */
package com.fentatec.nocrop;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.editor.fragments.BrushSettingsFragment;
import app.editor.fragments.EmojiFragment;
import app.editor.fragments.EraserFragment;
import app.editor.fragments.FilterFragment;
import app.editor.fragments.FilterLoader;
import sticker.StickerPagerAdapter;
import sticker.StickerResources;
import sticker.StickerTabsFragment;

import photofilters.ThumbnailItem;
import photofilters.ThumbnailsManager;

/** The photo editor screen, opened as the app opens it (a photo Uri as intent data), driven through its views. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    /** Mid tones, which every filter changes. */
    static final int RED = 0xFFD03020, GREEN = 0xFF30C050, BLUE = 0xFF3050D0, YELLOW = 0xFFE0D040;

    /** A w x h photo in four quadrants: red, green above; blue, yellow below. */
    static Bitmap quadrants(int w, int h) {
        // ARGB_8888 keeps each set colour exactly, which the tests rely on when they compare
        // pixels with assertEquals.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] colours = {RED, GREEN, BLUE, YELLOW};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The row half picks 0 or 2 and the column half adds 0 or 1; in a 200 x 120 photo,
                // pixel (150, 10) gives 0 + 1, GREEN, and pixel (150, 100) gives 2 + 1, YELLOW.
                b.setPixel(x, y, colours[(y < h / 2 ? 0 : 2) + (x < w / 2 ? 0 : 1)]);
            }
        }
        return b;
    }

    static Uri write(Bitmap b, String name, Bitmap.CompressFormat format) throws Exception {
        // The file goes in the application's cache directory, and a second write with the same
        // name replaces the first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoded pixels match the quadrant colours exactly; JPEG is
            // lossy, which is why the rotation test checks colours only against thresholds.
            b.compress(format, 100, out);
        }
        // A file Uri, whose getPath() the rotation test passes to ExifInterface.
        return Uri.fromFile(file);
    }

    static PhotoEditor open(Uri photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditor.class);
        intent.setData(photo);
        // setup() takes the activity through its start-up lifecycle to a resumed, visible state
        // before the test sees it.
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, intent).setup().get();
        // Runs tasks already posted to the main thread, such as fragment transactions made during
        // start-up.
        idle();
        // With no photo the strip never reaches 17 entries, so the wait would fail; the no-photo
        // test waits on the thumbnail manager instead.
        if (photo != null) {
            filters(editor); // lets the filter strip's loader thread finish
        }
        return editor;
    }

    static PhotoEditor open() throws Exception {
        // 200 x 120 is the size the save test expects back in the written file.
        return open(write(quadrants(200, 120), "photo.png", Bitmap.CompressFormat.PNG));
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Bounded wait for background work, running the main looper meanwhile. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 400 polls 25 ms apart, about ten seconds, idling the main looper each time so
        // results that background threads post back get to run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // On timeout the assertion fails with the given description.
        assertTrue(what, done.getAsBoolean());
        // After the condition holds, four more short idles let tasks posted just after it, such as
        // view updates, run before the test reads state.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T panel(PhotoEditor editor, int containerId) {
        // Returns null when the container holds no fragment; a wrong fragment type throws
        // ClassCastException where the caller assigns the result.
        return (T) editor.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The filter panel, once its strip has loaded. */
    static FilterFragment filters(PhotoEditor editor) throws InterruptedException {
        // The filter panel fills the tool container from start-up, which open() relies on when it
        // calls this.
        FilterFragment fragment = panel(editor, R.id.fragment_tool_container);
        // 17 is Normal plus the sixteen filters.
        await("filter strip loaded", () -> fragment.filters.size() == 17);
        return fragment;
    }

    /** The row view at position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // The first pass may only record the scroll; the second measure and layout lets it take
        // effect, so a holder for a position beyond the first screen exists.
        for (int pass = 0; pass < 2; pass++) {
            list.scrollToPosition(position);
            // A fixed 1000 x 600 exact size gives the list room to lay out rows without a real
            // window; a position still not laid out makes the holder lookup null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 600);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The bitmap an ImageView shows. */
    static Bitmap bitmap(View imageView) {
        // Works only for an ImageView holding a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    static Bitmap resource(int drawable) {
        // Decoded anew on each call, so callers compare it by pixels with sameAs, never by
        // identity.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
    }

    static Bitmap shown(PhotoEditor editor) {
        return bitmap(editor.photoEditorView.getSource());
    }

    /** The views the editor added on the photo (texts, emoji, stickers): after its source, filter and drawing views. */
    static List<View> added(PhotoEditor editor) {
        List<View> views = new ArrayList<>();
        // Children keep the order they were added in, so the first text or sticker added is
        // element 0 of the list.
        for (int i = 3; i < editor.photoEditorView.getChildCount(); i++) {
            views.add(editor.photoEditorView.getChildAt(i));
        }
        return views;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching, rather than calling onTouchEvent, runs touch listeners and routes the event
        // to children as on a device.
        view.dispatchTouchEvent(event);
        // obtain() takes events from a shared pool, so each is recycled once dispatched.
        event.recycle();
    }

    /** A finger drawn across the middle of the photo, left to right. */
    static void dragAcrossPhoto(PhotoEditor editor) {
        View source = editor.photoEditorView.getSource();
        // Coordinates are in the parent's space, since the touches go to photoEditorView and the
        // source's left and top are offsets within it.
        float y = source.getTop() + source.getHeight() / 2f;
        touch(editor.photoEditorView, MotionEvent.ACTION_DOWN, source.getLeft() + 10, y);
        // Moves step 10 px; for a source spanning 0 to 200 they run from 20 to 180, seventeen
        // moves between the down at 10 and the up at 190.
        for (int x = source.getLeft() + 20; x < source.getRight() - 10; x += 10) {
            touch(editor.photoEditorView, MotionEvent.ACTION_MOVE, x, y);
        }
        // The up ends the stroke so the drawing view keeps it.
        touch(editor.photoEditorView, MotionEvent.ACTION_UP, source.getRight() - 10, y);
        idle();
    }

    /** The drawing layer alone, as a bitmap: what the brush drew and the eraser left. */
    static int drawnAtPhotoCentre(PhotoEditor editor) {
        View drawing = editor.photoEditorView.getDrawingView$photoeditor_release();
        // Drawing only this view leaves out the photo beneath, so an alpha of 0 means nothing is
        // drawn there.
        Bitmap layer = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        drawing.draw(new Canvas(layer));
        View source = editor.photoEditorView.getSource();
        // The photo's centre is in the parent's coordinates; subtracting the drawing view's left
        // and top gives the same point inside the layer.
        return layer.getPixel(source.getLeft() + source.getWidth() / 2 - drawing.getLeft(),
                source.getTop() + source.getHeight() / 2 - drawing.getTop());
    }

    static int circlePixel(PhotoEditor editor, int x, int y) {
        // The tests read the preview at (100, 100), the circle's centre, and at points straight
        // below it to find its radius.
        return bitmap(editor.circleView).getPixel(x, y);
    }

    static AddTextFragment openText(PhotoEditor editor) {
        // The text tool puts an AddTextFragment into the text container.
        editor.findViewById(R.id.textAddView).performClick();
        idle();
        return panel(editor, R.id.fragment_container_text);
    }

    static TextView addedText(View graphic) {
        // Emoji graphics use this same text view id, as the emoji test shows.
        return graphic.findViewById(R.id.tvPhotoEditorText);
    }

    // The photo shows upright; one over 2500 px is downscaled.
    @Test
    public void openingShowsThePhotoUprightAndDownscalesABigOne() throws Exception {
        // 40 x 20, left half red and right half blue, so a turn shows in which half ends up on
        // top.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                photo.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
            }
        }
        Uri jpeg = write(photo, "rotated.jpg", Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // Only the EXIF tag changes; the stored pixels stay 40 x 20, so the upright result must
        // come from the editor applying the tag.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        PhotoEditor editor = open(jpeg);
        Bitmap shown = shown(editor);
        // A quarter turn swaps the sides: 40 x 20 becomes 20 x 40.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
        // Turned a quarter clockwise: the left (red) half is now on top.
        assertTrue(Color.red(shown.getPixel(10, 5)) > 200 && Color.blue(shown.getPixel(10, 5)) < 60);
        // The bottom half is the former right half, blue.
        assertTrue(Color.blue(shown.getPixel(10, 35)) > 200 && Color.red(shown.getPixel(10, 35)) < 60);

        // 2600 x 52 is over the limit in width only.
        PhotoEditor big = open(write(quadrants(2600, 52), "big.png", Bitmap.CompressFormat.PNG));
        // Scaled by 2500 / 2600 on both sides: 52 x 2500 / 2600 = 50; the wait covers a downscale
        // that ends off the main thread.
        await("downscaled", () -> big.sourceBitmap.getWidth() == 2500);
        assertEquals(50, big.sourceBitmap.getHeight());
        // The shown bitmap is the very object kept as the source.
        assertSame(big.sourceBitmap, shown(big));
        // The latest dialog shown is no longer showing once loading has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Opening with no photo data shows no photo, and the tools still open.
    @Test
    public void openingWithNoPhotoDataShowsNoPhotoAndToolsStillOpen() throws Exception {
        // A null Uri also makes open() skip the filter-strip wait.
        PhotoEditor editor = open(null);
        assertNull(editor.sourceBitmap);
        assertNull(editor.photoEditorView.getSource().getDrawable());
        // The filter loader still runs and leaves exactly one entry in the shared processed list.
        await("filter loader done", () -> ThumbnailsManager.processedThumbnails.size() == 1);
        FilterFragment strip = panel(editor, R.id.fragment_tool_container);
        // The strip lists nothing without a photo.
        assertEquals(0, strip.adapter.getItemCount());

        // The brush tool still swaps the filter panel out of the tool container.
        editor.findViewById(R.id.brushView).performClick();
        idle();
        assertTrue(panel(editor, R.id.fragment_tool_container) instanceof BrushSettingsFragment);
        // The activity keeps running without a photo.
        assertFalse(editor.isFinishing());
    }

    // The strip lists Normal and the sixteen filters; a tap filters the photo; "show original" shows it while held.
    @Test
    public void filtersListThumbnailsApplyAndShowOriginalWhileHeld() throws Exception {
        PhotoEditor editor = open();
        editor.findViewById(R.id.filterView).performClick();
        idle();
        FilterFragment strip = filters(editor);
        // Listed in strip order, positions 1 to 16; position 0 is Normal.
        int[] names = {R.string.struck, R.string.clarendon, R.string.oldman, R.string.mars, R.string.rise,
                R.string.april, R.string.amazon, R.string.starlit, R.string.whisper, R.string.lime, R.string.haan,
                R.string.bluemess, R.string.adele, R.string.cruz, R.string.metropolis, R.string.audrey};
        RecyclerView list = strip.getView().findViewById(R.id.recycler);
        assertEquals(17, list.getAdapter().getItemCount());
        // Entry 0's image serves as the reference each filtered thumbnail must differ from.
        Bitmap normal = strip.filters.get(0).image;
        for (int i = 0; i < 17; i++) {
            View row = row(list, i);
            // Row 0 reads the literal "Normal"; row i reads names[i - 1].
            assertEquals(i == 0 ? "Normal" : editor.getString(names[i - 1]),
                    ((TextView) row.findViewById(R.id.filter_name)).getText().toString());
            Bitmap thumbnail = bitmap(row.findViewById(R.id.filter_thumbnail));
            // Every thumbnail is 300 px wide whatever the photo's size.
            assertEquals(300, thumbnail.getWidth());
            if (i > 0) {
                // sameAs compares size and pixels, so this fails for a filter that leaves the
                // photo as it was.
                assertFalse("filter " + i + " changes its thumbnail", thumbnail.sameAs(normal));
            }
        }
        // The Normal thumbnail is the photo's: red top left, yellow bottom right.
        assertEquals(RED, normal.getPixel(20, 20));
        // (280, 280) lies in the bottom right quarter of the thumbnail.
        assertEquals(YELLOW, normal.getPixel(280, 280));

        // Position 2 is names[1].
        row(list, 2).performClick(); // Clarendon
        // The filter result becomes editedBitmap and is shown, while the source's pixels stay as
        // they were.
        assertSame(editor.editedBitmap, shown(editor));
        assertNotEquals(RED, editor.editedBitmap.getPixel(20, 20));
        assertEquals(RED, editor.sourceBitmap.getPixel(20, 20));

        // Normal shows pixels equal to the source again.
        row(list, 0).performClick();
        assertTrue(shown(editor).sameAs(editor.sourceBitmap));

        // A reload renders off the UI thread, and the shown list changes only on it.
        List<ThumbnailItem> before = new ArrayList<>(strip.filters);
        // The loader runs here on a plain thread and is joined, so everything it does off the UI
        // thread is over before the checks.
        Thread reload = new Thread(new FilterLoader(strip));
        reload.start();
        reload.join();
        // Right after the join the list is unchanged, so its new contents must be posted to the
        // main looper.
        assertEquals(before, strip.filters);
        // Running the posted task swaps the list in.
        idle();
        assertEquals(17, strip.filters.size());
        // The reload makes new items rather than reusing the old ones.
        assertNotSame(before.get(0), strip.filters.get(0));

        // Position 13 is names[12].
        row(list, 13).performClick(); // Adele: grey
        Bitmap filtered = shown(editor);
        View showOriginal = editor.findViewById(R.id.show_original_fab);
        // While pressed, the source itself is shown; on release the same filtered bitmap returns.
        touch(showOriginal, MotionEvent.ACTION_DOWN, 5, 5);
        assertSame(editor.sourceBitmap, shown(editor));
        touch(showOriginal, MotionEvent.ACTION_UP, 5, 5);
        assertSame(filtered, shown(editor));
        // Shows the filtered image differs from the source, so the identity checks above could
        // tell them apart.
        assertFalse(filtered.sameAs(editor.sourceBitmap));
    }

    // The brush panel shows; size, opacity and colour set the brush and its preview; a drag draws.
    @Test
    public void brushSettingsShapeTheBrushAndADragDraws() throws Exception {
        PhotoEditor editor = open();
        // The brush tool opens its settings panel and switches the editor into drawing mode.
        editor.findViewById(R.id.brushView).performClick();
        idle();
        BrushSettingsFragment brush = panel(editor, R.id.fragment_tool_container);
        assertEquals(View.VISIBLE, editor.toolContainer.getVisibility());
        assertTrue(editor.photoEditor.getBrushDrawableMode());

        View colours = brush.getView().findViewById(R.id.color_seek_bar);
        // A press and release at 30% of the bar's width, halfway down, picks a colour from it.
        touch(colours, MotionEvent.ACTION_DOWN, colours.getWidth() * 0.3f, colours.getHeight() / 2f);
        touch(colours, MotionEvent.ACTION_UP, colours.getWidth() * 0.3f, colours.getHeight() / 2f);
        int colour = editor.brushColor;
        // A colour of 0 would mean nothing was picked.
        assertNotEquals(0, colour);
        assertEquals(colour, editor.photoEditor.getBrushColor());
        // The preview circle's centre takes the picked colour.
        assertEquals(colour, circlePixel(editor, 100, 100));

        // Progress maps to brush size one to one.
        brush.brushSizeSeekBar.setProgress(30);
        assertEquals(30f, editor.photoEditor.getBrushSize(), 0f);
        assertEquals(colour, circlePixel(editor, 100, 100 + 15)); // radius: size - 10
        // 25 px below the centre lies beyond the 20 px radius, so it is transparent.
        assertEquals(0, circlePixel(editor, 100, 100 + 25));

        // Opacity is kept in the brush settings as the raw progress value.
        brush.opacitySeekBar.setProgress(40);
        assertEquals(Integer.valueOf(40), editor.brushSettings.getShapeOpacity());
        assertEquals(96, Color.alpha(circlePixel(editor, 100, 100))); // 40 x 2.4
        // Changing opacity leaves the brush colour as it was.
        assertEquals(colour, editor.photoEditor.getBrushColor());

        dragAcrossPhoto(editor);
        int drawn = drawnAtPhotoCentre(editor);
        // The stroke's alpha is the raw progress, 40 of 255, while the preview's is 96; the small
        // tolerances allow for anti-aliased edges.
        assertEquals(40, Color.alpha(drawn), 2);
        assertEquals(Color.red(colour), Color.red(drawn), 8);
        assertEquals(Color.green(colour), Color.green(drawn), 8);
        assertEquals(Color.blue(colour), Color.blue(drawn), 8);
    }

    // The eraser panel shows; its size sets the eraser; a drag erases what the brush drew.
    @Test
    public void eraserSizeSetsTheEraserAndADragErases() throws Exception {
        PhotoEditor editor = open();
        // The brush draws a stroke first so the eraser has something to remove.
        editor.findViewById(R.id.brushView).performClick();
        idle();
        dragAcrossPhoto(editor);
        // A non-zero alpha at the centre shows the stroke is there.
        assertNotEquals(0, Color.alpha(drawnAtPhotoCentre(editor)));

        editor.findViewById(R.id.eraserView).performClick();
        idle();
        EraserFragment eraser = panel(editor, R.id.fragment_tool_container);
        assertEquals(View.VISIBLE, editor.toolContainer.getVisibility());
        dragAcrossPhoto(editor); // erases before the size bar is touched
        // The centre of the drawing layer is transparent again.
        assertEquals(0, Color.alpha(drawnAtPhotoCentre(editor)));

        // Progress maps to eraser size one to one.
        eraser.eraserSeekBar.setProgress(30);
        assertEquals(30f, editor.photoEditor.getEraserSize(), 0f);
        assertEquals(Color.BLACK, circlePixel(editor, 100, 100 + 20)); // radius: size + 5 - 10
        // 30 px below the centre lies outside the 25 px radius, so it is transparent.
        assertEquals(0, circlePixel(editor, 100, 100 + 30));
    }

    // The text panel; what is chosen is what the text gets; close cancels; a long press on the text edits it.
    @Test
    public void textPanelAddsCancelsAndEditsText() throws Exception {
        PhotoEditor editor = open();
        AddTextFragment text = openText(editor);
        assertEquals(View.VISIBLE, editor.textContainer.getVisibility());
        text.textInput.setText("Hello");
        RecyclerView colours = text.getView().findViewById(R.id.color_picker_recyclerView);
        // The assertions below expect swatch 6 to set the black resource colour.
        row(colours, 6).findViewById(R.id.color_picker_view).performClick();
        // Picking a font stores its Typeface in the panel.
        text.cinzelText.performClick();
        Typeface cinzel = text.typeface;
        assertNotSame(Typeface.DEFAULT, cinzel);
        text.leftAlignButton.performClick();
        // Done adds the text to the photo and closes the panel.
        text.getView().findViewById(R.id.doneButton).performClick();
        idle();

        assertEquals(View.GONE, editor.textContainer.getVisibility());
        assertEquals(1, added(editor).size());
        View graphic = added(editor).get(0);
        TextView shown = addedText(graphic);
        assertEquals("Hello", shown.getText().toString());
        assertEquals(editor.getResources().getColor(R.color.black), shown.getCurrentTextColor());
        assertSame(cinzel, shown.getTypeface());
        // Masking with the relative mask keeps START distinct from an absolute LEFT.
        assertEquals(Gravity.START, shown.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        AddTextFragment cancelled = openText(editor);
        cancelled.textInput.setText("Nope");
        // Close removes the panel without adding the text.
        cancelled.getView().findViewById(R.id.closeButtonAddTextFragment).performClick();
        idle();
        assertFalse(cancelled.isAdded());
        assertEquals(1, added(editor).size());

        // A long press opens a new panel instance holding the text's current values.
        AddTextFragment edit = longPressToEdit(editor, graphic);
        assertNotSame(cancelled, edit);
        assertEquals(View.VISIBLE, editor.textContainer.getVisibility());
        // The save button hides while a text is being edited.
        assertEquals(View.GONE, editor.saveFab.getVisibility());
        assertEquals("Hello", edit.textInput.getText().toString());
        edit.textInput.setText("World");
        // The assertions below expect swatch 3 to set the blue picker colour.
        row(edit.getView().findViewById(R.id.color_picker_recyclerView), 3)
                .findViewById(R.id.color_picker_view).performClick();
        edit.monospaceText.performClick();
        edit.rightAlignButton.performClick();
        edit.getView().findViewById(R.id.doneButton).performClick();
        idle();
        assertEquals(1, added(editor).size());
        // The edit changes the same TextView in place; no new graphic is added.
        assertSame(shown, addedText(added(editor).get(0)));
        assertEquals("World", shown.getText().toString());
        int blue = editor.getResources().getColor(R.color.blue_color_picker);
        assertEquals(blue, shown.getCurrentTextColor());
        assertSame(Typeface.MONOSPACE, shown.getTypeface());
        // Right alignment is checked with the absolute horizontal mask.
        assertEquals(Gravity.RIGHT, shown.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.GONE, editor.textContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.saveFab.getVisibility());

        // The next edit starts from the text's own colour; its close puts the text back unchanged.
        AddTextFragment again = longPressToEdit(editor, graphic);
        // The panel starts with the text's current colour selected.
        assertEquals(blue, again.selectedColor);
        again.textInput.setText("Gone?");
        again.getView().findViewById(R.id.closeButtonAddTextFragment).performClick();
        idle();
        assertFalse(again.isAdded());
        // The text remains, and is still the only graphic.
        assertEquals(Arrays.asList(graphic), added(editor));
        assertEquals("World", shown.getText().toString());
        assertEquals(blue, shown.getCurrentTextColor());
        assertEquals(View.VISIBLE, editor.saveFab.getVisibility());
    }

    /** The photo editor library opens a text for editing on a long press (on the text, not its corner's delete). */
    static AddTextFragment longPressToEdit(PhotoEditor editor, View graphic) {
        // Pressing the centre keeps away from the delete control in the graphic's corner.
        touch(graphic, MotionEvent.ACTION_DOWN, graphic.getWidth() / 2f, graphic.getHeight() / 2f);
        // Moving the main looper's clock on a second, past the long-press timeout, fires the
        // long-press callback while the finger is still down.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(graphic, MotionEvent.ACTION_UP, graphic.getWidth() / 2f, graphic.getHeight() / 2f);
        idle();
        return panel(editor, R.id.fragment_container_text);
    }

    // The emoji grid shows the emoji; a tap adds one to the photo.
    @Test
    public void emojiGridTapAddsTheEmoji() throws Exception {
        PhotoEditor editor = open();
        editor.findViewById(R.id.emojiView).performClick();
        idle();
        EmojiFragment emoji = panel(editor, R.id.fragment_container_emoji);
        assertEquals(View.VISIBLE, editor.emojiContainer.getVisibility());
        RecyclerView grid = emoji.getView().findViewById(R.id.rvEmoji);
        // One entry for each emoji, so the grid must hold as many items as the array.
        String[] codes = editor.getResources().getStringArray(R.array.photo_editor_emoji);
        assertEquals(codes.length, grid.getAdapter().getItemCount());
        // Drops the first two characters of the entry, parses the rest as a hexadecimal code point
        // and builds a String from it, so an emoji beyond the basic plane becomes a surrogate
        // pair.
        String second = new String(Character.toChars(Integer.parseInt(codes[1].substring(2), 16)));
        View row = row(grid, 1);
        assertEquals(second, ((TextView) row.findViewById(R.id.txtEmoji)).getText().toString());

        // Tapping a grid cell adds that emoji to the photo as a text graphic.
        row.performClick();
        idle();
        assertEquals(1, added(editor).size());
        assertEquals(second, addedText(added(editor).get(0)).getText().toString());
    }

    // Six tabs with their icons, each page with its stickers; a tap adds that sticker and closes the panel.
    @Test
    public void stickerTabsPagesAndTapAddsTheSticker() throws Exception {
        PhotoEditor editor = open();
        editor.findViewById(R.id.stickerView).performClick();
        idle();
        StickerTabsFragment stickers = panel(editor, R.id.fragment_container_emoji);
        assertEquals(View.VISIBLE, editor.emojiContainer.getVisibility());
        // One icon for each tab, in the same order as the pages.
        int[] icons = {R.drawable.tab_tatto_icon, R.drawable.sticker_santa_hat_1, R.drawable.sticker_goggle_2_225,
                R.drawable.sticker_jwellery_2, R.drawable.sticker_bow_tie_2, R.drawable.tab_thuglife_icon};
        int[][] pages = {StickerResources.TATTOO_STICKERS, StickerResources.SANTA_STICKERS,
                StickerResources.GOGGLE_STICKERS, StickerResources.JEWELLERY_STICKERS,
                StickerResources.BEARD_STICKERS, StickerResources.THUG_LIFE_STICKERS};
        assertEquals(6, stickers.tabLayout.getTabCount());
        for (int i = 0; i < 6; i++) {
            TabLayout.Tab tab = stickers.tabLayout.getTabAt(i);
            // The custom tab view's icon is compared pixel by pixel with the decoded resource.
            assertTrue("tab " + i, bitmap(tab.getCustomView().findViewById(R.id.tabView)).sameAs(resource(icons[i])));
            // Switching without animation, then idling, creates and lays out that page's fragment.
            stickers.viewPager.setCurrentItem(i, false);
            idle();
            // The adapter keeps its page fragments in a static list indexed by tab.
            RecyclerView grid = StickerPagerAdapter.fragments.get(i).getView().findViewById(R.id.rvSticker);
            assertEquals("page " + i, pages[i].length, grid.getAdapter().getItemCount());
            // The last item is checked so a page that binds too few stickers fails.
            View last = row(grid, pages[i].length - 1).findViewById(R.id.sticker_item_imageView);
            assertTrue("page " + i, bitmap(last).sameAs(resource(pages[i][pages[i].length - 1])));
        }

        RecyclerView thugLife = StickerPagerAdapter.fragments.get(5).getView().findViewById(R.id.rvSticker);
        // Taps the second sticker of the last page.
        row(thugLife, 1).findViewById(R.id.sticker_item_imageView).performClick();
        idle();
        // Applying a sticker closes the sticker panel.
        assertFalse(stickers.isAdded());
        assertEquals(1, added(editor).size());
        Bitmap sticker = bitmap(added(editor).get(0).findViewById(R.id.imgPhotoEditorImage));
        assertTrue(sticker.sameAs(resource(StickerResources.THUG_LIFE_STICKERS[1])));
        // Closing the panel removes its pages alone: the filter panel stays.
        assertFalse(StickerPagerAdapter.fragments.get(0).isAdded());
        assertTrue(panel(editor, R.id.fragment_tool_container) instanceof FilterFragment);

        // The screen destroyed with the panel open, after its state was saved (as on a rotation).
        ActivityController<PhotoEditor> screen = Robolectric.buildActivity(PhotoEditor.class, editor.getIntent()).setup();
        screen.get().findViewById(R.id.stickerView).performClick();
        idle();
        // No assertion follows; the test fails only if one of these lifecycle steps throws.
        screen.pause().stop().saveInstanceState(new Bundle()).destroy();
    }

    // A category's last index adds its sticker; one past it throws and adds nothing.
    @Test
    public void stickerCategoryLastIndexAndOnePast() throws Exception {
        PhotoEditor editor = open();
        editor.findViewById(R.id.stickerView).performClick();
        idle();
        // Index of the last beard sticker.
        int last = StickerResources.beards.length - 1;
        editor.applySticker(last, "beard");
        idle();
        assertEquals(1, added(editor).size());
        Bitmap sticker = bitmap(added(editor).get(0).findViewById(R.id.imgPhotoEditorImage));
        assertTrue(sticker.sameAs(resource(StickerResources.beards[last])));

        // The sticker panel closes on apply, so it is opened again before the next try.
        editor.findViewById(R.id.stickerView).performClick();
        idle();
        // One past the end reaches the array and throws before anything is added.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> editor.applySticker(last + 1, "beard"));
        assertEquals(1, added(editor).size());
    }

    // Close shuts an open panel; with none open, one back warns and two within two seconds leave.
    @Test
    public void closeShutsThePanelAndBackTwiceLeaves() throws Exception {
        PhotoEditor editor = open();
        editor.findViewById(R.id.emojiView).performClick();
        idle();
        assertNotNull(panel(editor, R.id.fragment_container_emoji));
        // Close removes the open panel and hides itself.
        editor.closeButton.performClick();
        idle();
        assertNull(panel(editor, R.id.fragment_container_emoji));
        assertEquals(View.GONE, editor.closeButton.getVisibility());
        // Closing a panel shows no toast.
        assertNull(ShadowToast.getLatestToast());
        editor.findViewById(R.id.brushView).performClick(); // the tool panels show again
        idle();
        assertEquals(View.VISIBLE, editor.toolContainer.getVisibility());

        // With no panel open, the first back shows the warning and stays on the screen.
        editor.onBackPressed();
        assertEquals(" Press Again To Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Moves the clock 2.1 seconds on, past the two-second window of the first press.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        editor.onBackPressed(); // too late: warns again
        assertFalse(editor.isFinishing());
        // Two warnings in all: the late press counted as a new first press.
        assertEquals(2, ShadowToast.shownToastCount());
        // This press comes inside the window opened by the previous one, so the screen finishes.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    // Save writes the edited photo with its text and sticker to the picture folder, closes the dialog, scans the file.
    @Test
    public void saveWritesTheEditedPhotoAndScansIt() throws Exception {
        // Registers the recorder as the content provider for the "media" authority, and its static
        // list is cleared of scans from earlier tests.
        Robolectric.setupContentProvider(FullPostTest.ScanRecorder.class, "media");
        FullPostTest.ScanRecorder.scanned.clear();
        PhotoEditor editor = open();
        AddTextFragment text = openText(editor);
        text.textInput.setText("Saved");
        // Done is not followed by an idle here; the next click's idle runs its queued work.
        text.getView().findViewById(R.id.doneButton).performClick();
        editor.findViewById(R.id.stickerView).performClick();
        idle();
        // Index 0 of the tattoo category.
        editor.applySticker(0, "tattoo");
        idle();
        assertEquals(2, added(editor).size());

        editor.findViewById(R.id.save_FAB).performClick();
        // The progress dialog shows before the save starts.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Saving ends off the main thread; the wait lasts until there is an output Uri and the
        // dialog is gone.
        await("saved", () -> editor.outputUri != null && !progress.isShowing());
        File saved = new File(editor.outputUri.getPath());
        File folder = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Canonical files make a symbolic link or relative path in either one compare equal.
        assertEquals(folder.getCanonicalFile(), saved.getParentFile().getCanonicalFile());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The saved image keeps the photo's size within a pixel.
        assertEquals(200, image.getWidth(), 1);
        assertEquals(120, image.getHeight(), 1);
        // The photo's corners, and the text and sticker over its middle.
        assertEquals(RED, image.getPixel(2, 2));
        assertEquals(YELLOW, image.getPixel(195, 115));
        // A plain copy of the photo, for counting the pixels the overlays changed.
        Bitmap plain = quadrants(200, 120);
        int changed = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                changed += image.getPixel(x, y) != plain.getPixel(x, y) ? 1 : 0;
            }
        }
        // More than 500 changed pixels shows the text and sticker were drawn into the saved file.
        assertTrue("overlays saved: " + changed, changed > 500);
        await("scanned", () -> FullPostTest.ScanRecorder.scanned.size() == 1);
        // The recorder stores each scan as "scan_file:" followed by the canonical path, and
        // exactly one was made.
        assertEquals(Arrays.asList("scan_file:" + saved.getCanonicalPath()), FullPostTest.ScanRecorder.scanned);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());

        // Undo, redo and reset each show their toast, each text beginning with a space.
        editor.findViewById(R.id.undo_fab).performClick();
        assertEquals(" Undo", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.redo_fab).performClick();
        assertEquals(" Redo", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.reset_FAB).performClick();
        assertEquals(" Reset", ShadowToast.getTextOfLatestToast());
    }
}
