package unnamed;

import java.util.Set;

/** Small shared helpers. */
public final class AdUtils {
    private AdUtils() {
    }

    /** name, or "stem (2).ext", "stem (3).ext" ... when taken; the result is added to used. */
    public static String uniqueName(Set<String> used, String name) {
        String result = name;
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 2; used.contains(result); n++) result = stem + " (" + n + ")" + ext;
        used.add(result);
        return result;
    }
}
