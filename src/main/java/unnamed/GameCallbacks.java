package unnamed;

/**
 * What an online-capable game tells its match host (RoomState): identity, seats, and the match
 * start, end and server-state hooks.
 */
public interface GameCallbacks {
    void applyServerState(MatchParser state);

    boolean isOnlineCapable();

    boolean isOnline(String action);

    boolean isOnlineMatch(String action);

    int getPlayerCount();

    String getGameId();

    String getSubtitle();

    boolean supportsHint();

    void setDismissable(boolean value);

    void onMatchStarted(int seat, String mode);

    void onMatchEnded();
}
