package unnamed;

/**
 * One chemical element as NoteChordLookup.find gives it: its symbol, English name, atomic mass in g/mol,
 * and whether that mass is only the mass number of its longest-lived isotope (approximate).
 */
public final class ChordMatch {
    public final String symbol;
    public final String name;
    public final double atomicMass;
    public final boolean approximate;

    public ChordMatch(String symbol, String name, double atomicMass, boolean approximate) {
        this.symbol = symbol;
        this.name = name;
        this.atomicMass = atomicMass;
        this.approximate = approximate;
    }
}
