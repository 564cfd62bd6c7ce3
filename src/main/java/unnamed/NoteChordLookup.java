package unnamed;

/**
 * The element table of the chemistry page (TaskRunnable5 0 lists each element of a formula with it):
 * the elements of FormulaParser.SYMBOLS with their names and masses.
 */
public final class NoteChordLookup {
    static final String[] NAMES = {"Hydrogen", "Helium", "Lithium", "Beryllium", "Boron", "Carbon", "Nitrogen",
            "Oxygen", "Fluorine", "Neon", "Sodium", "Magnesium", "Aluminium", "Silicon", "Phosphorus", "Sulfur",
            "Chlorine", "Argon", "Potassium", "Calcium", "Scandium", "Titanium", "Vanadium", "Chromium", "Manganese",
            "Iron", "Cobalt", "Nickel", "Copper", "Zinc", "Gallium", "Germanium", "Arsenic", "Selenium", "Bromine",
            "Krypton", "Rubidium", "Strontium", "Yttrium", "Zirconium", "Niobium", "Molybdenum", "Technetium",
            "Ruthenium", "Rhodium", "Palladium", "Silver", "Cadmium", "Indium", "Tin", "Antimony", "Tellurium",
            "Iodine", "Xenon", "Caesium", "Barium", "Lanthanum", "Cerium", "Praseodymium", "Neodymium", "Promethium",
            "Samarium", "Europium", "Gadolinium", "Terbium", "Dysprosium", "Holmium", "Erbium", "Thulium",
            "Ytterbium", "Lutetium", "Hafnium", "Tantalum", "Tungsten", "Rhenium", "Osmium", "Iridium", "Platinum",
            "Gold", "Mercury", "Thallium", "Lead", "Bismuth", "Polonium", "Astatine", "Radon", "Francium", "Radium",
            "Actinium", "Thorium", "Protactinium", "Uranium", "Neptunium", "Plutonium"};
    /** Elements with no stable isotope and no standard atomic weight: FormulaParser.MASSES holds a mass number. */
    static final String APPROXIMATE = " Tc Pm Po At Rn Fr Ra Ac Np Pu ";

    private NoteChordLookup() {
    }

    /** The element with this symbol, or null for a symbol the table lacks. */
    public static ChordMatch find(String symbol) {
        for (int i = 0; i < FormulaParser.SYMBOLS.length; i++) {
            if (FormulaParser.SYMBOLS[i].equals(symbol)) {
                return new ChordMatch(symbol, NAMES[i], FormulaParser.MASSES[i], APPROXIMATE.contains(" " + symbol + " "));
            }
        }
        return null;
    }
}
