package unnamed;

/** The games server's daily game (/daily): its UTC date, game key and end, with the server's clock. */
public final class DailyChallenge {
    public String date;
    public String gameKey;
    public long endsAt;
    public long serverTime;
}
