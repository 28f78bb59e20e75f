/*
 * Pins that NoOpListener.INSTANCE.handle throws NullPointerException on a plain Object event.
 */
package app.analytics;

import org.junit.Test;

import com.google.firebase.events.Event;

public class NoOpListenerTest {

    @Test(expected = NullPointerException.class)
    public void alwaysThrows() {
        NoOpListener.INSTANCE.handle(new Event<>(Object.class, new Object()));
    }
}
