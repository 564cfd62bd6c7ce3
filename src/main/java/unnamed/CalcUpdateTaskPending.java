package unnamed;

// Cases of CalcUpdateTask, kept verbatim but out of the build (on the exclusion list): the interest calculator (2) and the logic page (3/default) need classes still missing. Split by the tools (electronics) so that modes 0 and 1 can build.
// Bring a case back into CalcUpdateTask once it compiles.

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CalcUpdateTaskPending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case 2: {
                EditText daysInput = (EditText) this.primaryRef;
                EditText rateInput = (EditText) this.secondaryRef;
                TextView interest = (TextView) this.detailView;
                TextView rounded = (TextView) this.auxView;
                Context ctx = (Context) this.tertiaryRef;
                
                // The second field is used as a percentage rate and the third as a number of
                // periods.
                double principal = CalcToolView.parseInput(this.input);
                double annualRate = CalcToolView.parseInput(daysInput);
                double periods = CalcToolView.parseInput(rateInput);
                // A missing period count, or one below 1, becomes 1; fractions are floored, so 3.7
                // becomes 3.
                if (Double.isNaN(periods) || periods < 1.0) {
                    periods = 1.0;
                }
                periods = Math.floor(periods);
                
                // A negative or unparsable principal or rate blanks all five outputs.
                if (Double.isNaN(principal) || principal < 0.0 || Double.isNaN(annualRate) || annualRate < 0.0) {
                    CalcToolView.clearValues(this.expressionView, this.primaryResultView, this.rangeView, interest, rounded);
                } else {
                    // Simple interest on the whole principal: 1000 at 5 gives 50, a total of 1050,
                    // and 87.50 per period over 12 periods.
                    double totalInterest = principal * annualRate / 100.0;
                    this.expressionView.setText(CalcToolView.formatTwoDecimals(totalInterest));
                    
                    double finalAmount = principal + totalInterest;
                    this.primaryResultView.setText(CalcToolView.formatTwoDecimals(finalAmount));
                    
                    double perPeriod = finalAmount / periods;
                    this.rangeView.setText(CalcToolView.formatTwoDecimals(perPeriod));
                    
                    interest.setText(CalcToolView.formatTwoDecimals(totalInterest / periods));
                    
                    // Rounds up to a whole amount per period. The epsilon keeps a division result
                    // like 88.0000000001 at 88 instead of 89. In the example above, 88 × 12 =
                    // 1056.
                    double roundedPer = Math.ceil(perPeriod - 1.0e-9);
                    rounded.setText(ctx.getString(R.string.tl_calcs_rounded_value, 
                            CalcToolView.formatTwoDecimals(roundedPer), 
                            CalcToolView.formatTwoDecimals(roundedPer * periods)));
                }
                break;
            }
            default: {
                ScienceToolView tool = (ScienceToolView) this.primaryRef;
                Context context = (Context) this.secondaryRef;
                KarnaughMapView karnaugh = (KarnaughMapView) this.detailView;
                LinearLayout container = (LinearLayout) this.auxView;
                ExpressionTreeView tree = (ExpressionTreeView) this.tertiaryRef;
                
                String exprStr = this.input.getText().toString();
                // Saved before parsing, so text that does not parse is kept as well.
                FileUtils.save(tool.preferences, "expr", exprStr);
                
                try {
                    BooleanExpression expr = BooleanExpression.parse(exprStr);
                    ExpressionNode root = (ExpressionNode) expr.root;
                    ArrayList<Character> vars = (ArrayList<Character>) expr.variables;
                    this.expressionView.setText("");
                    int varCount = vars.size();
                    // One truth-table row per assignment: 3 variables give 8 rows. The display
                    // reads the first variable as the most significant bit.
                    int rows = 1 << varCount;
                    
                    boolean[] results = new boolean[rows];
                    for (int i = 0; i < rows; i++) {
                        results[i] = expr.evaluate(root, i);
                    }
                    
                    ArrayList<Integer> minterms = new ArrayList<>();
                    for (int i = 0; i < rows; i++) {
                        if (results[i]) {
                            minterms.add(i);
                        }
                    }

                    ArrayList<Implicant> simplifiedTerms = new ArrayList<>();
                    if (!minterms.isEmpty()) {
                        ArrayList<Implicant> initialTerms = new ArrayList<>();
                        for (int m : minterms) {
                            initialTerms.add(new Implicant(m, 0));
                        }
                        // merge terms that differ in one bit until nothing merges; the unmerged ones are prime implicants
                        ArrayList<Implicant> primeImplicants = new ArrayList<>();
                        // Quine–McCluskey merging. With the same mask, 0101 and 0111 differ only
                        // in bit 1 and merge to value 0101 with mask 0010. Masks only widen, so a
                        // pass with no merges empties the list and ends the loop.
                        while (!initialTerms.isEmpty()) {
                            ArrayList<Implicant> nextTerms = new ArrayList<>();
                            boolean[] used = new boolean[initialTerms.size()];
                            for (int i = 0; i < initialTerms.size(); i++) {
                                for (int j = i + 1; j < initialTerms.size(); j++) {
                                    Implicant a = initialTerms.get(i);
                                    Implicant b = initialTerms.get(j);
                                    if (a.mask == b.mask) {
                                        // Bits already inside the mask are ignored, so only the
                                        // remaining fixed bits are compared.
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
                                // An implicant covers m when they agree on every bit outside the
                                // mask.
                                if ((m & ~mask) == (impl.value & ~mask)) {
                                    coveringCount++;
                                    onlyCovering = impl;
                                }
                            }
                            if (coveringCount == 1 && !simplifiedTerms.contains(onlyCovering)) {
                                simplifiedTerms.add(onlyCovering);
                            }
                        }
                        
                        // Walks backwards because remove(int) removes by index and shifts the
                        // later entries.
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
                            // Trying sizes from 1 upward means the first cover found uses the
                            // fewest extra implicants.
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
                            for (int i = 0; i < varCount; i++) {
                                int shift = varCount - 1 - i;
                                // Masked bits are free and are left out of the term. A fixed 0 bit
                                // prints as a negated variable, so value 10 with mask 00 over A, B
                                // gives "A·¬B".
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
                            // A term with every bit masked is true for all inputs, so the whole
                            // expression becomes "1".
                            if (termBuilder.length() == 0) {
                                qInner = new StringBuilder("1");
                                break;
                            }
                            qInner.append(termBuilder);
                        }
                        qStr.append(qInner.toString());
                    } else {
                        // No row is true, so the function is the constant 0.
                        qStr.append("0");
                    }
                    
                    this.primaryResultView.setText(qStr.toString());
                    
                    // The map is only drawn for 2 to 4 variables.
                    boolean canShowMap = varCount >= 2 && varCount <= 4;
                    karnaugh.setVisibility(canShowMap ? View.VISIBLE : View.GONE);
                    if (canShowMap) {
                        karnaugh.values = results;
                        karnaugh.terms = simplifiedTerms;
                        karnaugh.variables = vars;
                        // Columns get the smaller half: 3 variables give 1 column variable and 2
                        // row variables.
                        int colVars = varCount / 2;
                        karnaugh.columnVariables = colVars;
                        karnaugh.rowVariables = varCount - colVars;
                        karnaugh.requestLayout();
                        karnaugh.invalidate();
                        this.rangeView.setText(R.string.tl_logic_kmap_note);
                    } else {
                        this.rangeView.setText(R.string.tl_logic_kmap_none);
                    }
                    
                    container.removeAllViews();
                    LinearLayout headerRow = new LinearLayout(tool.getContext());
                    for (Character v : vars) {
                        headerRow.addView(tool.cell(String.valueOf(v.charValue()), true, false));
                    }
                    headerRow.addView(tool.cell("Q", true, true));
                    container.addView(headerRow);
                    
                    // Each row spells out its index in binary, most significant bit first, then Q.
                    for (int i = 0; i < rows; i++) {
                        LinearLayout row = new LinearLayout(tool.getContext());
                        for (int j = 0; j < varCount; j++) {
                            int bitVal = (i >> (varCount - 1 - j)) & 1;
                            row.addView(tool.cell(String.valueOf(bitVal), false, false));
                        }
                        row.addView(tool.cell(results[i] ? "1" : "0", results[i], true));
                        
                        // Odd rows get a rounded background so that rows alternate.
                        if (i % 2 == 1) {
                            GradientDrawable bg = new GradientDrawable();
                            bg.setCornerRadius(tool.dp(6.0f));
                            bg.setColor(tool.getContext().getColor(R.color.tg_sheet_cell));
                            row.setBackground(bg);
                        }
                        container.addView(row);
                    }
                    
                    tree.selectedIndex = -1;
                    tree.offset = 0;
                    tree.layoutRoot = ExpressionTreeView.buildLayout(root);
                    tree.extent = ExpressionTreeView.measureExtent(tree.layoutRoot);
                    // A one-element array serves as a mutable leaf counter that placeNodes
                    // advances as it goes.
                    float[] leafX = new float[] { 0.0f };
                    tree.placeNodes(tree.layoutRoot, leafX);
                    tree.requestLayout();
                    tree.invalidate();
                    
                } catch (ExpressionParseException e) {
                    // On a parse error only the message and result change; the map, table and tree
                    // keep what they showed before.
                    this.expressionView.setText(context.getString(e.messageRes, e.detail));
                    this.primaryResultView.setText("–");
                }
                break;
            }
        }
    }

    // Constructor of CalcUpdateTask mode 3 (logic page); its views are still missing.
    /**
     * Mode 3: boolean expression. The Karnaugh map goes in detailView, the truth-table container
     * in auxView and the tree in tertiaryRef.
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
}
