package unnamed;

/** The presets TrimDefaults names (written from TrimDefaults, which uses only DEFAULT). */
public enum Preset {
    DEFAULT
}
