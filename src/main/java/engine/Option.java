/*
 * Describes one named setting: a key, a default value, and an updater that writes a supplied value
 * into a MessageDigest. Equality and hashing use the key alone, so two options with the same key
 * count as the same map key whatever their defaults or updaters.
 */
package engine;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {

    /**
     * Writes nothing, so an option built with it leaves a digest unchanged.
     */
    public static final Updater<Object> NO_OP_UPDATER = new Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {

        }
    };
    public final String key;
    public final T value;
    public final Updater<T> updater;
    /**
     * Left null here and filled lazily by Options on first digest, then reused; volatile so a
     * thread reading it sees the stored array.
     */
    public volatile byte[] keyBytes;

    public interface Updater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    public Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = Objects.requireNonNull(updater, "Argument must not be null");
    }


    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(@NonNull String key, @NonNull T value) {
        // Unchecked cast of the shared no-op updater, which is harmless because it ignores its
        // value.
        return new Option<>(key, value, (Updater<T>) NO_OP_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
