package unnamed;

/** A pending data load of an activity: its running request (a ScoreRequest) in session. */
public final class OpenHelperConfig {
    public Object session;
}
