package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.util.LinkedHashMap;
import java.util.Map;

/** The molar mass tab: the formula's molar mass and each element's share of it by mass. */
public final class ChemicalFormulaCalculator implements Runnable {
    public final LinearLayout composition;
    public final TextView massNumberNote;
    public final EditText formulaField;
    public final TextView statusLabel;
    public final Context context;
    public final TextView resultLabel;

    public ChemicalFormulaCalculator(LinearLayout composition, TextView massNumberNote, EditText formulaField,
            TextView statusLabel, Context context, TextView resultLabel) {
        this.composition = composition;
        this.massNumberNote = massNumberNote;
        this.formulaField = formulaField;
        this.statusLabel = statusLabel;
        this.context = context;
        this.resultLabel = resultLabel;
    }

    @Override
    public void run() {
        composition.removeAllViews();
        LinkedHashMap<String, Integer> atoms;
        try {
            atoms = FormulaParser.parse(formulaField.getText().toString());
        } catch (FormulaException e) {
            statusLabel.setText(context.getString(e.messageResId, e.argument));
            resultLabel.setText("\u2013");
            return;
        }
        statusLabel.setText("");
        double mass = FormulaParser.evaluate(atoms);
        resultLabel.setText(context.getString(R.string.tl_chem_molar_mass_is) + " " + TextFormatter.format(mass, 3) + " g/mol");
        for (Map.Entry<String, Integer> e : atoms.entrySet()) {
            double share = FormulaParser.MASS.get(e.getKey()) * e.getValue() / mass * 100;
            TextViewFactory.addRow(composition, e.getKey() + " × " + e.getValue()).setText(TextFormatter.format(share, 2) + " %");
        }
    }
}
