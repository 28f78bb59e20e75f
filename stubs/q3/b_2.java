// Stand-in for the image-filter library's curve point, as this app names it (q3.b_2): one control point
// of a tone curve, x the input level and y the output level, both 0..255.
package q3;

public class b_2 {
    public float x;
    public float y;

    public b_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
