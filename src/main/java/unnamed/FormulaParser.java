/*
 * Turns formula text into an ordered element-to-count map and sums a molar mass from it. parse
 * normalises the separators, drops a trailing charge through stripCharge, splits at "·" and reads
 * each part's leading coefficient. readGroup then reads symbols and bracketed groups recursively,
 * sharing a one-element position array with readCount so that every nested call moves the same
 * cursor. add multiplies a group's counts into its parent, and molarMass looks each symbol up in
 * MASS. Every error is a FormulaException that carries a message resource and the offending text.
 */
package unnamed;

import com.mh.apps.m.launcher.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads chemical formulas: element symbols with counts, groups in () or [] with a count after
 * them, hydrates after "·" (or "*") with a leading coefficient, and an ion charge at the end
 * ("3-", "^2+", "+"), which does not change the mass. CuSO4·5H2O gives Cu 1, S 1, O 9, H 10.
 */
public final class FormulaParser {
    public static final String[] SYMBOLS = {"H", "He", "Li", "Be", "B", "C", "N", "O", "F", "Ne", "Na", "Mg", "Al", "Si",
            "P", "S", "Cl", "Ar", "K", "Ca", "Sc", "Ti", "V", "Cr", "Mn", "Fe", "Co", "Ni", "Cu", "Zn", "Ga", "Ge", "As",
            "Se", "Br", "Kr", "Rb", "Sr", "Y", "Zr", "Nb", "Mo", "Tc", "Ru", "Rh", "Pd", "Ag", "Cd", "In", "Sn", "Sb",
            "Te", "I", "Xe", "Cs", "Ba", "La", "Ce", "Pr", "Nd", "Pm", "Sm", "Eu", "Gd", "Tb", "Dy", "Ho", "Er", "Tm",
            "Yb", "Lu", "Hf", "Ta", "W", "Re", "Os", "Ir", "Pt", "Au", "Hg", "Tl", "Pb", "Bi", "Po", "At", "Rn", "Fr",
            "Ra", "Ac", "Th", "Pa", "U", "Np", "Pu"};
    /** Standard atomic weights (g/mol), index-aligned with SYMBOLS; mass number of the longest-lived isotope for the radioactive ones. */
    public static final double[] MASSES = {1.008, 4.0026, 6.94, 9.0122, 10.81, 12.011, 14.007, 15.999, 18.998, 20.180,
            22.990, 24.305, 26.982, 28.085, 30.974, 32.06, 35.45, 39.948, 39.098, 40.078, 44.956, 47.867, 50.942,
            51.996, 54.938, 55.845, 58.933, 58.693, 63.546, 65.38, 69.723, 72.630, 74.922, 78.971, 79.904, 83.798,
            85.468, 87.62, 88.906, 91.224, 92.906, 95.95, 98, 101.07, 102.91, 106.42, 107.87, 112.41, 114.82, 118.71,
            121.76, 127.60, 126.90, 131.29, 132.91, 137.33, 138.91, 140.12, 140.91, 144.24, 145, 150.36, 151.96,
            157.25, 158.93, 162.50, 164.93, 167.26, 168.93, 173.05, 174.97, 178.49, 180.95, 183.84, 186.21, 190.23,
            192.22, 195.08, 196.97, 200.59, 204.38, 207.2, 208.98, 209, 210, 222, 223, 226, 227, 232.04, 231.04,
            238.03, 237, 244};
    /**
     * The static block fills this from the two arrays index by index. SYMBOLS.length bounds that
     * loop, so MASSES needs an entry at every index of SYMBOLS.
     */
    public static final Map<String, Double> MASS = new HashMap<>();

    static {
        for (int i = 0; i < SYMBOLS.length; i++) MASS.put(SYMBOLS[i], MASSES[i]);
    }

    private FormulaParser() {
    }

    /** The atoms of formula, element by element in order of appearance. */
    public static LinkedHashMap<String, Integer> parse(String formula) throws FormulaException {
        // Spaces are dropped, and '*' and '•' become '·', so a single split handles every hydrate
        // separator.
        String text = formula.replace(" ", "").replace('*', '·').replace('•', '·');
        // A bare charge such as "+" passes this check. stripCharge turns it into "", and it is
        // then rejected below as an empty part.
        if (text.isEmpty()) throw new FormulaException(R.string.tl_chem_err_empty, "");
        text = stripCharge(text);
        LinkedHashMap<String, Integer> atoms = new LinkedHashMap<>();
        // The limit of -1 keeps trailing empty strings. That way "CuSO4·" yields an empty last
        // part that the next line rejects, instead of the empty part being silently dropped.
        for (String part : text.split("·", -1)) {
            if (part.isEmpty()) throw new FormulaException(R.string.tl_chem_err_char, "·");
            int i = 0;
            int coefficient = 1;
            while (i < part.length() && Character.isDigit(part.charAt(i))) i++;
            if (i > 0) {
                try {
                    // Leading digits are the hydrate coefficient: "5H2O" gives coefficient 5, and
                    // reading resumes at 'H'. A digit run too long for an int is reported as a bad
                    // character.
                    coefficient = Integer.parseInt(part.substring(0, i));
                } catch (NumberFormatException e) {
                    throw new FormulaException(R.string.tl_chem_err_char, part.substring(0, i));
                }
            }
            int[] pos = {i};
            LinkedHashMap<String, Integer> group = readGroup(part, pos, (char) 0);
            if (pos[0] < part.length()) throw new FormulaException(R.string.tl_chem_err_char, String.valueOf(part.charAt(pos[0])));
            add(atoms, group, coefficient);
        }
        return atoms;
    }

