package unnamed;

/** The alignment a LayoutSpec reports. */
public interface AlignmentValue {}
