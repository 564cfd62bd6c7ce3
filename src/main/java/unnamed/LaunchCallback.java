package unnamed;

/**
 * The animator ConditionalAction hands to its fallback render. The first commit also constructs a
 * LaunchCallback as HomeScreenAboutActivity's completion listener (kind 29), lines no longer in the
 * build; no file calls a member of it, so it has none.
 */
public interface LaunchCallback {
}
