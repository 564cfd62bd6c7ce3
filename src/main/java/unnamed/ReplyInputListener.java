package unnamed;

/** Marks the owner of the notification list's reply input (NotificationAdapter). */
public interface ReplyInputListener {
}
