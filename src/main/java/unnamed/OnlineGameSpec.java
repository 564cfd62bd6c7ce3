package unnamed;

/** What an online-capable game tells its lobby. */
public interface OnlineGameSpec {
    String getLobbyTitle();

    int getLobbyIcon();

    int getMaxPlayers();

    int getOptionCount();
}
