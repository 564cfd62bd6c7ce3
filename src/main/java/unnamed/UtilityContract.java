package unnamed;

/** The type LauncherViewUtils declares it implements; no caller uses a member of it. */
public interface UtilityContract {
}
