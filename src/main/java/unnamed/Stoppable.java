package unnamed;

/** Told to stop: what waits on a background job (e.g. the wallpaper setter's caller). */
public interface Stoppable {
    void stop();
}
