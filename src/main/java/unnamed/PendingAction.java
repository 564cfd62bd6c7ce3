/*
 * Observable holder of active and cancelled flags plus a pending ActionState, all public and
 * mutable.
 */
package unnamed;

public final class PendingAction extends ObservableBase {
	public boolean active;
	public boolean cancelled;
	public ActionState pending;


}
