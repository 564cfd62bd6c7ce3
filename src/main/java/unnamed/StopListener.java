package unnamed;

/** A home extension's type the listener registry is asked about (StartupTask 4); no file shows its members. */
public interface StopListener {
}
