package engine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Applies a transformation to a resource and returns the transformed resource
 */
public interface ResourceTransformation<T> extends Key {

    /**
     * Returns the transformed resource for the requested output size; it is also a Key so it can
     * take part in cache keys.
     */
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
