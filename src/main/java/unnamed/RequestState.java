/*
 * SuspendFrame holding an active flag, a start time and a request.
 */
package unnamed;

public final class RequestState extends SuspendFrame {
    public boolean isActive;
    public long startTime;
    public ju4 request;
}