    /** The formula without an ion charge at its end. */
    public static String stripCharge(String text) {
        // Only a single trailing sign is removed here. A text with no sign comes back unchanged
        // from the next line.
        String t = text.endsWith("+") || text.endsWith("-") ? text.substring(0, text.length() - 1) : text;
        if (t.length() == text.length()) return text;
        int end = t.length();
        if (t.endsWith("^")) return t.substring(0, end - 1);
        // Digits before the sign belong to the charge only after a closing bracket or "^": "[Fe(CN)6]3-".
        int i = end;
        while (i > 0 && Character.isDigit(t.charAt(i - 1))) i--;
        // "[Fe(CN)6]3-" becomes "[Fe(CN)6]", and "SO4^2-" becomes "SO4^" and then "SO4" on the
        // next line. "SO42-" keeps "SO42", because its digits follow a letter.
        if (i < end && i > 0 && (t.charAt(i - 1) == ']' || t.charAt(i - 1) == '^')) t = t.substring(0, i);
        if (t.endsWith("^")) t = t.substring(0, t.length() - 1);
        return t;
    }

    /** Reads up to the closing bracket close (0: the end); pos is moved past what was read. */
    public static LinkedHashMap<String, Integer> readGroup(String text, int[] pos, char close) throws FormulaException {
        LinkedHashMap<String, Integer> atoms = new LinkedHashMap<>();
        while (pos[0] < text.length()) {
            char c = text.charAt(pos[0]);
            // A closing bracket ends this level and must match close. The position is left on the
            // bracket, so the caller skips it and reads the count after it.
            if (c == ')' || c == ']') {
                if (c != close) throw new FormulaException(R.string.tl_chem_err_brackets, String.valueOf(c));
                return atoms;
            }
            if (c == '(' || c == '[') {
                pos[0]++;
                LinkedHashMap<String, Integer> inner = readGroup(text, pos, c == '(' ? ')' : ']');
                if (pos[0] >= text.length()) throw new FormulaException(R.string.tl_chem_err_brackets, String.valueOf(c));
                // Skipping the bracket lets the count multiply the whole group: "(CN)6" gives C 6,
                // N 6.
                pos[0]++;
                add(atoms, inner, readCountChecked(text, pos));
            } else if (Character.isUpperCase(c)) {
                // A symbol is one uppercase letter followed by any lowercase letters. So "Cl" is
                // read whole, while "CO" is read as C and O.
                int start = pos[0]++;
                while (pos[0] < text.length() && Character.isLowerCase(text.charAt(pos[0]))) pos[0]++;
                String symbol = text.substring(start, pos[0]);
                if (!MASS.containsKey(symbol)) throw new FormulaException(R.string.tl_chem_err_unknown, symbol);
                int count = readCountChecked(text, pos);
                // Repeated symbols are summed: "CH3COOH" gives C 2, H 4, O 2.
                atoms.merge(symbol, count, Integer::sum);
            } else {
                throw new FormulaException(R.string.tl_chem_err_char, String.valueOf(c));
            }
        }
        // The text ended inside a bracket, so the unclosed opening bracket is reported.
        if (close != 0) throw new FormulaException(R.string.tl_chem_err_brackets, close == ')' ? "(" : "[");
        return atoms;
    }

    public static int readCount(String text, int[] pos) {
        int start = pos[0];
        while (pos[0] < text.length() && Character.isDigit(text.charAt(pos[0]))) pos[0]++;
        // Without digits the count is 1. A digit run beyond the int range throws
        // NumberFormatException, which readCountChecked turns into a FormulaException.
        return start == pos[0] ? 1 : Integer.parseInt(text.substring(start, pos[0]));
    }

    private static int readCountChecked(String text, int[] pos) throws FormulaException {
        int start = pos[0];
        try {
            return readCount(text, pos);
        } catch (NumberFormatException e) {
            // pos has already moved past the digits, so this substring is the whole digit run.
            throw new FormulaException(R.string.tl_chem_err_char, text.substring(start, pos[0]));
        }
    }

    public static void add(LinkedHashMap<String, Integer> into, LinkedHashMap<String, Integer> atoms, int times) {
        for (Map.Entry<String, Integer> e : atoms.entrySet()) into.merge(e.getKey(), e.getValue() * times, Integer::sum);
    }

    /** The molar mass in g/mol. */
    public static double molarMass(LinkedHashMap<String, Integer> atoms) {
        double sum = 0;
        // Each key must be in MASS. parse only yields such keys, because readGroup checks every
        // symbol. H2O gives 2 × 1.008 + 15.999 = 18.015.
        for (Map.Entry<String, Integer> e : atoms.entrySet()) sum += MASS.get(e.getKey()) * e.getValue();
        return sum;
    }
}
