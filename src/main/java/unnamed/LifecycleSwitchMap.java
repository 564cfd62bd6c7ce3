/*
 * Builds a table from each vl3 constant's ordinal to a fixed case number from 1 to 7, so switches
 * over vl3 can use these numbers. Each slot is guarded, so a constant that is absent at run time
 * leaves its entry at 0 instead of failing class initialization.
 */
package unnamed;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$unnamed$vl3;

    static {
        int[] map = new int[vl3.values().length];
        try {
            map[vl3.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[vl3.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[vl3.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[vl3.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[vl3.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[vl3.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[vl3.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$vl3 = map;
    }
}
