/*
 * Supplies one shared stateless EventHandler instance whose handle checks its event for null and
 * never returns normally.
 */
package app.analytics;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Objects;

public final class NoOpListener implements EventHandler<Object> {

  public static final NoOpListener INSTANCE = new NoOpListener();

  @Override
  public final void handle(Event<Object> event) {
    Objects.requireNonNull(event);
    // Always throws a NullPointerException.
    Objects.requireNonNull(null);
    throw null;
  }
}
