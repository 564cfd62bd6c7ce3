package unnamed;

/** Base of TimedFlag (written from it: a signal built with no arguments). */
public abstract class StateSignal {
}
