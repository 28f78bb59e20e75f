package text;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines of text from an {@link InputStream} and decodes them with the
 * given charset. Reading and closing synchronize on the underlying stream.
 */
public class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;

    /* Buffered data is stored in {@code buf[pos .. end - 1]} */
    public byte[] buf;
    public int pos;
    public int end;

    /**
     * Constructs a new {@code LineReader} with an 8192 byte buffer.
     *
     * @param in the {@code InputStream} from which to read bytes.
     * @param charset the encoding used to decode each line; only the supported
     * charset is accepted, any other throws {@link IllegalArgumentException}
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }

        // Only this one charset is accepted, so charset.name() always names it. The AssertionError
        // in readLine relies on that.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        buf = new byte[8192];
    }


    /**
     * Refills from offset 0 and overwrites whatever is still buffered, so unread bytes must be
     * copied out first. On end of stream it throws and leaves pos and end unchanged.
     */
    public final void fill() throws IOException {
        // Read another chunk of data
        int byteCount = in.read(buf, 0 /* offset */, buf.length);
        if (byteCount == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = byteCount;
    }

    /**
     * Closes this reader and the underlying input stream.
     */
    @Override public void close() throws IOException {
        // A null buf doubles as the closed flag, so a second close does not close the stream
        // again.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next line of text. A line ends with {@code '\n'}; a
     * {@code '\r'} directly before it is dropped. The string does not include
     * the line terminator.
     *
     * @return the contents of the line
     * @throws EOFException if the stream ends before a line terminator is read
     */
    public String readLine() throws IOException {
        synchronized (in) {
            if (buf==null) {
                throw new IOException("LineReader is closed");
            }

            // Look for a line break starting at pos. If we don't find one, copy
            // the buffered bytes into a ByteArrayOutputStream and keep filling
            // from the input stream until a line break is found.
            if (pos >= end)
                fill();

            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A '\r' is dropped only if it sits in this buffer just before the '\n'. For
                    // example, "ab\r\n" with pos 0 gives i 3, lineEnd 2 and the line "ab".
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Sized for the bytes left in the buffer plus 80 more.
            ByteArrayOutputStream out =
                    new ByteArrayOutputStream(end - pos + 80 /* expected line length */) {
                        @Override
                        public String toString() {
                            // The '\n' may start a new chunk while the '\r' ended the previous
                            // one, so the trailing '\r' is checked on the collected bytes.
                            int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                            try {
                                return new String(buf, 0, length, charset.name());
                            } catch (UnsupportedEncodingException e) {
                                throw new AssertionError(e); // Since we control the charset this will never happen.
                            }
                        }
                    };

            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fill throws EOFException or IOException.
                end = -1;
                fill();

                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // Nothing to add when the '\n' is the first byte of the new chunk.
                        if (i != pos)
                            out.write(buf, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
