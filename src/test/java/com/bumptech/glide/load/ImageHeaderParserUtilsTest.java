/*
 * Checks the order in which ImageHeaderParserUtils asks its parsers, using Probe parsers that
 * write down the first byte they read. Orientation is taken from the first parser that returns
 * something other than -1, and later parsers are not asked. Even on a stream that cannot mark,
 * each parser starts from the first byte, so the utilities have to rewind it between parsers. With
 * no parser that knows, or with a null stream, the result is -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserUtilsTest {

    /** Reads two bytes, keeps the first, answers with its orientation (types are never known). */
    static class Probe implements ImageHeaderParser {
        /**
         * The orientation this probe reports; -1 is Glide's unknown orientation.
         */
        final int answer;
        final List<Integer> firstBytes = new ArrayList<>();

        Probe(int answer) {
            this.answer = answer;
        }

        public ImageType getType(InputStream is) throws IOException {
            // Consumes two bytes and records the first, so getType also shows where the stream
            // stood.
            getOrientation(is, null);
            return ImageType.UNKNOWN;
        }

        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            firstBytes.add(is.read());
            is.read();
            return answer;
        }

        public ImageType getType(ByteBuffer buffer) {
            // The ByteBuffer overloads fail the test if the stream overloads are not the ones
            // used.
            throw new AssertionError();
        }

        public int getOrientation(ByteBuffer buffer, ArrayPool pool) {
            throw new AssertionError();
        }
    }

    static InputStream unmarkable(byte[] bytes) {
        // markSupported returns false, so the caller cannot rely on the stream's own mark and
        // reset.
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void firstParserThatKnowsWinsEachFromTheStartElseUnknown() throws IOException {
        ArrayPool pool = new LruArrayPool();
        Probe unknown = new Probe(-1), six = new Probe(6), never = new Probe(3);
        assertEquals(6, ImageHeaderParserUtils.getOrientation(
                Arrays.asList(unknown, six, never), unmarkable(new byte[]{42, 43, 44}), pool));
        // Both parsers that were asked saw byte 42 first, so the stream was rewound after the
        // first one read two bytes.
        assertEquals(List.of(42), unknown.firstBytes);
        assertEquals(List.of(42), six.firstBytes);
        // Once the probe answering 6 is reached, the third one is never asked.
        assertTrue(never.firstBytes.isEmpty());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The probe reads two bytes first, yet the default parser still finds the PNG header; an
        // ARGB bitmap encodes as PNG with alpha.
        assertEquals(ImageHeaderParser.ImageType.PNG_A, ImageHeaderParserUtils.getType(
                Arrays.asList(unknown, new DefaultImageHeaderParser()), unmarkable(png.toByteArray()), pool));

        List<ImageHeaderParser> parsers = Arrays.asList(new Probe(-1), new Probe(-1));
        // Two unknowing parsers: the result stays -1.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, new ByteArrayInputStream(new byte[4]), pool));
        // A null stream gives the unknown results without asking any parser.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, null, pool));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN,
                ImageHeaderParserUtils.getType(parsers, new ByteArrayInputStream(new byte[4]), pool));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null, pool));
    }
}
