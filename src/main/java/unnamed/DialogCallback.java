package unnamed;

/**
 * A shown dialog that its task closes when the work is done (TaskRunner's default dismisses the one held by the
 * newer home's item removal, DatabaseManager.dialog). No file shows the dialog itself, only this call.
 */
public interface DialogCallback {
    void dismiss();
}
