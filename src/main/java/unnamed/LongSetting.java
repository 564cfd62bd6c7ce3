/*
 * A Setting that holds a long. parseValue turns text into a Long, the constructor supplies the
 * default, and the current value lives in a volatile field so other threads see the latest
 * setValue.
 */
package unnamed;

public final class LongSetting extends Setting {
    /**
     * Starts at 0, not at defaultValue, until setValue is called.
     */
    public volatile long cachedValue;
    public final long defaultValue;

    public LongSetting(String key, SettingType settingType, long defaultValue) {
        super(key, settingType);
        this.defaultValue = defaultValue;
    }

    @Override // unnamed.Setting
    public final Object getDefaultValue() {
        return Long.valueOf(this.defaultValue);
    }

    @Override // unnamed.Setting
    public final Object parseValue(String value) {
        // Throws NumberFormatException on text such as "12a"; "-5" yields -5.
        return Long.valueOf(Long.parseLong(value));
    }

    @Override // unnamed.Setting
    public final Object toLongValue(Object value) {
        return (Long) value;
    }

    @Override // unnamed.Setting
    public final Object getValue() {
        return this.cachedValue;
    }

    @Override // unnamed.Setting
    public final void setValue(Object value) {
        // Casting to Long and then unboxing throws ClassCastException for a non-Long and
        // NullPointerException for null.
        this.cachedValue = (Long) value;
    }
}
