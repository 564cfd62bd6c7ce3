/*
 * Scroll child contract; the fling factor defaults to zero.
 */
package unnamed;

public interface NestedScrollChild {
	default float getFlingFactor() {
		return 0f;
	}

	void dispatchScroll(TimeSource source, int total, int[] sizes, int[] out);
}
