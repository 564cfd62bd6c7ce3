package unnamed;

/** The base SingletonAdapter extends; no file calls a member of it. */
public abstract class AdapterBase {
}
