/*
 * Node that records the NodeCoordinates passed to onChange in a state holder, which starts at null
 * with the default mutation policy. Its constructor delegates to an observer node built around a
 * callback bound to this node.
 */
package unnamed;

public final class StateHolderViewModel extends DelegatingNodeBase implements CompositionNode, ChangeAwareNode {
    public final StateHolder state;
    public StateModel model;

    public StateHolderViewModel(StateModel model) {
        this.model = model;
        MutationPolicy defaultValue = MutationPolicy.DEFAULT;
        this.state = new StateHolder(null, defaultValue);
        BoundCallback sub = new BoundCallback(this, (byte) 7);
        LocalKey key = LocalKeys.DEFAULT_KEY;
        ObserverNode flow = new ObserverNode(null, null, sub);
        delegate(flow);
    }

    @Override
    public final void onChange(NodeCoordinates it) {
        this.state.setValue(it);
    }
}
