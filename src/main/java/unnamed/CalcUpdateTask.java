package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Runnable that refreshes one of four calculator screens; the constructor fixes mode, and run()
 * casts the shared fields back to the types that constructor stored, so both must agree.
 */
public final class CalcUpdateTask implements Runnable {
    public final byte mode;
    public final View primaryRef;
    public final Object secondaryRef;
    public final Object tertiaryRef;
    public final TextView expressionView;
    public final EditText input;
    public final TextView primaryResultView;
    public final View detailView;
    public final TextView rangeView;
    public final View auxView;

    /**
     * Mode 0: resistor colour code. detailView and auxView are declared as TextView here because
     * run() casts them to TextView.
     */
    public CalcUpdateTask(ResistorModel model, ResistorView view, TextView expressionView, TextView primaryResultView,
            TextView rangeView, TextView detailView, TextView auxView, TextView tertiaryRef, EditText input) {
        this.mode = 0;
        this.primaryRef = model;
        this.secondaryRef = view;
        this.expressionView = expressionView;
        this.primaryResultView = primaryResultView;
        this.rangeView = rangeView;
        this.detailView = detailView;
        this.auxView = auxView;
        this.tertiaryRef = tertiaryRef;
        this.input = input;
    }

    /**
     * Mode 1: inputs are taken as voltage, current, resistance and power, in that order.
     */
    public CalcUpdateTask(EditText input, EditText primaryInput, EditText secondaryInput, EditText tertiaryInput,
            TextView expressionView, TextView primaryResultView, TextView rangeView, TextView detailView,
            TextView auxView) {
        this.mode = 1;
        this.input = input;
        this.primaryRef = primaryInput;
        this.secondaryRef = secondaryInput;
        this.tertiaryRef = tertiaryInput;
        this.expressionView = expressionView;
        this.primaryResultView = primaryResultView;
        this.rangeView = rangeView;
        this.detailView = detailView;
        this.auxView = auxView;
    }

