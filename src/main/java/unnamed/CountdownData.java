package unnamed;

import java.time.LocalDate;

import org.json.JSONException;
import org.json.JSONObject;

/** One countdown: its name, day, colour, whether it comes back every year and whether it notifies. */
public final class CountdownData {
    public long id;
    public String name;
    public LocalDate date;
    public int colour;
    public boolean yearly;
    public boolean notify;

    /** An empty one, filled in by TaskRunnable2 20 (the first commit's save). */
    public CountdownData() {
    }

    public CountdownData(long id, String name, LocalDate date, int colour, boolean yearly, boolean notify) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.colour = colour;
        this.yearly = yearly;
        this.notify = notify;
    }

    public static CountdownData fromJson(JSONObject o) {
        return new CountdownData(o.optLong("id"), o.optString("name"), LocalDate.ofEpochDay(o.optLong("date")),
                o.optInt("colour"), o.optBoolean("yearly"), o.optBoolean("notify"));
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("name", name).put("date", date.toEpochDay())
                .put("colour", colour).put("yearly", yearly).put("notify", notify);
    }

    /** The next day it falls on from today: a yearly one moves to its next anniversary (29 Feb falls on 28 Feb in other years). */
    public LocalDate next(LocalDate today) {
        if (!yearly) return date;
        LocalDate next = date;
        for (int years = 1; next.isBefore(today); years++) next = date.plusYears(years);
        return next;
    }
}
