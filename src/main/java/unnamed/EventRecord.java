package unnamed;

/**
 * The player's standing in one games event, from the server's /players/me/events: the event id and
 * whether the player earned the event's badge (badge_earned; the hub's event rewards call it active).
 */
public final class EventRecord {
    public String id = "";
    public boolean active;
}
