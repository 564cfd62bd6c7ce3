package unnamed;

/** Runs a home-edit action by name with its argument (SwitchClickListener 22 asks for "restore_purchase"). */
public interface HomeEditLauncher {
    void handleAction(String action, String argument);
}
