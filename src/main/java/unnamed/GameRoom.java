package unnamed;

/** The online room a GameActivity match runs in (BackgroundTask2 11): the game it is for. Nothing builds one yet. */
public final class GameRoom {
    public GameType gameId;
}
