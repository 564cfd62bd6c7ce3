package unnamed;

/**
 * The enum PvSwitchMap maps. No file names its constants; the map's index shows at least three
 * (ordinal 2 is mapped), so they are written plainly by place.
 */
public enum PvType {
    FIRST,
    SECOND,
    THIRD
}
