/*
 * Declares an interface with one accessor that returns an ElementDescriptor.
 */
package unnamed;

public interface LayoutElementSource {
    public ElementDescriptor getSource();
}
