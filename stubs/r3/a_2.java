// Stand-in for the image-filter library's filter, as this app names it (r3.a_2): a named list of
// sub-filters that run in the order they were added.
package r3;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import s3.SubFilter;

public class a_2 {
    /** The sub-filters, applied in order. */
    public List<SubFilter> a = new ArrayList<>();
    /** The filter's name. */
    public String b;

    public a_2() {
    }

    public a_2(String name) {
        b = name;
    }

    /** Returns the input with every sub-filter applied in order; with none, the input itself. */
    public Bitmap a(Bitmap input) {
        Bitmap output = input;
        for (SubFilter subFilter : a) {
            output = subFilter.a(output);
        }
        return output;
    }
}
