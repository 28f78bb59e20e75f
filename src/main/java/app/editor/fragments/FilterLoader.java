/*
 * Builds the filter preview list on a worker thread: one unfiltered 300 by 300 thumbnail of the
 * editor's source bitmap, then one item per filter group, all sharing that same bitmap. Each group
 * is a Filter with a display name from string resources and an ordered list of sub-filters. The
 * items go into the static lists of ThumbnailsManager, which are reset at the start of each run.
 * processThumbs is then run, and its result replaces the fragment's list on the UI thread. A run
 * needs the fragment's callback to be a PhotoEditor with a source bitmap, and its editor field
 * set.
 */
package app.editor.fragments;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.util.Log;

import com.fentatec.nocrop.PhotoEditor;
import com.fentatec.nocrop.R;

import java.util.ArrayList;
import java.util.List;

import photofilters.Filter;
import photofilters.Point;
import photofilters.ThumbnailItem;
import photofilters.ThumbnailsManager;
import photofilters.subfilters.BrightnessSubFilter;
import photofilters.subfilters.ColorOverlaySubFilter;
import photofilters.subfilters.ContrastSubFilter;
import photofilters.subfilters.SaturationSubFilter;
import photofilters.subfilters.ToneCurveSubFilter;
import photofilters.subfilters.VignetteSubFilter;

public class FilterLoader implements Runnable {
    /**
     * The fragment supplies the source bitmap, the context for names and vignettes, and the list
     * and adapter to refill.
     */
    public final FilterFragment filterFragment;

