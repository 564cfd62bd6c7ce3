package unnamed;

/**
 * A menu row's action and what runs after it (SwitchClickListener kind 20 runs action, then onDone
 * when set). The first commit names it ContextMenuBuilder, which the build already uses for the
 * newer home's bubble menu, another shape.
 */
public class ContextMenuAction {
    public Runnable action;
    public Runnable onDone;
}
