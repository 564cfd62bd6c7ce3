package unnamed;

/** An on/off setting read at the moment it is needed (BackgroundTask2 4: whether a depth wallpaper sound may play). */
public interface BooleanSetting {
    boolean getAsBoolean();
}
