/*
 * Splits a count by ten into whole units and remainder. For example, 25 gives 2 and 5, and -25
 * gives -2 and -5.
 */
package unnamed;

public final class ScaledValue {
	public static final ScaledValue INFINITE = new ScaledValue(true, 4611686018427387903L);
	public final long wholeUnits;
	public final long remainder;


	public ScaledValue(boolean setterIgnore, long duration) {
		this.wholeUnits = duration / 10L;
		this.remainder = duration % 10L;

	}
}
