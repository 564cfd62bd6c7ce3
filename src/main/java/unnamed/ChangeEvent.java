package unnamed;

/** One change handed to NodeListeners; no file reads a member of it. */
public class ChangeEvent {
}
