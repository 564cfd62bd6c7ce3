package unnamed;

import org.json.JSONObject;

/**
 * The answer of a match poll (MatchStateTask): whether the match changed since the version asked
 * for and, if it did, the match as it stands now; for an unchanged match with presence, whether
 * the opponent is online and the turn's deadline on this phone's clock (0 for none).
 */
public final class MatchState {
    public boolean changed;
    public boolean presenceUpdated;
    public boolean opponentOnline;
    public JSONObject online;
    public long turnDeadline;
    public MatchParser match;
}
