/*
 * Maps PvType ordinals to switch case numbers: ordinal 2 becomes case 1, all others stay 0.
 */
package unnamed;

public abstract class PvSwitchMap {
    public static final int[] $SwitchMap$unnamed$PvType;

    static {
        int[] switchMap = new int[PvType.values().length];
        try {
            switchMap[2] = 1;
        }
        catch(NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PvType = switchMap;
    }
}
