package unnamed;

/**
 * Written from AnimatorUpdateHandler kind 0: the state a ThemedDrawable draws from, its layer count
 * and whether it is ready. No file shows what makes it ready, so that is left to the subclass.
 */
public abstract class DrawableState {
    public int layerCount;

    public abstract boolean isReady(boolean z);
}
