/*
 * Four reminder states; ordinal() follows declaration order, IGNORED first.
 */
package unnamed;

public enum ReminderState {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT;
}
