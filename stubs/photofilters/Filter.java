// Stand-in for the image-filter library's filter: a named list of sub-filters that run in the
// order they were added.
package photofilters;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import photofilters.subfilters.SubFilter;

public class Filter {
    /** The sub-filters, applied in order. */
    public List<SubFilter> subFilters = new ArrayList<>();
    /** The filter's name. */
    public String name;

    public Filter() {
    }

    public Filter(String name) {
        this.name = name;
    }

    /** Returns the input with every sub-filter applied in order; with none, the input itself. */
    public Bitmap processFilter(Bitmap input) {
        Bitmap output = input;
        for (SubFilter subFilter : subFilters) {
            output = subFilter.process(output);
        }
        return output;
    }
}
