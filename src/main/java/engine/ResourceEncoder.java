package engine;

import androidx.annotation.NonNull;

import resource.Resource;

/**
 * Encodes a resource; the strategy may depend on the given options.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
