/*
 * Builder bound to a given default message; it adds no behavior beyond MessageBuilderBase.
 */
package unnamed;

public final class RewardedVideoAdListenerWrapper extends MessageBuilderBase {
    public RewardedVideoAdListenerWrapper(MessageBase defaultInstance) {
        super(defaultInstance);
    }
}
