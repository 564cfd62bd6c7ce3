/*
 * Holds a CTOC frame's element id, root and ordered flags, child element ids and nested frames,
 * and compares instances by all of these fields.
 */
package unnamed;

import java.util.Arrays;

/** Table of contents frame ("CTOC") with child element ids and sub frames. */
public final class TableOfContentsFrame extends NamedConstant {

	public final String elementId;
	public final boolean isRoot;
	public final boolean isOrdered;
	public final String[] childElementIds;
	public final NamedConstant[] subFrames;

	public TableOfContentsFrame(String elementId, boolean isRoot, boolean isOrdered, String[] childElementIds, NamedConstant[] subFrames) {
		super("CTOC");
		this.elementId = elementId;
		this.isRoot = isRoot;
		this.isOrdered = isOrdered;
		this.childElementIds = childElementIds;
		this.subFrames = subFrames;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || TableOfContentsFrame.class != obj.getClass()) return false;
		TableOfContentsFrame other = (TableOfContentsFrame) obj;
		return isRoot == other.isRoot
				&& isOrdered == other.isOrdered
				&& elementId.equals(other.elementId)
				&& Arrays.equals(childElementIds, other.childElementIds)
				&& Arrays.equals(subFrames, other.subFrames);
	}

	@Override
	public int hashCode() {
		// The hash covers only the flags and elementId, which equal frames always share, so it
		// stays consistent with equals; elementId must be non-null here and in equals.
		int result = 527 + (isRoot ? 1 : 0);
		result = 31 * result + (isOrdered ? 1 : 0);
		result = 31 * result + elementId.hashCode();
		return result;
	}
}
