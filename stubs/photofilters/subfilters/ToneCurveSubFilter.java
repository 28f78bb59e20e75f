// Stand-in for the image-filter library's tone curve sub-filter:
// maps each channel through a curve drawn through the control points (a natural cubic spline);
// the rgb curve acts on all three channels, then the red, green and blue curves on their own.
// A null point array leaves that channel as it is.
package photofilters.subfilters;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Comparator;

import photofilters.Point;

public class ToneCurveSubFilter implements SubFilter {
    public Point[] rgb, red, green, blue;

    public ToneCurveSubFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        this.rgb = rgb;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap process(Bitmap input) {
        int[] all = curve(rgb);
        int[] r = curve(red), g = curve(green), b = curve(blue);
        int[] lutR = new int[256], lutG = new int[256], lutB = new int[256];
        for (int v = 0; v < 256; v++) {
            lutR[v] = r[all[v]];
            lutG[v] = g[all[v]];
            lutB[v] = b[all[v]];
        }
        Pixels p = new Pixels(input);
        int[] px = p.pixels;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000)
                    | lutR[(c >> 16) & 0xFF] << 16
                    | lutG[(c >> 8) & 0xFF] << 8
                    | lutB[c & 0xFF];
        }
        return p.done();
    }

    /** The 256-entry curve through the points; with no points, the identity. */
    private static int[] curve(Point[] points) {
        int[] lut = new int[256];
        if (points == null) {
            for (int v = 0; v < 256; v++) lut[v] = v;
            return lut;
        }
        Point[] sorted = points.clone();
        Arrays.sort(sorted, new Comparator<Point>() {
            @Override
            public int compare(Point p1, Point p2) {
                return Float.compare(p1.x, p2.x);
            }
        });
        int n = sorted.length;
        double[] x = new double[n], y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = sorted[i].x;
            y[i] = sorted[i].y;
        }
        // Second derivatives of the natural spline (zero at both ends), by the tridiagonal sweep.
        double[] y2 = new double[n], u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double q = sig * y2[i - 1] + 2;
            y2[i] = (sig - 1) / q;
            u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6 * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / q;
        }
        for (int k = n - 2; k >= 0; k--) {
            y2[k] = y2[k] * y2[k + 1] + u[k];
        }
        int k = 0;
        for (int v = 0; v < 256; v++) {
            double value;
            if (v <= x[0]) {
                value = y[0];
            } else if (v >= x[n - 1]) {
                value = y[n - 1];
            } else {
                while (v > x[k + 1]) k++;
                double h = x[k + 1] - x[k];
                double a = (x[k + 1] - v) / h, b = (v - x[k]) / h;
                value = a * y[k] + b * y[k + 1] + ((a * a * a - a) * y2[k] + (b * b * b - b) * y2[k + 1]) * h * h / 6;
            }
            lut[v] = Pixels.clamp((float) value);
        }
        return lut;
    }
}
