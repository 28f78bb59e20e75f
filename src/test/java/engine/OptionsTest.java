/*
 * Tests Options, a map from Option keys to values, and the message of HttpStatusException. The
 * tests fill Options.values directly. They then check that equality and hash codes ignore
 * insertion order, that absent options give their default, and that putAll overrides existing
 * values. They also check that updateDiskCacheKey passes each option's key bytes and value to that
 * option's Updater, which writes them into a MessageDigest.
 */
package engine;

import static org.junit.Assert.*;

import com.bumptech.glide.load.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    @Test
    public void optionsCompareGetAndMerge() {
        Option<Integer> size = Option.of("size", 5);
        Option<String> name = Option.of("name", "none");
        Options a = new Options();
        a.values.put(size, 7);
        a.values.put(name, "x");
        Options b = new Options();
        b.values.put(name, "x");
        b.values.put(size, 7);
        // a and b were filled in different orders, so equality and hash code must depend only on
        // the key-to-value mapping.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.values.put(size, 8);
        assertNotEquals(a, b);

        // An Options without the key returns the Option's default, 5 here.
        assertEquals(Integer.valueOf(5), new Options().get(size));
        assertEquals(Integer.valueOf(7), a.get(size));

        Options other = new Options();
        other.values.put(size, 9);
        // putAll overwrites size (7 becomes 9) and keeps name, which other does not contain.
        a.putAll(other);
        assertEquals(Integer.valueOf(9), a.get(size));
        assertEquals("x", a.get(name));
    }

    @Test
    public void digestFeedsEveryOptionThroughItsUpdater() throws Exception {
        List<String> fed = new ArrayList<>();
        Option.Updater<Integer> updater = new Option.Updater<Integer>() {
            @Override
            public void update(byte[] keyBytes, Integer value, MessageDigest md) {
                fed.add(new String(keyBytes, Key.CHARSET) + "=" + value);
                md.update(keyBytes);
                md.update(value.byteValue());
            }
        };
        Options options = new Options();
        options.values.put(new Option<>("width", 0, updater), 40);
        options.values.put(new Option<>("height", 0, updater), 30);
        // Option.of supplies its own updater, not the recording one, so fed stays at two entries.
        // The digest comparison below shows this option also adds no bytes.
        options.values.put(Option.of("silent", 1), 2);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        assertEquals(2, fed.size());
        assertTrue(fed.containsAll(List.of("width=40", "height=30")));
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        // Replays the entries in the order they were fed, so the digests match whatever order the
        // map iterates in. Parsing "40" and "30" back to bytes gives the same value as
        // byteValue().
        for (String entry : fed) {
            expected.update(entry.split("=")[0].getBytes(Key.CHARSET));
            expected.update(Byte.parseByte(entry.split("=")[1]));
        }
        assertArrayEquals(expected.digest(), digest.digest());

        // An empty key is rejected when the Option is constructed.
        assertThrows(IllegalArgumentException.class, () -> new Option<>("", 1, updater));
    }

    @Test
    public void httpStatusMessageCarriesTheCode() {
        // The message is the given text, then ", status code: ", then the code.
        assertEquals("Fetch failed, status code: 404", new HttpStatusException("Fetch failed", 404, null).getMessage());
    }
}
