/*
 * An IOException whose message ends with the status, e.g. "not found, status code: 404".
 */
package engine;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public HttpStatusException(String message, int statusCode, @Nullable Throwable cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}
