package unnamed;

/** Takes the depth effect's new depth (ActionClickListener 8 sets it back to 0). */
public interface DepthSettingsHandler {
    void setDepth(int depth);
}
