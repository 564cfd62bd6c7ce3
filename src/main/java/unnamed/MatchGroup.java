/*
 * Holds a matched string and its IntRange as an immutable value whose equality depends only on
 * those two fields. Both fields must be non-null, because equals and hashCode dereference them.
 */
package unnamed;

public final class MatchGroup
{
	public final String value;

	public final IntRange range;

	public MatchGroup(String value, IntRange range)
	{
		this.value = value;
		this.range = range;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this != other)
		{
			boolean isMatchGroup = other instanceof MatchGroup;
			boolean result = false;
			if (!isMatchGroup) {
				return false;
			} else {
				MatchGroup group = (MatchGroup)other;
				if (!this.value.equals(group.value) || !this.range.equals(group.range)) {
					return result;
				}
			}
		}

		return true;
	}

	@Override
	public final int hashCode()
	{
		// Combines the two hashes with the usual 31 multiplier, so groups that are equal under
		// equals share a hash.
		return this.value.hashCode() * 31 + this.range.hashCode();
	}

	@Override
	public final String toString()
	{
		return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
	}
}
