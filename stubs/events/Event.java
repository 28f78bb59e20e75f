// Stand-in for Firebase's event type (com.google.firebase.events.Event), as this app names it
// (events.Event): an event handed to an EventListener; no caller reads anything from it.
package events;

public class Event {
}
