package unnamed;

/** One row an AppInfoAdapter binds; no file reads a member of it. */
public class AppInfoRow {
}
