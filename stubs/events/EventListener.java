// Stand-in for Firebase's event listener type, as this app names it (events.EventListener): it is
// handed each event through onEvent.
package events;

public interface EventListener {
    void onEvent(Event event);
}
