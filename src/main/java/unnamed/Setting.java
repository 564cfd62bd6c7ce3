package unnamed;

/** A named, typed setting: its default, how its text is parsed, and its current value. */
public abstract class Setting {
    public final String key;
    public final SettingType type;

    public Setting(String key, SettingType type) {
        this.key = key;
        this.type = type;
    }

    public abstract Object getDefaultValue();

    public abstract Object parseValue(String value);

    public abstract Object toLongValue(Object value);

    public abstract Object getValue();

    public abstract void setValue(Object value);
}
