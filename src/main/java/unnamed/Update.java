package unnamed;

/** An update PendingUpdate hands out and takes back (DispatchWrapper.applyInt's default sets its value). */
public class Update {
    public int value;
}
