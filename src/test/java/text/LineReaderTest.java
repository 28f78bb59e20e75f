/*
 * Tests LineReader on US-ASCII text. CR LF and bare LF both end a line, a trailing piece with no
 * terminator throws EOFException, repeated close reaches the stream once, and reading after close
 * fails. Constructing it with UTF-8 is refused.
 */
package text;

import static org.junit.Assert.*;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class LineReaderTest {

    @Test
    public void readsLinesAcrossRefills() throws IOException {
        // The first line's '\r' is the buffer's last byte and its '\n' the next fill's first;
        // the second line runs past the next refill.
        String first = "a".repeat(8191);
        String second = "b".repeat(9000);
        String text = first + "\r\n" + second + "\nab\r\ncd\nef";
        // A one-element array lets the anonymous stream count its close calls from inside its
        // override.
        int[] closes = {0};
        ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)) {
            @Override
            public void close() {
                closes[0]++;
            }
        };
        LineReader reader = new LineReader(in, StandardCharsets.US_ASCII);
        assertEquals(first, reader.readLine());
        assertEquals(second, reader.readLine());
        assertEquals("ab", reader.readLine());
        assertEquals("cd", reader.readLine());
        // "ef" has no line terminator, so reading it throws EOFException instead of returning it
        // as a line.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        reader.close();
        // The second reader.close() must not close the stream again.
        assertEquals(1, closes[0]);
        assertEquals("LineReader is closed", assertThrows(IOException.class, reader::readLine).getMessage());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesOtherCharsets() {
        // UTF-8 is refused at construction, even when the stream is empty.
        new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.UTF_8);
    }
}
