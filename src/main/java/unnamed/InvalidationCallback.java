/*
 * Creates a subscription from the source holder's owner, registers it with the host and subscribes
 * itself to it, then answers each invalidation by asking the drawable to invalidate itself.
 */
package unnamed;

import java.util.List;

public final class InvalidationCallback implements Invalidator, ListChangeListener {

    public final DrawableOwner drawable;
    public final Subscription subscription;
    public Listener listener;

    public InvalidationCallback(DrawableOwner drawableOwner, SubscriptionHost subscriptionHost, SourceHolder sourceHolder) {
        this.drawable = drawableOwner;
        Subscription createSubscription = sourceHolder.owner.createSubscription();
        this.subscription = createSubscription;
        subscriptionHost.register(createSubscription);
        createSubscription.subscribe(this);
    }

    // Remainder whose sign follows the divisor.
    public static int floorMod(int i, int i2) {
        // Example: floorMod(-7, 3) gives i3 = -2; the signs differ and -6 != -7, so the quotient
        // drops to -3 and the result is -7 + 9 = 2.
        int i3 = i / i2;
        return i - (((i ^ i2) < 0 && i3 * i2 != i) ? i3 - 1 : i3) * i2;
    }

    @Override
    public final void invalidate() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void onChanged(List list, List list2) {
    }
}
