package unnamed;

/** A session SessionHolder keeps as pending until it is taken up (TaskDispatcher 22). */
public class Session {
}
