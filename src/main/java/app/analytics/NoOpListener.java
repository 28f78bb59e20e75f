package app.analytics;

import events.Event;
import events.EventListener;

import java.util.Objects;

public final class NoOpListener implements EventListener {

  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final NoOpListener INSTANCE = new NoOpListener();

  @Override
  public final void onEvent(Event event) {
    // A null event throws here, before the second check.
    Objects.requireNonNull(event);
    // Always throws a NullPointerException.
    Objects.requireNonNull(null);
    throw null;
  }
}
