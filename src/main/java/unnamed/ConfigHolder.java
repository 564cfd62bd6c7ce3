package unnamed;

/** Holds the three values a ResultTriple is made from. */
public class ConfigHolder {
    public Object first;
    public Object second;
    public Object third;
}
