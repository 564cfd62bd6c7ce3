package unnamed;

/** The options TextMatcher tests text against (written from TextMatcher, which only passes them). */
public class SearchOptions {
}