    public FilterLoader(FilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void run() {
        ThumbnailItem normal = new ThumbnailItem();

        // extractThumbnail scales and centre-crops the source to exactly 300 by 300; every item
        // below reuses this bitmap.
        normal.image = ThumbnailUtils.extractThumbnail(((PhotoEditor) filterFragment.callback).sourceBitmap, 300, 300);
        normal.filterName = "Normal";

        // Both static lists are replaced rather than cleared, so items from an earlier run are
        // dropped and "Normal" is always first in thumbnails.
        ThumbnailsManager.thumbnails = new ArrayList<>();
        ThumbnailsManager.processedThumbnails = new ArrayList<>();

        // The unfiltered item is given no filter here, only an image and a name.
        ThumbnailsManager.thumbnails.add(normal);




        // The resource strings and the vignette sub-filters use the editor as their context.
        Context context = filterFragment.editor;
        // Groups are appended in the order of the blocks below, which is the order their
        // thumbnails follow "Normal".
        ArrayList<Filter> groups = new ArrayList<>();

        /// Struck
        {
            // Every tone-curve array in this method starts at (0, 0) and ends at (255, 255), with
            // points in rising x order between.
            final Point[] rgb = {
                    new Point(0, 0),
                    new Point(80, 43),
                    new Point(149, 102),
                    new Point(201, 173),
                    new Point(255, 255)
            };

            final Point[] red = {
                    new Point(0, 0),
                    new Point(125, 147),
                    new Point(177, 199),
                    new Point(213, 228),
                    new Point(255, 255)
            };

            final Point[] green = {
                    new Point(0, 0),
                    new Point(57, 76),
                    new Point(103, 130),
                    new Point(167, 192),
                    new Point(211, 229),
                    new Point(255, 255)
            };

            final Point[] blue = {
                    new Point(0, 0),
                    new Point(38, 62),
                    new Point(75, 112),
                    new Point(116, 158),
                    new Point(171, 204),
                    new Point(212, 233),
                    new Point(255, 255)
            };

            // Some groups use the no-argument constructor and assign name afterwards, while others
            // pass the name to the constructor. Either way the name also becomes the item's
            // filterName.
            Filter group = new Filter();
            group.name = context.getString(R.string.struck);

            // ToneCurveSubFilter takes its four arrays by position. Struck fills all four, and the
            // blocks below pass null for the positions they leave out.
            group.subFilters.add(new ToneCurveSubFilter(rgb, red, green, blue));


            groups.add(group);
        }


        /// Clarendon
        {


            final Point[] red = {
                    new Point(0, 0),
                    new Point(56, 68),
                    new Point(196, 206),
                    new Point(255, 255)
            };

            final Point[] green = {
                    new Point(0, 0),
                    new Point(46, 77),
                    new Point(160, 200),
                    new Point(255, 255)
            };

            final Point[] blue = {
                    new Point(0, 0),
                    new Point(33, 86),
                    new Point(126, 220),
                    new Point(255, 255)
            };

            Filter group = new Filter(context.getString(R.string.clarendon));

            // Sub-filters are added in this order: contrast, then brightness, then the tone curve.
            group.subFilters.add(new ContrastSubFilter(1.5f));

            group.subFilters.add(new BrightnessSubFilter(-10));

            group.subFilters.add(new ToneCurveSubFilter(null, red, green, blue));

            groups.add(group);
        }


        ////Oldman

        {

            Filter group = new Filter(context.getString(R.string.oldman));

            group.subFilters.add(new BrightnessSubFilter(30));


            group.subFilters.add(new SaturationSubFilter(0.8f));

            group.subFilters.add(new ContrastSubFilter(1.3f));

            // VignetteSubFilter takes the context along with its value; Oldman uses 100, Rise and
            // Haan 200, and April 150.
            group.subFilters.add(new VignetteSubFilter(context, 100));

            group.subFilters.add(new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.1f));

            groups.add(group);
        }


        /// Mars

        {


            Filter group = new Filter(context.getString(R.string.mars));

            group.subFilters.add(new ContrastSubFilter(1.5f));

            group.subFilters.add(new BrightnessSubFilter(10));



            groups.add(group);
        }

        /// Rise

        {


            final Point[] lut = {
                    new Point(0, 0),
                    new Point(39, 70),
                    new Point(150, 200),
                    new Point(255, 255)
            };

            final Point[] red = {
                    new Point(0, 0),
                    new Point(45, 64),
                    new Point(170, 190),
                    new Point(255, 255)
            };

            Filter group = new Filter(context.getString(R.string.rise));

            group.subFilters.add(new ContrastSubFilter(1.9f));

            group.subFilters.add(new BrightnessSubFilter(60));

            group.subFilters.add(new VignetteSubFilter(context, 200));


            // The array named lut goes in the fourth position, the one Struck gives its blue
            // array; the variable name does not choose the channel.
            group.subFilters.add(new ToneCurveSubFilter(null, red, null, lut));

            groups.add(group);
        }


        /// April

        {


            // April reuses Rise's two arrays point for point and differs only in its contrast,
            // brightness and vignette values.
            final Point[] lut = {
                    new Point(0, 0),
                    new Point(39, 70),
                    new Point(150, 200),
                    new Point(255, 255)
            };

            final Point[] red = {
                    new Point(0, 0),
                    new Point(45, 64),
                    new Point(170, 190),
                    new Point(255, 255)
            };

            Filter group = new Filter(context.getString(R.string.april));

            group.subFilters.add(new ContrastSubFilter(1.5f));

            group.subFilters.add(new BrightnessSubFilter(5));

            group.subFilters.add(new VignetteSubFilter(context, 150));


            group.subFilters.add(new ToneCurveSubFilter(null, red, null, lut));

            groups.add(group);
        }


        ///Amazon

        {


            final Point[] lut = {
                    new Point(0, 0),
                    new Point(11, 40),
                    new Point(36, 99),
                    new Point(86, 151),
                    new Point(167, 209),
                    new Point(255, 255)
            };


            Filter group = new Filter(context.getString(R.string.amazon));

            group.subFilters.add(new ContrastSubFilter(1.2f));

            // Only the fourth position is filled.
            group.subFilters.add(new ToneCurveSubFilter(null, null, null, lut));

            groups.add(group);
        }


        /// Starlit
        {


            final Point[] rgb = {
                    new Point(0, 0),
                    new Point(34, 6),
                    new Point(69, 23),
                    new Point(100, 58),
                    new Point(150, 154),
                    new Point(176, 196),
                    new Point(207, 233),
                    new Point(255, 255)
            };


            Filter group = new Filter();
            group.name = context.getString(R.string.starlit);

            // Only the first position, where Struck puts rgb, is filled.
            group.subFilters.add(new ToneCurveSubFilter(rgb, null, null, null));


            groups.add(group);
        }

        /// whisper
        {


            final Point[] rgb = {
                    new Point(0, 0),
                    new Point(174, 109),
                    new Point(255, 255)
            };

            final Point[] red = {
                    new Point(0, 0),
                    new Point(70, 114),
                    new Point(157, 145),
                    new Point(255, 255)
            };

            final Point[] green = {
                    new Point(0, 0),
                    new Point(109, 138),
                    new Point(255, 255)
            };

            final Point[] blue = {
                    new Point(0, 0),
                    new Point(113, 152),
                    new Point(255, 255)
            };


            Filter group = new Filter();
            group.name = context.getString(R.string.whisper);

            group.subFilters.add(new ContrastSubFilter(1.5f));

            group.subFilters.add(new ToneCurveSubFilter(rgb, red, green, blue));

            groups.add(group);

        }

        ///Lime
        {


            final Point[] lut = {
                    new Point(0, 0),
                    new Point(165, 114),
                    new Point(255, 255)
            };


            Filter group = new Filter();
            group.name = context.getString(R.string.lime);

            // Lime, like Amazon, fills only the fourth position, here with a three-point curve.
            group.subFilters.add(new ToneCurveSubFilter(null, null, null, lut));

            groups.add(group);
        }



        ///Haan
        {


            final Point[] blue = {
                    new Point(0, 0),
                    new Point(113, 142),
                    new Point(255, 255)
            };


            Filter group = new Filter(context.getString(R.string.haan));

            group.subFilters.add(new ContrastSubFilter(1.3f));


            group.subFilters.add(new BrightnessSubFilter(60));

            group.subFilters.add(new VignetteSubFilter(context, 200));

            // Haan's array named blue sits in the third position, which Struck uses for green.
            group.subFilters.add(new ToneCurveSubFilter(null, null, blue, null));


            groups.add(group);
        }

        ///BlueMess
        {


            final Point[] blue = {
                    new Point(0, 0),
                    new Point(86, 34),
                    new Point(117, 41),
                    new Point(146, 80),
                    new Point(170, 151),
                    new Point(200, 214),
                    new Point(225, 242),
                    new Point(255, 255)
            };


            Filter group = new Filter();
            group.name = context.getString(R.string.bluemess);


            // Here the array named blue is in the second position. The tone curve is added before
            // brightness and contrast, unlike Clarendon, where it comes last.
            group.subFilters.add(new ToneCurveSubFilter(null, blue, null, null));

            group.subFilters.add(new BrightnessSubFilter(30));

            group.subFilters.add(new ContrastSubFilter(1.0f));


            groups.add(group);
        }

        //Adele

        {

            Filter group = new Filter(context.getString(R.string.adele));


            // Adele holds only this one saturation step.
            group.subFilters.add(new SaturationSubFilter(-100.0f));



            groups.add(group);
        }




        //Cruz
        {

            Filter group = new Filter(context.getString(R.string.cruz));

            // Cruz starts with the same saturation value as Adele, then adds contrast and
            // brightness.
            group.subFilters.add(new SaturationSubFilter(-100.0f));

            group.subFilters.add(new ContrastSubFilter(1.3f));

            group.subFilters.add(new BrightnessSubFilter(20));





            groups.add(group);
        }

        //Metropolis

        {

            Filter group = new Filter(context.getString(R.string.metropolis));

            group.subFilters.add(new SaturationSubFilter(-1.0f));

            group.subFilters.add(new ContrastSubFilter(1.7f));

            group.subFilters.add(new BrightnessSubFilter(70));



            groups.add(group);
        }

        ///audrey
        {


            final Point[] rgb = {
                    new Point(0, 0),
                    new Point(124, 138),
                    new Point(255, 255)
            };

            Filter group = new Filter(context.getString(R.string.audrey));


            group.subFilters.add(new SaturationSubFilter(-100.0f));

            group.subFilters.add(new ContrastSubFilter(1.3f));

            group.subFilters.add(new BrightnessSubFilter(20));

            // Audrey repeats Cruz's three steps with the same values and adds a tone curve in the
            // second position.
            group.subFilters.add(new ToneCurveSubFilter(null, rgb, null, null));


            groups.add(group);
        }


        // One item is added per group, sixteen in all, so thumbnails ends with seventeen entries.
        // Each item shares normal's bitmap rather than holding its own.
        for (Filter g : groups) {
            ThumbnailItem item = new ThumbnailItem();
            item.image = normal.image;
            item.filter = g;
            item.filterName = g.name;
            ThumbnailsManager.thumbnails.add(item);
        }


        // The thumbnails are rendered on this worker thread; the adapter's list is refilled and
        // notified on the UI thread, so the list never changes while the adapter reads it.
        // Any failure while rendering is logged and the list stays as it was.
        try {
            // processThumbs is given the fragment's activity and runs here, off the UI thread; its
            // returned list is captured for the UI-thread step.
            List<ThumbnailItem> items = ThumbnailsManager.processThumbs(filterFragment.getActivity());
            filterFragment.editor.runOnUiThread(() -> {
                // Clearing and refilling keeps the same list object that FilterFragment passed to
                // the adapter, rather than assigning a new one.
                filterFragment.filters.clear();
                filterFragment.filters.addAll(items);
                filterFragment.adapter.notifyDataSetChanged();
            });
        } catch (Exception e) {
            Log.e("Error", "TAG", e);
        }
    }
}
