package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The home's page transition, stored by name under "home_page_transition". No file names an entry
 * but DEFAULT, the one HomeTransitionHolder falls back to.
 */
public enum HomeTransition {
    DEFAULT;

    public static final Companion Companion = new Companion();

    public static final List ENTRIES = Arrays.asList(values());

    public static final class Companion {
    }
}
