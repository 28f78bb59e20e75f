/*
 * Declares an analytics contract for logging events, registering an EventCallback that may yield
 * no ListenerRegistration, and setting user properties with any Object value.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface AnalyticsBridge {

    @KeepForSdk
    void logEvent(@NonNull String name, @NonNull String params, @Nullable Bundle origin);

    @Nullable
    @KeepForSdk
    ListenerRegistration registerListener(
            @NonNull String name, @NonNull EventCallback origin);

    @KeepForSdk
    void setUserProperty(@NonNull String id, @NonNull String origin, @NonNull Object params);

    /**
     * Both nested interfaces declare no methods and act only as types.
     */
    @KeepForSdk
    interface ListenerRegistration {}

    @KeepForSdk
    interface EventCallback {}
}
