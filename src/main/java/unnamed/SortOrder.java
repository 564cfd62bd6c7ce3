package unnamed;

/** The sort order a ListFilterState holds. */
public final class SortOrder {}
