/*
 * Holds values set for Option keys and answers lookups with the stored value or the option's
 * default. As a cache key, it passes each stored pair to that option's updater, which writes into
 * the caller's MessageDigest.
 */
package engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key{

    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Entries are digested in the map's own index order, one updater call each.
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);
            updateDiskCacheKey(option, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void updateDiskCacheKey(
            @NonNull Option<T> option, @NonNull Object value, @NonNull MessageDigest md) {
        // key bytes are computed lazily and kept on the option
        if (option.keyBytes == null) {
            option.keyBytes = option.key.getBytes(Key.CHARSET);
        }
        // Unchecked cast: whatever was stored under this option must be of its type T.
        option.updater.update(option.keyBytes, (T) value, md);
    }

    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // containsKey decides, so a stored null beats the default; e.g. an option defaulting to 5
        // reads 5 until a value is put.
        return values.containsKey(option)
                ? (T) values.get(option)
                : option.value;

    }

    public void putAll(@NonNull Options other) {
        // The cast selects the SimpleArrayMap overload of putAll; entries from other replace ones
        // with equal keys.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
