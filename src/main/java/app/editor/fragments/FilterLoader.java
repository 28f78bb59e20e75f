package app.editor.fragments;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.util.Log;

import com.fentatec.nocrop.PhotoEditor;
import com.fentatec.nocrop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the filter thumbnail list off the UI thread and hands it to the fragment's adapter.
 */
public class FilterLoader implements Runnable {
    public final FilterFragment filterFragment;

    public FilterLoader(FilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void run() {
        t3.a_2 normal = new t3.a_2();

        // One 300 by 300 thumbnail of the source is made once and shared by every entry, so it is
        // always the first list item.
        normal.b = ThumbnailUtils.extractThumbnail(((PhotoEditor) filterFragment.callback).sourceBitmap, 300, 300);
        normal.a = "Normal";

        // These lists are static and reset on every run, so a second load replaces the first
        // instead of appending.
        t3.b_2.a = new ArrayList<>();
        t3.b_2.b = new ArrayList<>();

        t3.b_2.a.add(normal);




        // Needs the editor as Context for the group names; it must be set before the thread
        // starts.
        Context context = filterFragment.editor;
        ArrayList<r3.a_2> groups = new ArrayList<>();

        /// Struck
        {
            // Curve points are input and output pairs from 0 to 255 that start at (0,0) and end at
            // (255,255), so black and white stay fixed; (80,43) darkens shadows.
            final q3.b_2[] rgb = {
                    new q3.b_2(0, 0),
                    new q3.b_2(80, 43),
                    new q3.b_2(149, 102),
                    new q3.b_2(201, 173),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] red = {
                    new q3.b_2(0, 0),
                    new q3.b_2(125, 147),
                    new q3.b_2(177, 199),
                    new q3.b_2(213, 228),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] green = {
                    new q3.b_2(0, 0),
                    new q3.b_2(57, 76),
                    new q3.b_2(103, 130),
                    new q3.b_2(167, 192),
                    new q3.b_2(211, 229),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] blue = {
                    new q3.b_2(0, 0),
                    new q3.b_2(38, 62),
                    new q3.b_2(75, 112),
                    new q3.b_2(116, 158),
                    new q3.b_2(171, 204),
                    new q3.b_2(212, 233),
                    new q3.b_2(255, 255)
            };

            r3.a_2 group = new r3.a_2();
            group.b = context.getString(R.string.struck);

            // The four curve arrays go in the order rgb, red, green, blue; null leaves that
            // channel untouched.
            s3.e_2 filter = new s3.e_2(rgb, red, green, blue);
            group.a.add(filter);


            groups.add(group);
        }


        /// Clarendon
        {


            final q3.b_2[] red = {
                    new q3.b_2(0, 0),
                    new q3.b_2(56, 68),
                    new q3.b_2(196, 206),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] green = {
                    new q3.b_2(0, 0),
                    new q3.b_2(46, 77),
                    new q3.b_2(160, 200),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] blue = {
                    new q3.b_2(0, 0),
                    new q3.b_2(33, 86),
                    new q3.b_2(126, 220),
                    new q3.b_2(255, 255)
            };

            r3.a_2 group = new r3.a_2(context.getString(R.string.clarendon));

            // Filters in a group run in the order added, so reordering changes the result.
            s3.c_2 theFilter = new s3.c_2(1.5f);
            group.a.add(theFilter);

            s3.a_2 brightness = new s3.a_2(-10);
            group.a.add(brightness);

            s3.e_2 theFilter2 = new s3.e_2(null, red, green, blue);


            group.a.add(theFilter2);

            groups.add(group);
        }


        ////Oldman

        {

            r3.a_2 group = new r3.a_2(context.getString(R.string.oldman));

            s3.a_2 theFilter1 = new s3.a_2(30);
            group.a.add(theFilter1);


            s3.d_2 theFilter2 = new s3.d_2(0.8f);
            group.a.add(theFilter2);

            s3.c_2 theFilter3 = new s3.c_2(1.3f);

            group.a.add(theFilter3);

            s3.f_2 theFilter4 = new s3.f_2(context, 100);

            group.a.add(theFilter4);

            // This group stacks five filters, making it one of the costlier previews.
            s3.b_2 theFilter5 = new s3.b_2(100, 0.2f, 0.2f, 0.1f);

            group.a.add(theFilter5);

            groups.add(group);
        }


        /// Mars

        {


            r3.a_2 group = new r3.a_2(context.getString(R.string.mars));

            s3.c_2 theFilter1 = new s3.c_2(1.5f);
            group.a.add(theFilter1);

            s3.a_2 theFilter2 = new s3.a_2(10);
            group.a.add(theFilter2);



            groups.add(group);
        }

        /// Rise

        {


            final q3.b_2[] lut = {
                    new q3.b_2(0, 0),
                    new q3.b_2(39, 70),
                    new q3.b_2(150, 200),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] red = {
                    new q3.b_2(0, 0),
                    new q3.b_2(45, 64),
                    new q3.b_2(170, 190),
                    new q3.b_2(255, 255)
            };

            r3.a_2 group = new r3.a_2(context.getString(R.string.rise));

            s3.c_2 theFilter1 = new s3.c_2(1.9f);
            group.a.add(theFilter1);

            s3.a_2 theFilter2 = new s3.a_2(60);
            group.a.add(theFilter2);

            s3.f_2 theFilter3 = new s3.f_2(context, 200);

            group.a.add(theFilter3);


            // The fourth array is the blue slot, so the array named lut here affects only blue.
            s3.e_2 theFilter4 = new s3.e_2(null, red, null, lut);



            group.a.add(theFilter4);

            groups.add(group);
        }


        /// April

        {


            final q3.b_2[] lut = {
                    new q3.b_2(0, 0),
                    new q3.b_2(39, 70),
                    new q3.b_2(150, 200),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] red = {
                    new q3.b_2(0, 0),
                    new q3.b_2(45, 64),
                    new q3.b_2(170, 190),
                    new q3.b_2(255, 255)
            };

            r3.a_2 group = new r3.a_2(context.getString(R.string.april));

            s3.c_2 theFilter1 = new s3.c_2(1.5f);
            group.a.add(theFilter1);

            s3.a_2 theFilter2 = new s3.a_2(5);
            group.a.add(theFilter2);

            s3.f_2 theFilter3 = new s3.f_2(context, 150);

            group.a.add(theFilter3);


            s3.e_2 theFilter4 = new s3.e_2(null, red, null, lut);



            group.a.add(theFilter4);

            groups.add(group);
        }


        ///Amazon

        {


            final q3.b_2[] lut = {
                    new q3.b_2(0, 0),
                    new q3.b_2(11, 40),
                    new q3.b_2(36, 99),
                    new q3.b_2(86, 151),
                    new q3.b_2(167, 209),
                    new q3.b_2(255, 255)
            };


            r3.a_2 group = new r3.a_2(context.getString(R.string.amazon));

            s3.c_2 theFilter1 = new s3.c_2(1.2f);
            group.a.add(theFilter1);

            // Only the blue channel is curved; (36,99) lifts dark blues strongly.
            s3.e_2 theFilter2 = new s3.e_2(null, null, null, lut);



            group.a.add(theFilter2);

            groups.add(group);
        }


        /// Starlit
        {


            final q3.b_2[] rgb = {
                    new q3.b_2(0, 0),
                    new q3.b_2(34, 6),
                    new q3.b_2(69, 23),
                    new q3.b_2(100, 58),
                    new q3.b_2(150, 154),
                    new q3.b_2(176, 196),
                    new q3.b_2(207, 233),
                    new q3.b_2(255, 255)
            };


            r3.a_2 group = new r3.a_2();
            group.b = context.getString(R.string.starlit);

            // Only the combined rgb curve is set; (34,6) deepens shadows and (207,233) lifts
            // highlights.
            s3.e_2 filter = new s3.e_2(rgb, null, null, null);
            group.a.add(filter);


            groups.add(group);
        }

        /// whisper
        {


            final q3.b_2[] rgb = {
                    new q3.b_2(0, 0),
                    new q3.b_2(174, 109),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] red = {
                    new q3.b_2(0, 0),
                    new q3.b_2(70, 114),
                    new q3.b_2(157, 145),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] green = {
                    new q3.b_2(0, 0),
                    new q3.b_2(109, 138),
                    new q3.b_2(255, 255)
            };

            final q3.b_2[] blue = {
                    new q3.b_2(0, 0),
                    new q3.b_2(113, 152),
                    new q3.b_2(255, 255)
            };


            r3.a_2 group = new r3.a_2();
            group.b = context.getString(R.string.whisper);

            s3.c_2 filter = new s3.c_2(1.5f);
            group.a.add(filter);

            s3.e_2 toneCurveFilter = new s3.e_2(rgb, red, green, blue);
            group.a.add(toneCurveFilter);

            groups.add(group);

        }

        ///Lime
        {


            final q3.b_2[] lut = {
                    new q3.b_2(0, 0),
                    new q3.b_2(165, 114),
                    new q3.b_2(255, 255)
            };


            r3.a_2 group = new r3.a_2();
            group.b = context.getString(R.string.lime);

            s3.e_2 theFilter2 = new s3.e_2(null, null, null, lut);



            group.a.add(theFilter2);

            groups.add(group);
        }



        ///Haan
        {


            final q3.b_2[] blue = {
                    new q3.b_2(0, 0),
                    new q3.b_2(113, 142),
                    new q3.b_2(255, 255)
            };


            r3.a_2 group = new r3.a_2(context.getString(R.string.haan));

            s3.c_2 theFilter1 = new s3.c_2(1.3f);
            group.a.add(theFilter1);


            s3.a_2 theFilter2 = new s3.a_2(60);
            group.a.add(theFilter2);

            s3.f_2 theFilter3 = new s3.f_2(context, 200);

            group.a.add(theFilter3);

            s3.e_2 theFilter4 = new s3.e_2(null, null, blue, null);





            group.a.add(theFilter4);


            groups.add(group);
        }

        ///BlueMess
        {


            final q3.b_2[] blue = {
                    new q3.b_2(0, 0),
                    new q3.b_2(86, 34),
                    new q3.b_2(117, 41),
                    new q3.b_2(146, 80),
                    new q3.b_2(170, 151),
                    new q3.b_2(200, 214),
                    new q3.b_2(225, 242),
                    new q3.b_2(255, 255)
            };


            r3.a_2 group = new r3.a_2();
            group.b = context.getString(R.string.bluemess);


            // The array named blue is passed in the red slot, so it curves the red channel.
            s3.e_2 theFilter4 = new s3.e_2(null, blue, null, null);


            group.a.add(theFilter4);

            s3.a_2 theFilter1 = new s3.a_2(30);
            group.a.add(theFilter1);

            // A factor of 1.0 is passed as is.
            s3.c_2 theFilter3 = new s3.c_2(1.0f);
            group.a.add(theFilter3);


            groups.add(group);
        }

        //Adele

        {

            r3.a_2 group = new r3.a_2(context.getString(R.string.adele));


            // Adele is this single filter alone, with -100.
            s3.d_2 theFilter2 = new s3.d_2(-100.0f);
            group.a.add(theFilter2);



            groups.add(group);
        }




        //Cruz
        {

            r3.a_2 group = new r3.a_2(context.getString(R.string.cruz));

            s3.d_2 theFilter2 = new s3.d_2(-100.0f);
            group.a.add(theFilter2);

            s3.c_2 theFilter4 = new s3.c_2(1.3f);
            group.a.add(theFilter4);

            s3.a_2 theFilter3 = new s3.a_2(20);
            group.a.add(theFilter3);





            groups.add(group);
        }

        //Metropolis

        {

            r3.a_2 group = new r3.a_2(context.getString(R.string.metropolis));

            s3.d_2 theFilter2 = new s3.d_2(-1.0f);
            group.a.add(theFilter2);

            s3.c_2 theFilter1 = new s3.c_2(1.7f);
            group.a.add(theFilter1);

            s3.a_2 theFilter3 = new s3.a_2(70);
            group.a.add(theFilter3);



            groups.add(group);
        }

        ///audrey
        {


            final q3.b_2[] rgb = {
                    new q3.b_2(0, 0),
                    new q3.b_2(124, 138),
                    new q3.b_2(255, 255)
            };

            r3.a_2 group = new r3.a_2(context.getString(R.string.audrey));


            s3.d_2 theFilter2 = new s3.d_2(-100.0f);
            group.a.add(theFilter2);

            s3.c_2 theFilter4 = new s3.c_2(1.3f);
            group.a.add(theFilter4);

            s3.a_2 theFilter3 = new s3.a_2(20);
            group.a.add(theFilter3);

            // The rgb array goes in the red slot here, so only red is curved.
            s3.e_2 theFilter1 = new s3.e_2(null, rgb, null, null);

            group.a.add(theFilter1);


            groups.add(group);
        }


        // Each group becomes a list entry with the shared thumbnail; the item name is the group
        // name.
        for (r3.a_2 g : groups) {
            t3.a_2 item = new t3.a_2();
            item.b = normal.b;
            item.c = g;
            item.a = g.b;
            t3.b_2.a.add(item);
        }


        // The thumbnails are rendered on this worker thread; the adapter's list is refilled and
        // notified on the UI thread, so the list never changes while the adapter reads it.
        // Any failure while rendering is logged and the list stays as it was.
        try {
            List<t3.a_2> items = t3.b_2.a(filterFragment.getActivity());
            filterFragment.editor.runOnUiThread(() -> {
                filterFragment.filters.clear();
                filterFragment.filters.addAll(items);
                filterFragment.adapter.notifyDataSetChanged();
            });
        } catch (Exception e) {
            Log.e("Error", "TAG", e);
        }
    }
}
