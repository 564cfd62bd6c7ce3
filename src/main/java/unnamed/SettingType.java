package unnamed;

/** The type a Setting is declared with. */
public interface SettingType {}
