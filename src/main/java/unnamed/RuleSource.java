package unnamed;

/** Where an ExclusionRule comes from. */
public interface RuleSource {}
