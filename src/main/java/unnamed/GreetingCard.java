package unnamed;

/** The texts of a greeting card: headline, message and the sender's name. */
public final class GreetingCard {
    public String headline;
    public String message;
    public String name;
}
