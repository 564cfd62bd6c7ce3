package unnamed;

/**
 * A fade whose run can be called off: DeferredAction2's default fades its frame in only while the
 * fade is not cancelled. Written from that case (only its flag is read); nothing builds one yet.
 */
public class FadeAnimator {
    public boolean cancelled;
}
