/*
 * Passes its ProtoMessage4 parent straight to the BaseWrapper constructor, adding nothing.
 */
package unnamed;

public final class ComparatorAdapter extends BaseWrapper {
    
    public ComparatorAdapter(ProtoMessage4 parent) {
        super(parent);
    }
    
    
}
