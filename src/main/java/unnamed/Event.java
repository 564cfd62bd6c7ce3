package unnamed;

/** An event a ListenerRegistry hands to its listeners; no file reads its contents. */
public class Event {
}
