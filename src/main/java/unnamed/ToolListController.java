package unnamed;

/** A tools list that opens the tool picked in it (DispatchRunnable 19); its tools are IconKinds. */
public interface ToolListController {
    void openTool(IconKind tool);
}
