package unnamed;

/** The weather that a click refreshes now (ActionClickListener 11). */
public interface WeatherRefresher {
    void refreshNow();
}
