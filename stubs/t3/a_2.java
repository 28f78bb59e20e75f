// Stand-in for the image-filter library's thumbnail item, as this app names it (t3.a_2): a filter's
// name, its thumbnail and the filter itself (an empty filter until one is set).
package t3;

import android.graphics.Bitmap;

public class a_2 {
    public String a;
    public Bitmap b;
    public r3.a_2 c = new r3.a_2();
}
