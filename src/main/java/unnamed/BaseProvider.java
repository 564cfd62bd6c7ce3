package unnamed;

/** Base of NoOpProvider (written from it: a provider built with no arguments). */
public abstract class BaseProvider {
}
