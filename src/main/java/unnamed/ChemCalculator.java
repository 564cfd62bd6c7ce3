/*
 * Solves two chemistry tabs from one Runnable: run dispatches on gas to runPh or runGas, which
 * read the tab's fields, compute, and write text into labels. The pH tab first turns whatever
 * quantity mode selects into pH (toPh) and derives the rest from it. The gas tab finds the single
 * empty field, converts the others by the chosen units, solves PV = nRT for it and converts back.
 * Each constructor fills only the arrays its tab uses and leaves the others null, so only the
 * method matching gas may run.
 */
package unnamed;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/**
 * Two chemistry tabs. The pH tab: from pH, [H⁺], pOH or [OH⁻] (at 25 °C, pH + pOH = 14) to the
 * others and whether the solution is acidic, neutral or basic. The gas tab: PV = nRT, solved for
 * the one of P, V, n, T left empty, in the units chosen beside them.
 */
public final class ChemCalculator implements Runnable {
    /**
     * The molar gas constant in J/(mol·K); p and v are scaled by the unit factors before they meet
     * it.
     */
    public static final double GAS_CONSTANT = 8.314462618;
    public final boolean gas;
    public final EditText[] fields;
    public final TextView[] labels;
    public final ChipTabs mode;
    public final Spinner[] units;

    /** The pH tab. */
    public ChemCalculator(EditText phField, ChipTabs mode, TextView resultLabel, TextView phLabel, TextView pohLabel,
            TextView hLabel, TextView ohLabel, TextView natureLabel) {
        this.gas = false;
        this.fields = new EditText[]{phField};
        this.mode = mode;
        // labels[0] takes messages, and 1 to 5 take pH, pOH, [H⁺], [OH⁻] and the acid/base word,
        // the order runPh writes them in.
        this.labels = new TextView[]{resultLabel, phLabel, pohLabel, hLabel, ohLabel, natureLabel};
        this.units = null;
    }

    /** The gas tab. */
    public ChemCalculator(EditText pressureField, EditText volumeField, EditText amountField, EditText temperatureField,
            TextView resultLabel, Spinner pressureUnit, Spinner volumeUnit, Spinner temperatureUnit) {
        this.gas = true;
        this.fields = new EditText[]{pressureField, volumeField, amountField, temperatureField};
        this.labels = new TextView[]{resultLabel};
        this.mode = null;
        this.units = new Spinner[]{pressureUnit, volumeUnit, temperatureUnit};
    }

    @Override
    public void run() {
        if (gas) runGas();
        else runPh();
    }

    /** pH from the value in the given mode (0 pH, 1 [H⁺], 2 pOH, 3 [OH⁻]); NaN when it cannot be one. */
    public static double toPh(int mode, double value) {
        if (Double.isNaN(value)) return Double.NaN;
        switch (mode) {
            case 0: return value;
            // For example, [H⁺] = 0.001 gives pH 3; zero or negative concentrations have no
            // logarithm and yield NaN.
            case 1: return value > 0 ? -Math.log10(value) : Double.NaN;
            case 2: return 14 - value;
            // For example, [OH⁻] = 0.001 gives pOH 3, so pH = 14 − 3 = 11.
            default: return value > 0 ? 14 + Math.log10(value) : Double.NaN;
        }
    }

    public void runPh() {
        double ph = toPh(mode.selected, TextFormatter.parseValue(fields[0]));
        TextView result = labels[0];
        if (Double.isNaN(ph)) {
            result.setText(R.string.tl_chem_positive);
            // Blanks every derived label so no numbers from an earlier input remain.
            for (int i = 1; i < labels.length; i++) labels[i].setText("\u2013");
            return;
        }
        result.setText("");
        double poh = 14 - ph;
        labels[1].setText(TextFormatter.format(ph, 3));
        labels[2].setText(TextFormatter.format(poh, 3));
        labels[3].setText(TextFormatter.formatNumber(Math.pow(10, -ph), 5) + " mol/L");
        labels[4].setText(TextFormatter.formatNumber(Math.pow(10, -poh), 5) + " mol/L");
        // Rounding to the three shown decimals makes an input of 6.9996, shown as 7.000, read
        // neutral instead of acidic.
        double rounded = Math.round(ph * 1000) / 1000.0;
        labels[5].setText(rounded < 7 ? R.string.tl_chem_acidic : rounded > 7 ? R.string.tl_chem_basic : R.string.tl_chem_neutral);
    }

    /** Kelvin from value in the temperature unit (0 K, 1 °C, 2 °F), and back. */
    public static double toKelvin(int unit, double value) {
        // For example, 212 °F gives (212 − 32)·5/9 + 273.15 = 373.15 K; fromKelvin undoes each
        // case.
        return unit == 0 ? value : unit == 1 ? value + 273.15 : (value - 32) * 5 / 9 + 273.15;
    }

    public static double fromKelvin(int unit, double kelvin) {
        return unit == 0 ? kelvin : unit == 1 ? kelvin - 273.15 : (kelvin - 273.15) * 9 / 5 + 32;
    }

    public void runGas() {
        TextView result = labels[0];
        int unknown = ScienceToolView.findSoleFilledIndex(fields);
        // A negative result stops with the leave-one message before any unit is read.
        if (unknown < 0) {
            result.setText(R.string.tl_chem_leave_one_short);
            return;
        }
        int pUnit = units[0].getSelectedItemPosition();
        int vUnit = units[1].getSelectedItemPosition();
        int tUnit = units[2].getSelectedItemPosition();
        double p = TextFormatter.parseValue(fields[0]) * ScienceToolView.pressureFactors[pUnit];
        double v = TextFormatter.parseValue(fields[1]) * ScienceToolView.volumeFactors[vUnit];
        double n = TextFormatter.parseValue(fields[2]);
        // Temperature is checked after conversion, so −300 °C (−26.85 K) is refused below like any
        // other non-positive value.
        double t = toKelvin(tUnit, TextFormatter.parseValue(fields[3]));
        double[] known = {p, v, n, t};
        for (int i = 0; i < 4; i++) {
            // Every field but the unknown must parse and be positive; the unknown's own NaN is
            // ignored.
            if (i != unknown && (Double.isNaN(known[i]) || known[i] <= 0)) {
                result.setText(R.string.tl_chem_positive);
                return;
            }
        }
        switch (unknown) {
            case 0:
                // The result in base units is divided by the chosen unit's factor so that it shows
                // in that unit.
                result.setText("P = " + TextFormatter.formatNumber(n * GAS_CONSTANT * t / v / ScienceToolView.pressureFactors[pUnit], 5)
                        + " " + ScienceToolView.pressureUnits[pUnit]);
                break;
            case 1:
                result.setText("V = " + TextFormatter.formatNumber(n * GAS_CONSTANT * t / p / ScienceToolView.volumeFactors[vUnit], 5)
                        + " " + ScienceToolView.volumeUnits[vUnit]);
                break;
            case 2:
                // For example, p·v = 2494.34 with t = 300 K gives n ≈ 1.000 mol.
                result.setText("n = " + TextFormatter.formatNumber(p * v / (GAS_CONSTANT * t), 5) + " mol");
                break;
            default:
                // T comes out in kelvin and is converted back to the chosen temperature unit.
                result.setText("T = " + TextFormatter.formatNumber(fromKelvin(tUnit, p * v / (n * GAS_CONSTANT)), 5)
                        + " " + ScienceToolView.temperatureUnits[tUnit]);
                break;
        }
    }
}
