package unnamed;

/** What a LayoutElementSource gives (getSource); no built file reads a member of it. */
public class ElementDescriptor {
}
