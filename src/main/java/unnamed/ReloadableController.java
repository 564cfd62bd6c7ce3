package unnamed;

/** Something a click reloads (ActionClickListener 10). */
public interface ReloadableController {
    void reload();
}
