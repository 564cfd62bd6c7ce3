package unnamed;

/**
 * The online room a GameActivity match runs in (BackgroundTask2 11), and a leaderboard's (BackgroundTask2 21, which
 * names it LeaderboardSession): the game it is for. Nothing builds one yet.
 */
public final class GameRoom {
    public GameType gameId;
}
