package unnamed;

public abstract class Constants {
    public static final int NONE;

    static {
        // Assigned during class initialization, together with the Defaults read below.
        NONE = 0;
        // Reading the field forces Defaults to initialize
        int value = Defaults.VALUE;
    }
}
