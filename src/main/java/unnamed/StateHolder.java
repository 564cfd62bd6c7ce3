package unnamed;

/** A state cell holding one wrapped value (HomeTransitionHolder's transition). */
public final class StateHolder {
    public Holders holder;

    public StateHolder(Holders holder) {
        this.holder = holder;
    }
}
