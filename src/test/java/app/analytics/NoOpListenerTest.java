package app.analytics;

import org.junit.Test;

import events.Event;

public class NoOpListenerTest {

    @Test(expected = NullPointerException.class)
    public void alwaysThrows() {
        NoOpListener.INSTANCE.onEvent(new Event());
    }
}
