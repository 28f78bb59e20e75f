// Stand-in for the image-filter library's thumbnails manager, as this app names it (t3.b_2): a holds
// the items to render, b the items rendered.
package t3;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public static List<a_2> a = new ArrayList<>();
    public static List<a_2> b = new ArrayList<>();

    /** Applies each item's filter to its thumbnail, adds the items to b and returns b. */
    public static List<a_2> a(Context context) {
        for (a_2 item : a) {
            item.b = item.c.a(item.b);
            b.add(item);
        }
        return b;
    }
}
