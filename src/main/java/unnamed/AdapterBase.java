package unnamed;

/** Base of SingletonAdapter (written from it: an adapter built with no arguments). */
public abstract class AdapterBase {
}
