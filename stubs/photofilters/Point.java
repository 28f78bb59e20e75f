// Stand-in for the image-filter library's curve point: one control point of a tone curve, x the
// input level and y the output level, both 0..255.
package photofilters;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
