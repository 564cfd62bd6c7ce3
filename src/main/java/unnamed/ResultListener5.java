/*
 * Callback receiving a ScheduleItem through onData or an ErrorInfo through onError.
 */
package unnamed;

public interface ResultListener5 {

    void onData(ScheduleItem schedule);

    void onError(ErrorInfo message);

}
