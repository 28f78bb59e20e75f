// Stand-in for the image-filter library's thumbnail item: a filter's name, its thumbnail and the
// filter itself (an empty filter until one is set).
package photofilters;

import android.graphics.Bitmap;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter = new Filter();
}
