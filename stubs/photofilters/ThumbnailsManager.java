// Stand-in for the image-filter library's thumbnails manager: thumbnails holds the items to
// render, processedThumbnails the items rendered.
package photofilters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    public static List<ThumbnailItem> thumbnails = new ArrayList<>();
    public static List<ThumbnailItem> processedThumbnails = new ArrayList<>();

    /** Applies each item's filter to its thumbnail, adds the items to processedThumbnails and returns it. */
    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem item : thumbnails) {
            item.image = item.filter.processFilter(item.image);
            processedThumbnails.add(item);
        }
        return processedThumbnails;
    }
}
