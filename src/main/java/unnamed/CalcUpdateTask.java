/*
 * Recomputes and shows the results of one of four calculators: resistor colour bands, a
 * voltage/current/resistance/power solver, simple interest split into instalments, and Boolean
 * expression simplification with a truth table, Karnaugh map and expression tree. Each constructor
 * fixes mode and packs its views and models into the same shared slots, which are typed loosely as
 * View or Object. run switches on mode and casts the slots back to the types that constructor
 * stored, so a task must be built through the constructor that matches the screen it updates. It
 * writes to Android views, which may only be touched from the thread that created them.
 */
package unnamed;

import android.content.Context;
import java.util.List;
import java.util.Collections;
import java.util.ArrayList;
import android.widget.LinearLayout;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class CalcUpdateTask implements Runnable {
    /**
     * Selects the branch of run; it is 0 to 3 and set only by the constructor used.
     */
    public final byte mode;
    /**
     * The three loosely typed slots hold a different kind of object in each mode (model, input
     * fields, context or tree view) and are cast back in run.
     */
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
     * Mode 0: model supplies the band codes and view draws them; detailView receives the
     * temperature coefficient text, auxView and tertiaryRef the nearest values from the two
     * standard series, and input is rewritten with the computed resistance.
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
     * Mode 1: input, primaryInput, secondaryInput and tertiaryInput are read in that order as
     * voltage, current, resistance and power; detailView and auxView receive the computed
     * resistance and power.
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
     * Mode 2: input holds the principal, primaryInput the percentage rate and secondaryInput the
     * number of periods; the context is kept to format the rounded-instalment string.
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


    /**
     * Mode 3: input holds the expression text, which is saved through tool's preferences;
     * karnaugh, layout and tree receive the map, the truth-table rows and the parse tree.
     */
    public CalcUpdateTask(ScienceToolView tool, EditText input, TextView expressionView, Context context,
            TextView primaryResultView, KarnaughMapView karnaugh, TextView rangeView, LinearLayout layout,
            ExpressionTreeView tree) {
        this.mode = 3;
        this.primaryRef = tool;
        this.input = input;
        this.expressionView = expressionView;
        this.secondaryRef = context;
        this.primaryResultView = primaryResultView;
        this.detailView = karnaugh;
        this.rangeView = rangeView;
        this.auxView = layout;
        this.tertiaryRef = tree;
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
                // The view gets its own copy of the band array, so later edits to the model do not
                // reach the drawing until the next run.
                view.bands = model.bands.clone();
                view.invalidate();

                StringBuilder sb = new StringBuilder();
                // Each band code indexes COLORS, and the colour names are joined with a middle
                // dot.
                for (int code : model.bands) {
                    if (sb.length() > 0) {
                        sb.append(" · ");
                    }
                    sb.append(model.colorName(ResistorModel.COLORS[code]));
                }
                this.expressionView.setText(sb);
                
                double r = ResistorModel.resistance(model.bands);
                // The tolerance band is the fourth of four bands and the fifth of five or six;
                // e.g. a 4-band resistor of 1000 Ω with tolerance 5 shows 1000 Ω ±5 % and a range
                // of 950 Ω – 1050 Ω.
                double tol = ResistorModel.TOLERANCES[model.bands[model.bands.length == 4 ? 3 : 4]];
                this.primaryResultView.setText(new StringBuilder()
                        .append(TextFormatter.withUnit(r, "Ω"))
                        .append("  ±").append(TextFormatter.format(tol, 3)).append(" %").toString());
                this.rangeView.setText(new StringBuilder()
                        .append(TextFormatter.withUnit(r * (1.0 - tol / 100.0), "Ω"))
                        .append(" – ")
                        .append(TextFormatter.withUnit(r * (1.0 + tol / 100.0), "Ω")).toString());
                
                ((View) tolerance.getParent()).setVisibility(model.bands.length == 6 ? View.VISIBLE : View.GONE);
                // Only a six-band resistor has a temperature-coefficient band; with four or five
                // bands its row's parent is hidden and the text is left unchanged.
                if (model.bands.length == 6) {
                    tolerance.setText(ResistorModel.TEMP_COEFFICIENTS[model.bands[5]] + " ppm/K");
                }
                // Each series table gives the closest standard value to the computed resistance,
                // and both are shown.
                power.setText(TextFormatter.withUnit(ResistorModel.nearestValue(r, ResistorModel.FIRST_SERIES), "Ω"));
                top.setText(TextFormatter.withUnit(ResistorModel.nearestValue(r, ResistorModel.SECOND_SERIES), "Ω"));
                
                // the guard keeps the input's own text listener from reacting to this update
                if (!model.updating) {
                    model.updating = true;
                    // Picks the shortest suffix form: 4.7e6 is a multiple of 100000 and becomes
                    // 4.7M, 2200 is a multiple of 100 and becomes 2.2k, 1250 stays 1250, and zero
                    // is built as a scale-0 BigDecimal so it prints as 0.
                    String text = (r >= 1.0e6 && r % 100000.0 == 0.0) ? new StringBuilder()
                            .append(BigDecimal.valueOf(r / 1.0e6).stripTrailingZeros().toPlainString()).append("M").toString()
                            : ((r >= 1000.0 && r % 100.0 == 0.0)
                                    ? new StringBuilder().append(BigDecimal.valueOf(r / 1000.0).stripTrailingZeros().toPlainString())
                                            .append("k").toString()
                                    : (BigDecimal.valueOf(r).signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                            : BigDecimal.valueOf(r).stripTrailingZeros()).toPlainString());
                    this.input.setText(text);
                    // The flag is cleared only after setText returns, so any listener fired
                    // synchronously by that call sees it set.
                    model.updating = false;
                }
                break;
            }
            case 1: {
                // Array order fixes the meaning of values: 0 voltage, 1 current, 2 resistance, 3
                // power.
                EditText[] inputs = new EditText[] { this.input, (EditText) this.primaryRef,
                        (EditText) this.secondaryRef, (EditText) this.tertiaryRef };
                TextView voltage = (TextView) this.detailView;
                TextView current = (TextView) this.auxView;
                double[] values = new double[4];
                int filledCount = 0;
                boolean invalidValue = false;
                
                // An input counts as filled when it has text; a filled value that is NaN or not
                // above zero marks the whole set invalid, while empty inputs only contribute their
                // parsed value.
                for (int i = 0; i < 4; i++) {
                    values[i] = TextFormatter.parseValue(inputs[i]);
                    if (!TextFormatter.isEmpty(inputs[i])) {
                        filledCount++;
                        if (Double.isNaN(values[i]) || values[i] <= 0.0) {
                            invalidValue = true;
                        }
                    }
                }
                // Clears any earlier message before the checks below may set a new one.
                this.expressionView.setText("");
                
                double v = Double.NaN;
                double a = Double.NaN;
                double ohm = Double.NaN;
                double watt = Double.NaN;
                
                // Exactly two quantities must be given; with one, three or four filled, all four
                // results stay NaN and the prompt is shown.
                if (filledCount != 2) {
                    this.expressionView.setText(R.string.tl_elec_fill_two);
                } else if (invalidValue) {
                    this.expressionView.setText(R.string.tl_chem_positive);
                } else {
                    // The branches treat a NaN value as a quantity not given; power needs no flag
                    // because, with exactly two filled, it is the one left once the other pairs
                    // have been ruled out.
                    boolean vMissing = Double.isNaN(values[0]);
                    boolean aMissing = Double.isNaN(values[1]);
                    boolean ohmMissing = Double.isNaN(values[2]);
                    
                    // Each pair yields voltage and current first, then resistance and power follow
                    // from them; e.g. 12 V and 4 Ω give 3 A, 4 Ω and 36 W, and 10 W with 10 Ω
                    // gives sqrt(100) = 10 V and sqrt(1) = 1 A.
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
                        v = Math.sqrt(values[3] * values[2]);
                        a = Math.sqrt(values[3] / values[2]);
                    }
                    ohm = v / a;
                    watt = v * a;
                }
                
                // All four outputs are written on every run, so after a failed check they receive
                // NaN.
                this.primaryResultView.setText(TextFormatter.withUnit(v, "V"));
                this.rangeView.setText(TextFormatter.withUnit(a, "A"));
                voltage.setText(TextFormatter.withUnit(ohm, "Ω"));
                current.setText(TextFormatter.withUnit(watt, "W"));
                break;
            }
            case 2: {
                EditText daysInput = (EditText) this.primaryRef;
                EditText rateInput = (EditText) this.secondaryRef;
                TextView interest = (TextView) this.detailView;
                TextView rounded = (TextView) this.auxView;
                Context ctx = (Context) this.tertiaryRef;
                
                // The principal comes from input, the percentage rate from the field held in
                // daysInput and the period count from the one held in rateInput.
                double principal = CalcToolView.parseInput(this.input);
                double annualRate = CalcToolView.parseInput(daysInput);
                double periods = CalcToolView.parseInput(rateInput);
                // A missing or below-1 period count falls back to 1 and fractional counts are
                // floored, e.g. 3.7 becomes 3, so the divisions below never divide by zero.
                if (Double.isNaN(periods) || periods < 1.0) {
                    periods = 1.0;
                }
                periods = Math.floor(periods);
                
                // A missing or negative principal or rate clears all five outputs instead of
                // showing partial results.
                if (Double.isNaN(principal) || principal < 0.0 || Double.isNaN(annualRate) || annualRate < 0.0) {
                    CalcToolView.clearValues(this.expressionView, this.primaryResultView, this.rangeView, interest, rounded);
                } else {
                    // Simple interest on the whole principal: 1000 at 5 gives 50 interest and 1050
                    // in total, and with 12 periods 87.50 per period and 4.17 interest per period.
                    double totalInterest = principal * annualRate / 100.0;
                    this.expressionView.setText(CalcToolView.formatTwoDecimals(totalInterest));
                    
                    double finalAmount = principal + totalInterest;
                    this.primaryResultView.setText(CalcToolView.formatTwoDecimals(finalAmount));
                    
                    double perPeriod = finalAmount / periods;
                    this.rangeView.setText(CalcToolView.formatTwoDecimals(perPeriod));
                    
                    interest.setText(CalcToolView.formatTwoDecimals(totalInterest / periods));
                    
                    // Rounds each instalment up to a whole unit; subtracting 1e-9 keeps a value
                    // that is whole apart from floating-point noise, such as 88.0000000001, from
                    // rising to the next unit. For 87.50 this gives 88, and 88 × 12 = 1056 as the
                    // rounded total.
                    double roundedPer = Math.ceil(perPeriod - 1.0e-9);
                    rounded.setText(ctx.getString(R.string.tl_calcs_rounded_value, 
                            CalcToolView.formatTwoDecimals(roundedPer), 
                            CalcToolView.formatTwoDecimals(roundedPer * periods)));
                }
                break;
            }
            case 3: {
                ScienceToolView tool = (ScienceToolView) this.primaryRef;
                Context context = (Context) this.secondaryRef;
                KarnaughMapView karnaugh = (KarnaughMapView) this.detailView;
                LinearLayout container = (LinearLayout) this.auxView;
                ExpressionTreeView tree = (ExpressionTreeView) this.tertiaryRef;
                
                String exprStr = this.input.getText().toString();
                // The text is saved before parsing, so an expression that fails to parse is still
                // kept; apply writes in the background.
                tool.preferences.edit().putString("expr", exprStr).apply();
                
                try {
                    BooleanExpression expr = BooleanExpression.parse(exprStr);
                    ExpressionNode root = (ExpressionNode) expr.root;
                    ArrayList<Character> vars = (ArrayList<Character>) expr.variables;
                    this.expressionView.setText("");
                    int varCount = vars.size();
                    // One truth-table row per input combination, e.g. 3 variables give 8 rows
                    // indexed 0 to 7.
                    int rows = 1 << varCount;
                    
                    boolean[] results = new boolean[rows];
                    for (int i = 0; i < rows; i++) {
                        results[i] = expr.evaluate(root, i);
                    }
                    
                    // Minterms are the row indices whose result is true.
                    ArrayList<Integer> minterms = new ArrayList<>();
                    for (int i = 0; i < rows; i++) {
                        if (results[i]) {
                            minterms.add(i);
                        }
                    }

                    ArrayList<Implicant> simplifiedTerms = new ArrayList<>();
                    // With no true rows the term list stays empty and the output becomes Q = 0.
                    if (!minterms.isEmpty()) {
                        ArrayList<Implicant> initialTerms = new ArrayList<>();
                        for (int m : minterms) {
                            // Each minterm starts as an implicant with mask 0, meaning no bit is
                            // free.
                            initialTerms.add(new Implicant(m, 0));
                        }
                        // merge terms that differ in one bit until nothing merges; the unmerged ones are prime implicants
                        ArrayList<Implicant> primeImplicants = new ArrayList<>();
                        // Each round produces implicants with one more free bit, so the loop ends
                        // once no pair can merge and nextTerms comes back empty.
                        while (!initialTerms.isEmpty()) {
                            ArrayList<Implicant> nextTerms = new ArrayList<>();
                            boolean[] used = new boolean[initialTerms.size()];
                            for (int i = 0; i < initialTerms.size(); i++) {
                                for (int j = i + 1; j < initialTerms.size(); j++) {
                                    Implicant a = initialTerms.get(i);
                                    Implicant b = initialTerms.get(j);
                                    if (a.mask == b.mask) {
                                        // Two implicants merge when their free bits match and they
                                        // differ in exactly one fixed bit; e.g. 010 and 011 differ
                                        // in 001 and merge to value 010 with mask 001, covering
                                        // rows 2 and 3.
                                        int diff = (a.value ^ b.value) & (~a.mask);
                                        if (Integer.bitCount(diff) == 1) {
                                            used[i] = true;
                                            used[j] = true;
                                            Implicant merged = new Implicant(a.value & (~diff), a.mask | diff);
                                            if (!nextTerms.contains(merged)) {
                                                nextTerms.add(merged);
                                            }
                                        }
                                    }
                                }
                            }
                            for (int i = 0; i < initialTerms.size(); i++) {
                                // Terms that merged with nothing in this round cannot grow further
                                // and are recorded once.
                                if (!used[i] && !primeImplicants.contains(initialTerms.get(i))) {
                                    primeImplicants.add(initialTerms.get(i));
                                }
                            }
                            initialTerms = nextTerms;
                        }
                        
                        // essential prime implicants: the only ones covering some minterm
                        ArrayList<Integer> uncovered = new ArrayList<>(minterms);
                        for (int m : minterms) {
                            int coveringCount = 0;
                            Implicant onlyCovering = null;
                            for (Implicant impl : primeImplicants) {
                                int mask = impl.mask;
                                // A minterm is covered when it equals the implicant's value on
                                // every bit outside the mask.
                                if ((m & ~mask) == (impl.value & ~mask)) {
                                    coveringCount++;
                                    onlyCovering = impl;
                                }
                            }
                            // A prime implicant that is the sole cover of some minterm must be
                            // part of the result.
                            if (coveringCount == 1 && !simplifiedTerms.contains(onlyCovering)) {
                                simplifiedTerms.add(onlyCovering);
                            }
                        }
                        
                        // Walks backwards so removing an entry does not shift the ones still to
                        // check; each minterm covered by a chosen term is dropped.
                        for (int u_i = uncovered.size() - 1; u_i >= 0; u_i--) {
                            for (Implicant s : simplifiedTerms) {
                                int mask = s.mask;
                                if ((uncovered.get(u_i) & ~mask) == (s.value & ~mask)) {
                                    uncovered.remove(u_i);
                                    break;
                                }
                            }
                        }
                        
                        ArrayList<Implicant> remainingTerms = new ArrayList<>(primeImplicants);
                        remainingTerms.removeAll(simplifiedTerms);
                        
                        // cover what is left with the smallest number of further implicants
                        if (!uncovered.isEmpty()) {
                            List<Implicant> extraTerms = null;
                            // Tries covers of size 1, 2 and so on, so the first non-null answer
                            // from findCover uses the fewest extra implicants.
                            for (int count = 1; count <= remainingTerms.size(); count++) {
                                extraTerms = BooleanExpression.findCover(remainingTerms, uncovered, count, 0, new ArrayList<>(), varCount);
                                if (extraTerms != null) {
                                    break;
                                }
                            }
                            if (extraTerms != null) {
                                simplifiedTerms.addAll(extraTerms);
                            }
                        }
                        
                        // Orders the terms with ByKeyComparator before they are printed and handed
                        // to the map.
                        Collections.sort(simplifiedTerms, new ByKeyComparator(varCount));
                    }

                    StringBuilder qStr = new StringBuilder("Q = ");
                    if (!simplifiedTerms.isEmpty()) {
                        StringBuilder qInner = new StringBuilder();
                        for (Implicant implicant : simplifiedTerms) {
                            if (qInner.length() > 0) {
                                qInner.append(" + ");
                            }
                            StringBuilder termBuilder = new StringBuilder();
                            // Variable i is read from bit varCount-1-i, so the first variable is
                            // the most significant bit; free bits are skipped, a 0 bit is negated
                            // with ¬ and literals are joined with ·. With variables A, B, C, value
                            // 010 and mask 001 print as ¬A·B.
                            for (int i = 0; i < varCount; i++) {
                                int shift = varCount - 1 - i;
                                if (((implicant.mask >> shift) & 1) == 1) {
                                    continue;
                                }
                                if (termBuilder.length() > 0) {
                                    termBuilder.append('·');
                                }
                                if (((implicant.value >> shift) & 1) == 0) {
                                    termBuilder.append('¬');
                                }
                                termBuilder.append(vars.get(i));
                            }
                            // A term with every bit free is true for all rows, so the whole sum
                            // collapses to 1.
                            if (termBuilder.length() == 0) {
                                qInner = new StringBuilder("1");
                                break;
                            }
                            qInner.append(termBuilder);
                        }
                        qStr.append(qInner.toString());
                    } else {
                        qStr.append("0");
                    }
                    
                    this.primaryResultView.setText(qStr.toString());
                    
                    // The map is drawn only for 2 to 4 variables; the column count is half rounded
                    // down, so 3 variables give 1 column and 2 row variables.
                    boolean canShowMap = varCount >= 2 && varCount <= 4;
                    karnaugh.setVisibility(canShowMap ? View.VISIBLE : View.GONE);
                    if (canShowMap) {
                        karnaugh.values = results;
                        karnaugh.terms = simplifiedTerms;
                        karnaugh.variables = vars;
                        int colVars = varCount / 2;
                        karnaugh.columnVariables = colVars;
                        karnaugh.rowVariables = varCount - colVars;
                        karnaugh.requestLayout();
                        karnaugh.invalidate();
                        this.rangeView.setText(R.string.tl_logic_kmap_note);
                    } else {
                        this.rangeView.setText(R.string.tl_logic_kmap_none);
                    }
                    
                    // Rebuilds the truth table from scratch: a header of variable names plus Q,
                    // then one row per index with its bits written most significant first,
                    // matching the term printing order; odd rows get a shaded rounded background.
                    container.removeAllViews();
                    LinearLayout headerRow = new LinearLayout(tool.getContext());
                    for (Character v : vars) {
                        headerRow.addView(tool.createCell(String.valueOf(v.charValue()), true, false));
                    }
                    headerRow.addView(tool.createCell("Q", true, true));
                    container.addView(headerRow);
                    
                    for (int i = 0; i < rows; i++) {
                        LinearLayout row = new LinearLayout(tool.getContext());
                        for (int j = 0; j < varCount; j++) {
                            int bitVal = (i >> (varCount - 1 - j)) & 1;
                            row.addView(tool.createCell(String.valueOf(bitVal), false, false));
                        }
                        row.addView(tool.createCell(results[i] ? "1" : "0", results[i], true));
                        
                        if (i % 2 == 1) {
                            GradientDrawable bg = new GradientDrawable();
                            bg.setCornerRadius(tool.dp(6.0f));
                            bg.setColor(tool.getContext().getColor(R.color.tg_sheet_cell));
                            row.setBackground(bg);
                        }
                        container.addView(row);
                    }
                    
                    // Resets selection and offset, then rebuilds and measures the tree layout for
                    // the new root; leafX is a one-element array so placeNodes can update it in
                    // place.
                    tree.selectedIndex = -1;
                    tree.offset = 0;
                    tree.layoutRoot = ExpressionTreeView.buildLayout(root);
                    tree.extent = ExpressionTreeView.measureExtent(tree.layoutRoot);
                    float[] leafX = new float[] { 0.0f };
                    tree.placeNodes(tree.layoutRoot, leafX);
                    tree.requestLayout();
                    tree.invalidate();
                    
                } catch (ExpressionParseException e) {
                    // On a parse error only the message and result views change; the map, truth
                    // table and tree keep what the previous successful run put there.
                    this.expressionView.setText(context.getString(e.messageRes, e.detail));
                    this.primaryResultView.setText("–");
                }
                break;
            }
        }
    }
}
