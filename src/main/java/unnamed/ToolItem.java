package unnamed;

/** One tool of a tool grid or list (ActionClickListener4 12 binds it; DispatchRunnablePending 19 opens it); no file reads a member of it. */
public class ToolItem {
}
