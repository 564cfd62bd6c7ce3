/*
 * Holds a five-field key whose hash comes only from separator, tag and label, so items and weight
 * never change hashCode.
 */
package unnamed;

import java.util.ArrayList;

public final class CacheKey {
	public final ArrayList items;
	public final char separator;
	public final double weight;
	public final String label;
	public final String tag;

	public CacheKey(ArrayList items, char separator, double weight, String label, String tag) {
		this.items=items;
		this.separator=separator;
		this.weight=weight;
		this.label=label;
		this.tag=tag;
	}

	public static int combineHash(char separator, String tag, String label) {
		// The tag is combined using separator * 31 as the seed, and the label's hash is added; a
		// null label throws.
		int hash = HashHelper.combine(tag, separator * 31, 31);
		return label.hashCode() + hash;
	}

	@Override
	public final int hashCode() {
		return combineHash(separator, tag, label);
	}
}
