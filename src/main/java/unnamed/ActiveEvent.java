package unnamed;

import java.util.ArrayList;

/**
 * A live games event from the server's /events: its games (ids = game keys), title and
 * description in the device language, start and end (epoch ms, end 0 = none) and badge name.
 * ApiTask also knew it as SpecialEvent.
 */
public final class ActiveEvent {
    public String id = "";
    public String title = "";
    public String description = "";
    public final ArrayList<String> ids = new ArrayList<>();
    public long startTime;
    public long endTime;
    public String badge = "";
}