    /**
     * Mode 2: tertiaryRef holds a Context, which run() needs to format a string resource.
     */
    public CalcUpdateTask(EditText input, EditText primaryInput, EditText secondaryInput, TextView expressionView,
            TextView primaryResultView, TextView rangeView, TextView detailView, TextView auxView, Context context) {
        this.mode = 2;
        this.input = input;
        this.primaryRef = primaryInput;
        this.secondaryRef = secondaryInput;
        this.expressionView = expressionView;
        this.primaryResultView = primaryResultView;
        this.rangeView = rangeView;
        this.detailView = detailView;
        this.auxView = auxView;
        this.tertiaryRef = context;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ResistorModel model = (ResistorModel) this.primaryRef;
                ResistorView view = (ResistorView) this.secondaryRef;
                TextView tolerance = (TextView) this.detailView;
                TextView power = (TextView) this.auxView;
                TextView top = (TextView) this.tertiaryRef;
                // Gives the view its own copy, so later edits to model.bands do not reach the
                // drawing until the next run.
                view.bands = model.bands.clone();
                view.invalidate();

                StringBuilder sb = new StringBuilder();
                for (int code : model.bands) {
                    if (sb.length() > 0) {
                        sb.append(" · ");
                    }
                    sb.append(model.colorName(ResistorModel.COLORS[code]));
                }
                this.expressionView.setText(sb);
                
                double r = ResistorModel.resistance(model.bands);
                // The tolerance band is index 3 on 4-band resistors and index 4 otherwise.
                double tol = ResistorModel.TOLERANCES[model.bands[model.bands.length == 4 ? 3 : 4]];
                this.primaryResultView.setText(new StringBuilder()
                        .append(TextFormatter.withUnit(r, "Ω"))
                        .append("  ±").append(TextFormatter.format(tol, 3)).append(" %").toString());
                // For example, 1000 Ω at 5 % gives 950 Ω – 1050 Ω.
                this.rangeView.setText(new StringBuilder()
                        .append(TextFormatter.withUnit(r * (1.0 - tol / 100.0), "Ω"))
                        .append(" – ")
                        .append(TextFormatter.withUnit(r * (1.0 + tol / 100.0), "Ω")).toString());
                
                ((View) tolerance.getParent()).setVisibility(model.bands.length == 6 ? View.VISIBLE : View.GONE);
                // Only 6-band resistors carry a temperature coefficient at index 5; for other
                // lengths its row is hidden.
                if (model.bands.length == 6) {
                    tolerance.setText(ResistorModel.TEMP_COEFFICIENTS[model.bands[5]] + " ppm/K");
                }
                power.setText(TextFormatter.withUnit(ResistorModel.nearestValue(r, ResistorModel.FIRST_SERIES), "Ω"));
                top.setText(TextFormatter.withUnit(ResistorModel.nearestValue(r, ResistorModel.SECOND_SERIES), "Ω"));
                
                // the guard keeps the input's own text listener from reacting to this update
                if (!model.updating) {
                    model.updating = true;
                    // Whole multiples are shortened: 4.7e6 gives "4.7M" and 2200 gives "2.2k".
                    // 1250 stays "1250" because it is not a multiple of 100. Zero is special-cased
                    // so it prints as "0".
                    String text = (r >= 1.0e6 && r % 100000.0 == 0.0) ? new StringBuilder()
                            .append(BigDecimal.valueOf(r / 1.0e6).stripTrailingZeros().toPlainString()).append("M").toString()
                            : ((r >= 1000.0 && r % 100.0 == 0.0)
                                    ? new StringBuilder().append(BigDecimal.valueOf(r / 1000.0).stripTrailingZeros().toPlainString())
                                            .append("k").toString()
                                    : (BigDecimal.valueOf(r).signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                            : BigDecimal.valueOf(r).stripTrailingZeros()).toPlainString());
                    this.input.setText(text);
                    // Cleared straight after setText, so that later edits by the user are handled
                    // again.
                    model.updating = false;
                }
                break;
            }
            case 1: {
                // The index order here (V, A, Ω, W) is what the branches below rely on.
                EditText[] inputs = new EditText[] { this.input, (EditText) this.primaryRef,
                        (EditText) this.secondaryRef, (EditText) this.tertiaryRef };
                TextView voltage = (TextView) this.detailView;
                TextView current = (TextView) this.auxView;
                double[] values = new double[4];
                int filledCount = 0;
                boolean invalidValue = false;
                
                for (int i = 0; i < 4; i++) {
                    values[i] = TextFormatter.parseValue(inputs[i]);
                    // A field counts as filled even if its text does not parse, so that it is
                    // reported as invalid rather than treated as missing.
                    if (!TextFormatter.isEmpty(inputs[i])) {
                        filledCount++;
                        if (Double.isNaN(values[i]) || values[i] <= 0.0) {
                            invalidValue = true;
                        }
                    }
                }
                this.expressionView.setText("");
                
                double v = Double.NaN;
                double a = Double.NaN;
                double ohm = Double.NaN;
                double watt = Double.NaN;
                
                // Exactly two positive values are needed. Otherwise v, a, ohm and watt stay NaN
                // and are shown that way.
                if (filledCount != 2) {
                    this.expressionView.setText(R.string.tl_elec_fill_two);
                } else if (invalidValue) {
                    this.expressionView.setText(R.string.tl_chem_positive);
                } else {
                    // Missing is detected by NaN, so this relies on blank fields parsing to NaN. A
                    // filled field cannot be NaN at this point because invalidValue was false.
                    boolean vMissing = Double.isNaN(values[0]);
                    boolean aMissing = Double.isNaN(values[1]);
                    boolean ohmMissing = Double.isNaN(values[2]);
                    
                    if (!vMissing && !aMissing) {
                        v = values[0];
                        a = values[1];
                    } else if (!vMissing && !ohmMissing) {
                        v = values[0];
                        a = v / values[2];
                    } else if (!vMissing) {
                        v = values[0];
                        a = values[3] / v;
                    } else if (!aMissing && !ohmMissing) {
                        a = values[1];
                        v = a * values[2];
                    } else if (!aMissing) {
                        a = values[1];
                        v = values[3] / a;
                    } else {
                        // Only resistance and power are given: R = 100 and P = 4 give V = 20 and I
                        // = 0.2.
                        v = Math.sqrt(values[3] * values[2]);
                        a = Math.sqrt(values[3] / values[2]);
                    }
                    // Resistance and power are always recomputed from v and a, so the given values
                    // come back in the same format.
                    ohm = v / a;
                    watt = v * a;
                }
                
                this.primaryResultView.setText(TextFormatter.withUnit(v, "V"));
                this.rangeView.setText(TextFormatter.withUnit(a, "A"));
                voltage.setText(TextFormatter.withUnit(ohm, "Ω"));
                current.setText(TextFormatter.withUnit(watt, "W"));
                break;
            }
        }
    }
}
