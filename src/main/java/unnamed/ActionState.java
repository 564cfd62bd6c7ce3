package unnamed;

/** The state PendingAction holds as pending (written from PendingAction, which only holds it). */
public class ActionState {
}
