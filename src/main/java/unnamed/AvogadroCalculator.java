/*
 * Recomputes the moles tab on each run: it takes the molar mass from the formula and the entered
 * value, turns the value into moles according to the selected chip, then shows mass, amount and
 * particle count, all derived from that one mole figure. While the formula or the value cannot be
 * used, it shows dashes in place of results.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

/** The moles tab: from a mass, an amount or a number of particles of the formula to the other two. */
public final class AvogadroCalculator implements Runnable {
    /**
     * The exact SI value of the Avogadro constant, in particles per mole.
     */
    public static final double AVOGADRO = 6.02214076e23;
    public final ScienceToolView tool;
    public final EditText formulaField;
    public final TextView statusLabel;
    public final TextView molarMassLabel;
    public final Context context;
    public final EditText valueField;
    public final ChipTabs mode;
    public final TextView massLabel;
    public final TextView amountLabel;
    public final TextView particlesLabel;

    public AvogadroCalculator(ScienceToolView tool, EditText formulaField, TextView statusLabel, TextView molarMassLabel,
            Context context, EditText valueField, ChipTabs mode, TextView massLabel, TextView amountLabel,
            TextView particlesLabel) {
        this.tool = tool;
        this.formulaField = formulaField;
        this.statusLabel = statusLabel;
        this.molarMassLabel = molarMassLabel;
        this.context = context;
        this.valueField = valueField;
        this.mode = mode;
        this.massLabel = massLabel;
        this.amountLabel = amountLabel;
        this.particlesLabel = particlesLabel;
    }

    @Override
    public void run() {
        double molarMass = tool.evaluateFormula(formulaField, statusLabel);
        double value = TextFormatter.parseValue(valueField);
        // A NaN molar mass or value, or a negative value, blanks the three results; the molar mass
        // line is still shown when only the value is bad.
        if (Double.isNaN(molarMass) || Double.isNaN(value) || value < 0) {
            molarMassLabel.setText(Double.isNaN(molarMass) ? "" : "M = " + TextFormatter.format(molarMass, 3) + " g/mol");
            massLabel.setText("\u2013");
            amountLabel.setText("\u2013");
            particlesLabel.setText("\u2013");
            return;
        }
        molarMassLabel.setText("M = " + TextFormatter.format(molarMass, 3) + " g/mol");
        // 0: the mass in g is known, 1: the amount in mol, 2: the number of particles.
        double moles = mode.selected == 0 ? value / molarMass : mode.selected == 1 ? value : value / AVOGADRO;
        // The entered quantity is echoed back after the round trip through moles, so all three
        // lines stay consistent with one another.
        massLabel.setText(TextFormatter.formatNumber(moles * molarMass, 5) + " g");
        amountLabel.setText(TextFormatter.formatNumber(moles, 5) + " mol");
        particlesLabel.setText(TextFormatter.formatNumber(moles * AVOGADRO, 5));
    }
}
