package unnamed;

/** The answer of a match poll: the match as it stands now. */
public final class MatchResponse {
    public MatchParser match;
}
