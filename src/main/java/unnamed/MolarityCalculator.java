/*
 * Each run reads the formula's molar mass and picks which of mass, volume and concentration to
 * solve for. It checks the other two fields and writes one line to resultLabel, and every failure
 * path also ends with a message there.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/**
 * The solution tab: of the solute's mass (g), the volume (mL) and the concentration (mol/L), the
 * one left empty is worked out from the other two and the formula's molar mass.
 */
public final class MolarityCalculator implements Runnable {
    public final ScienceToolView tool;
    public final EditText formulaField;
    public final TextView statusLabel;
    public final EditText massField;
    public final EditText volumeField;
    public final EditText concentrationField;
    public final TextView resultLabel;

    public MolarityCalculator(ScienceToolView tool, EditText formulaField, TextView statusLabel, EditText massField,
            EditText volumeField, EditText concentrationField, TextView resultLabel, byte kind) {
        this.tool = tool;
        this.formulaField = formulaField;
        this.statusLabel = statusLabel;
        this.massField = massField;
        this.volumeField = volumeField;
        this.concentrationField = concentrationField;
        this.resultLabel = resultLabel;
    }

    @Override
    public void run() {
        // NaN means the formula gave no molar mass; the dash replaces any earlier result.
        double molarMass = tool.evaluateFormula(formulaField, statusLabel);
        if (Double.isNaN(molarMass)) {
            resultLabel.setText("\u2013");
            return;
        }
        EditText[] fields = {massField, volumeField, concentrationField};
        // The returned index is the field to solve for: 0 mass, 1 volume, 2 concentration. A
        // negative index shows the prompt to leave one field empty.
        int unknown = ScienceToolView.findSoleFilledIndex(fields);
        if (unknown < 0) {
            resultLabel.setText(R.string.tl_chem_leave_one_short);
            return;
        }
        if (!ScienceToolView.allOthersPositive(fields, unknown)) {
            resultLabel.setText(R.string.tl_chem_positive);
            return;
        }
        double mass = TextFormatter.parseValue(massField);
        // Volume is typed in mL and turned into litres for c = n / V, with n = mass / molar mass.
        double litres = TextFormatter.parseValue(volumeField) / 1000;
        double concentration = TextFormatter.parseValue(concentrationField);
        // With molar mass 58.44, a mass of 5.844 g and a volume of 100 mL, case 2 gives 5.844 /
        // 58.44 / 0.1 = 1 mol/L. Case 1 multiplies by 1000 to report mL again.
        switch (unknown) {
            case 0:
                resultLabel.setText("m = " + TextFormatter.formatNumber(concentration * litres * molarMass, 5) + " g");
                break;
            case 1:
                resultLabel.setText("V = " + TextFormatter.formatNumber(mass / molarMass / concentration * 1000, 5) + " mL");
                break;
            default:
                resultLabel.setText("c = " + TextFormatter.formatNumber(mass / molarMass / litres, 5) + " mol/L");
                break;
        }
    }
}
