/*
 * Asks an ordered list of header parsers for an image's orientation or type. It marks the stream
 * once and rewinds it after every attempt, so each parser reads from the same start. The first
 * parser with a definite answer wins. A null stream or an empty list gives -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ImageHeaderParserUtils {
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull ArrayPool arrayPool) throws IOException {
        int orientation = -1;
        if (inputStream == null) {
            return -1;
        }
        // reset needs mark support, so a stream without it is wrapped in a buffered stream backed
        // by the array pool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // 5242880 is 5 × 1024 × 1024, so a parser may read up to 5 MiB and reset can still rewind
        // to this point.
        inputStream.mark(5242880);
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            ImageHeaderParser imageHeaderParser = list.get(i);
            // Each parser starts reading from the marked position
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    break;
                }
            } finally {
                // Because the rewind sits in finally, it also runs on a break or an exception, so
                // the stream is always left at the mark.
                inputStream.reset();
            }
            i++;
        }
        return orientation;
    }

    /**
     * Uses the same loop as getOrientation, with UNKNOWN in place of -1 as the no-answer result.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull ArrayPool arrayPool) throws IOException {
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        if (inputStream == null) {
            return imageType;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType imageType2 = imageType;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            try {
                imageType2 = list.get(i).getType(inputStream);
                if (imageType2 != ImageHeaderParser.ImageType.UNKNOWN) {
                    break;
                }
            } finally {
                inputStream.reset();
            }
            i++;
        }
        imageType = imageType2;
        return imageType;
    }
}
