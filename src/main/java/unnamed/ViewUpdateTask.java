/*
 * Runs one of several deferred UI refreshes, chosen by the mode byte. The refreshes are:
 * rebuilding an hourly chart with two selectable series, rendering a banded-resistor reading,
 * solving voltage, current, resistance and power from two inputs, computing a percentage amount
 * split over a count, or simplifying a boolean expression into a sum of products with a truth
 * table, Karnaugh map and tree. Every constructor stores its arguments in the same untyped slots,
 * and run casts them back according to mode. The slot layout a constructor uses must therefore
 * match the case that reads it. run changes the given views and, in some modes, the passed models
 * or preferences.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ViewUpdateTask implements Runnable {
    /**
     * Branch selector for run: 0, 1, 2 and 3 each have their own case, and every other value falls
     * to the expression case.
     */
    public final byte mode;
    public final View source;
    public final View target;
    /**
     * These slots have no fixed type; each constructor decides what goes in them, and the casts at
     * the top of each case in run undo that.
     */
    public final Object extra1;
    public final Object extra3;
    public final Object extra4;
    public final Object extra2;
    public final TextView label;
    public final View view;
    public final Object values;

    /**
     * Takes the mode from the caller, so the arguments must have the types that mode's case casts
     * them to. labelText goes to extra2 and timeline to extra3, while uv and air fill view and
     * values.
     */
    public ViewUpdateTask(ToolPage chartView, View viewToChange, TextView label, Object dataArray, TextView labelText, View timeline,
                          TextView side, View uv, View air, byte mode) {
        this.mode = mode;
        this.source = chartView;
        this.target = viewToChange;
        this.label = label;
        this.extra1 = dataArray;
        this.extra2 = labelText;
        this.extra3 = timeline;
        this.extra4 = side;
        this.view = uv;
        this.values = air;
    }

    /**
     * Fixes mode 2. The four edit texts fill source, target, extra1 and extra2, and voltageUnit
     * becomes the message label. currentUnit, resistanceUnit, results and messages then receive
     * voltage, current, resistance and power, in that order.
     */
    public ViewUpdateTask(EditText voltageText, EditText currentText, EditText resistanceText, EditText powerText, TextView voltageUnit,
                          TextView currentUnit, TextView resistanceUnit, TextView results, TextView messages) {
        this.mode = (byte)2;
        this.source = voltageText;
        this.target = currentText;
        this.extra1 = resistanceText;
        this.extra2 = powerText;
        this.label = voltageUnit;
        this.extra3 = currentUnit;
        this.extra4 = resistanceUnit;
        this.view = results;
        this.values = messages;
    }

    /**
     * Fixes mode 3. voltageText, currentText and resistanceText are read as base amount,
     * percentage and count. voltageUnit, currentUnit, resistanceUnit, results and messages show
     * the percentage amount, the total, the total per count, the amount per count and the rounded
     * line.
     */
    public ViewUpdateTask(EditText voltageText, EditText currentText, EditText resistanceText, TextView voltageUnit,
                          TextView currentUnit, TextView resistanceUnit, TextView results, TextView messages, Context context) {
        this.mode = (byte)3;
        this.source = voltageText;
        this.target = currentText;
        this.extra2 = resistanceText;
        this.label = voltageUnit;
        this.extra3 = currentUnit;
        this.extra4 = resistanceUnit;
        this.view = results;
        this.values = messages;
        this.extra1 = context;
    }

    /**
     * Fixes mode 0. timestamps must have an entry, and so must whichever series is shown, because
     * run reads index 0 of both.
     */
    public ViewUpdateTask(ChartData chartData, LinearLayout chartView, Context context, Runnable[] listeners, double[] currentValues,
                          HourlyChartView container, long[] timestamps, double[] filteredData, TextView label) {
        this.mode = (byte)0;
        this.source = chartData;
        this.target = chartView;
        this.extra1 = context;
        this.extra2 = listeners;
        this.extra3 = currentValues;
        this.view = container;
        this.values = timestamps;
        this.extra4 = filteredData;
        this.label = label;
    }

    @Override
    public final void run() {
        // Fields are copied into locals first, so each case can cast the same slot to its own
        // type.
        int i = this.mode;
        TextView rItem = this.label;
        Object values = this.values;
        Object rItems = this.extra4;
        Object obj = this.view;
        Object obj2 = this.extra3;
        Object obj3 = this.extra2;
        Object terminalPanel = this.extra1;
        View termViewx = this.target;
        View termViewy = this.source;
        int i2 = 0;
        switch (i) {
            case 0: {
                ChartData data = (ChartData) termViewy;
                LinearLayout inner = (LinearLayout) termViewx;
                Context context = (Context) terminalPanel;
                Runnable[] listeners = (Runnable[]) obj3;
                double[] currentValues = (double[]) obj2;
                HourlyChartView chart = (HourlyChartView) obj;
                long[] timestamps = (long[]) values;
                double[] filteredValues = (double[]) rItems;
                // The stored flag picks the series: true shows currentValues under the air label,
                // and false shows filteredValues under the UV label. The chip selection mirrors
                // the flag.
                boolean mode = data.prefs.getBoolean("", false);
                // Clearing first stops repeated runs from stacking duplicate chips.
                inner.removeAllViews();
                inner.addView(UiKit.chip(context, context.getString(R.string.tl_air_uv_chart_uv), !mode, new ChartClickListener(data, listeners, (byte) 0)));
                inner.addView(UiKit.chip(context, context.getString(R.string.tl_air_uv_chart_air), mode, new ChartClickListener(data, listeners, (byte) 1)));
                ChartTouchListener listener;
                if (mode) {
                    // The axis top is at least 100, NaN samples count as 0, and the maximum is
                    // rounded up to a multiple of 50: a peak of 123 gives ceil(2.46)·50 = 150.
                    double max = 100.0;
                    for (double value : currentValues) {
                        if (Double.isNaN(value))
                            value = 0.0;
                        max = Math.max(max, value);
                    }
                    chart.setData(timestamps, currentValues, Math.ceil(max / 50.0) * 50.0, new ChartAxisFormatter((byte) 20), new ChartAxisFormatter((byte) 21));
                    listener = new ChartTouchListener(data, rItem, context, timestamps, true, currentValues, filteredValues);
                } else {
                    // Same scheme with a floor of 8 and steps of 2: a peak of 9.3 gives
                    // ceil(4.65)·2 = 10, and all-NaN data gives 8.
                    double max = 8.0;
                    for (double value : filteredValues) {
                        if (Double.isNaN(value))
                            value = 0.0;
                        max = Math.max(max, value);
                    }
                    double limit = Math.ceil(max / 2.0) * 2.0;
                    chart.setData(timestamps, filteredValues, limit, new ChartAxisFormatter((byte)18), new ChartAxisFormatter((byte)19));
                    listener = new ChartTouchListener(data, rItem, context, timestamps, false, currentValues, filteredValues);
                }
                chart.touchListener = listener;
                // The selection goes back to the first sample, which matches the caption set
                // below, since it describes index 0.
                chart.selectedIndex = 0;
                chart.invalidate();
                rItem.setText(context.getString(R.string.tl_air_uv_at_hour, data.formatTime(timestamps[0]), mode ? context.getString(R.string.tl_air_uv_chart_air) + " " + ChartData.formatValue(currentValues[0], "") : context.getString(R.string.tl_air_uv_chart_uv) + " " + ChartData.formatValue(filteredValues[0], "")));
                return;
            }
            case 1: {
                ResistorModel data2 = (ResistorModel) termViewy;
                ResistorView choiceView = (ResistorView) termViewx;
                TextView valueView = (TextView) terminalPanel;
                TextView rangeView = (TextView) obj3;
                TextView coefficientView = (TextView) obj2;
                TextView firstSeriesView = (TextView) rItems;
                TextView secondSeriesView = (TextView) obj;
                EditText editText = (EditText) values;
                // The view gets a copy, so later edits to the model's bands don't change what is
                // drawn until the next run.
                choiceView.bands = (int[]) data2.bands.clone();
                choiceView.invalidate();
                StringBuilder sb = new StringBuilder();
                for (int i4 : data2.bands) {
                    if (sb.length() > 0) {
                        sb.append("");
                    }
                    sb.append(data2.colorName(ResistorModel.COLORS[i4]));
                }
                rItem.setText(sb);
                double p = ResistorModel.resistance(data2.bands);
                // The tolerance band is index 3 for four bands and index 4 for any other length.
                double d5 = ResistorModel.TOLERANCES[data2.bands[data2.bands.length == 4 ? 3 : 4]];
                valueView.setText(new StringBuilder(TextFormatter.withUnit(p, "")).append("").append(TextFormatter.format(d5, 3)).append(" %").toString());
                // The range spans p·(1 − t/100) to p·(1 + t/100), so 4700 Ω at 5 % gives 4465 to
                // 4935.
                rangeView.setText(new StringBuilder(TextFormatter.withUnit(p * (1.0 - (d5 / 100.0)), "")).append("").append(TextFormatter.withUnit(p * ((d5 / 100.0) + 1.0), "")).toString());
                ((View) coefficientView.getParent()).setVisibility(data2.bands.length == 6 ? 0 : 8);
                // Visibility 0 is VISIBLE and 8 is GONE, so the coefficient row appears only for
                // six-band readings, whose sixth band indexes TEMP_COEFFICIENTS.
                if (data2.bands.length == 6) {
                    coefficientView.setText(ResistorModel.TEMP_COEFFICIENTS[data2.bands[5]] + "");
                }
                // Each line snaps p to its closest value in one of the two series through
                // nearestValue.
                firstSeriesView.setText(TextFormatter.withUnit(ResistorModel.nearestValue(p, ResistorModel.FIRST_SERIES), ""));
                secondSeriesView.setText(TextFormatter.withUnit(ResistorModel.nearestValue(p, ResistorModel.SECOND_SERIES), ""));
                // Guards against re-entry while the edit text is updated programmatically
                if (!data2.updating) {
                    // The flag is cleared only after setText returns, so a run started during that
                    // call skips the write instead of recursing.
                    data2.updating = true;
                    String s;
                    // Values that divide evenly are shown in scaled units: 4,700,000 becomes 4.7
                    // here, and 4700 becomes 4.7 in the next branch. 470 or 4750 stay plain
                    // numbers. The modulus tests keep scaled text to at most one decimal place.
                    if (p >= 1000000.0 && p % 100000.0 == 0.0) {
                        StringBuilder sb2 = new StringBuilder();
                        BigDecimal bigDecimal = BigDecimal.valueOf(p / 1000000.0);
                        bigDecimal = bigDecimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO) : bigDecimal.stripTrailingZeros();
                        sb2.append(bigDecimal.toPlainString());
                        sb2.append("");
                        s = sb2.toString();
                    } else if (p >= 1000.0 && p % 100.0 == 0.0) {
                        StringBuilder sb3 = new StringBuilder();
                        BigDecimal bigDecimal = BigDecimal.valueOf(p / 1000.0);
                        bigDecimal = bigDecimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO) : bigDecimal.stripTrailingZeros();
                        sb3.append(bigDecimal.toPlainString());
                        sb3.append("");
                        s = sb3.toString();
                    } else {
                        BigDecimal bigDecimal = BigDecimal.valueOf(p);
                        // A zero value is replaced by an unscaled BigDecimal zero, so
                        // toPlainString prints 0 rather than a scaled form such as 0.0.
                        bigDecimal = bigDecimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO) : bigDecimal.stripTrailingZeros();
                        s = bigDecimal.toPlainString();
                    }
                    editText.setText(s);
                    data2.updating = false;
                    return;
                }
                return;
            }
            case 2: {
                EditText[] editTextArr = new EditText[4];
                editTextArr[0] = (EditText) termViewy;
                editTextArr[1] = (EditText) termViewx;
                editTextArr[2] = (EditText) terminalPanel;
                editTextArr[3] = (EditText) obj3;
                TextView voltageView = (TextView) obj2;
                TextView currentView = (TextView) rItems;
                TextView resistanceView = (TextView) obj;
                TextView powerView = (TextView) values;
                double[] dArr = new double[4];
                int i5 = 0;
                int validCount = 0;
                // Each filled field adds to validCount, and i5 becomes 1 if any filled field is
                // NaN or not strictly positive. Empty fields affect neither count.
                while (i2 < 4) {
                    dArr[i2] = TextFormatter.parseValue(editTextArr[i2]);
                    if (!TextFormatter.isEmpty(editTextArr[i2])) {
                        validCount++;
                        i5 |= !Double.isNaN(dArr[i2]) && dArr[i2] > 0.0 ? 0 : 1;
                    }
                    i2++;
                }
                rItem.setText("");
                double voltage = Double.NaN;
                double current = Double.NaN;
                double resistance = Double.NaN;
                double power = Double.NaN;
                // Exactly two filled fields are required, and then all of them must be positive.
                // On either failure the message is shown and all four outputs are still written,
                // holding NaN.
                if (validCount != 2) {
                    rItem.setText(R.string.tl_elec_fill_two);
                } else if (i5 != 0) {
                    rItem.setText(R.string.tl_chem_positive);
                } else {
                    // The branch is chosen by which of the first three values are NaN, using power
                    // (index 3) whenever voltage, current or resistance is missing. With
                    // resistance 4 and power 16, the square-root branch gives voltage 8 and
                    // current 2.
                    boolean z = Double.isNaN(dArr[0]);
                    boolean z2 = Double.isNaN(dArr[1]);
                    boolean z3 = Double.isNaN(dArr[2]);
                    if (!z && !z2) {
                        voltage = dArr[0];
                        current = dArr[1];
                    } else if (!z && !z3) {
                        voltage = dArr[0];
                        current = voltage / dArr[2];
                    } else if (!z) {
                        voltage = dArr[0];
                        current = dArr[3] / voltage;
                    } else if (!z2 && !z3) {
                        current = dArr[1];
                        voltage = dArr[2] * current;
                    } else if (z2) {
                        voltage = Math.sqrt(dArr[3] * dArr[2]);
                        current = Math.sqrt(dArr[3] / dArr[2]);
                    } else {
                        current = dArr[1];
                        voltage = dArr[3] / current;
                    }
                    // Resistance and power are always recomputed from the final voltage and
                    // current, so the given pair is echoed back and the other two are derived.
                    resistance = voltage / current;
                    power = voltage * current;
                }
                voltageView.setText(TextFormatter.withUnit(voltage, ""));
                currentView.setText(TextFormatter.withUnit(current, ""));
                resistanceView.setText(TextFormatter.withUnit(resistance, ""));
                powerView.setText(TextFormatter.withUnit(power, ""));
                return;
            }
            case 3: {
                EditText editText = (EditText) termViewy;
                EditText editText2 = (EditText) termViewx;
                EditText editText3 = (EditText) obj3;
                TextView textView2 = (TextView) obj2;
                TextView textView3 = (TextView) rItems;
                TextView textView4 = (TextView) obj;
                TextView roundedView = (TextView) values;
                Context context2 = (Context) terminalPanel;
                double o = CalcToolView.parseInput(editText);
                double o2 = CalcToolView.parseInput(editText2);
                double o3 = CalcToolView.parseInput(editText3);
                // A missing count, or one below 1, falls back to 1, and fractional counts are
                // floored, so 2.7 divides by 2.
                if (Double.isNaN(o3) || o3 < 1.0) {
                    o3 = 1.0;
                }
                double floor = Math.floor(o3);
                // A negative or unparsable amount or percentage blanks all five outputs through
                // clearValues and returns.
                if (Double.isNaN(o) || o < 0.0 || Double.isNaN(o2) || o2 < 0.0) {
                    CalcToolView.clearValues(rItem, textView2, textView3, textView4, roundedView);
                    return;
                }
                // For base 100 at 15 % over 4: amount 15, total 115, per count 28.75, amount per
                // count 3.75.
                double d12 = (o * o2) / 100.0;
                rItem.setText(CalcToolView.formatTwoDecimals(d12));
                double d13 = o + d12;
                textView2.setText(CalcToolView.formatTwoDecimals(d13));
                double d14 = d13 / floor;
                textView3.setText(CalcToolView.formatTwoDecimals(d14));
                textView4.setText(CalcToolView.formatTwoDecimals(d12 / floor));
                // Subtracting 1e-9 before ceil stops a value that is whole apart from floating
                // error, like 29.0000000001, from rounding up to 30. 28.75 still becomes 29, and
                // the second figure is 29 × 4 = 116.
                double ceil = Math.ceil(d14 - 1.0E-9d);
                roundedView.setText(context2.getString(R.string.tl_calcs_rounded_value, CalcToolView.formatTwoDecimals(ceil), CalcToolView.formatTwoDecimals(ceil * floor)));
                return;
            }
            default: {
                ScienceToolView expressionView = (ScienceToolView) termViewy;
                EditText editText4 = (EditText) termViewx;
                Context context3 = (Context) terminalPanel;
                TextView resultTextView = (TextView) obj3;
                KarnaughMapView karnaughView = (KarnaughMapView) obj2;
                TextView tipTextView = (TextView) rItems;
                LinearLayout truthTableLayout = (LinearLayout) obj;
                ExpressionTreeView truthTableView = (ExpressionTreeView) values;
                String expr = editText4.getText().toString();
                // The text is saved before parsing, so even an expression that fails to parse is
                // kept in preferences.
                expressionView.preferences.edit().putString("expr", expr).apply();
                BooleanExpression booleanExpression;
                ExpressionNode expressionTree;
                ArrayList list;
                try {
                    booleanExpression = BooleanExpression.parse(expr);
                    expressionTree = (ExpressionNode) booleanExpression.root;
                    list = (ArrayList) booleanExpression.variables;
                    rItem.setText("");
                } catch (ExpressionParseException e) {
                    // On a parse error only the message and result change; the Karnaugh map, truth
                    // table and tree keep showing the previous expression.
                    rItem.setText(context3.getString(e.messageRes, new Object[]{e.detail}));
                    resultTextView.setText("");
                    return;
                }
                int size = list.size();
                // Each index from 0 to 2^size − 1 is one variable assignment, with the first
                // variable in the highest bit, as the row labels below show. zArr holds the truth
                // value for each assignment.
                int i6 = 1 << size;
                boolean[] zArr = new boolean[i6];
                for (int i7 = 0; i7 < i6; i7++) {
                    zArr[i7] = booleanExpression.evaluate(expressionTree, i7);
                }
                // The true rows are the minterms; if there are none, arrayList2 stays empty and
                // the result prints 0.
                ArrayList arrayList = new ArrayList();
                for (int i8 = 0; i8 < i6; i8++) {
                    if (zArr[i8]) {
                        arrayList.add(Integer.valueOf(i8));
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                if (!arrayList.isEmpty()) {
                    // Quine-McCluskey: combine implicants until only prime implicants remain
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        // Each minterm starts as an implicant with mask 0, meaning every variable
                        // is fixed.
                        arrayList3.add(new Implicant(((Integer) it.next()).intValue(), 0));
                    }
                    ArrayList arrayList4 = new ArrayList();
                    while (!arrayList3.isEmpty()) {
                        ArrayList arrayList5 = new ArrayList();
                        boolean[] zArr2 = new boolean[arrayList3.size()];
                        for (int i9 = 0; i9 < arrayList3.size(); i9++) {
                            for (int i10 = i9 + 1; i10 < arrayList3.size(); i10++) {
                                Implicant implicant = (Implicant) arrayList3.get(i9);
                                Implicant implicant2 = (Implicant) arrayList3.get(i10);
                                int i11 = implicant.value;
                                int i12 = implicant.mask;
                                // Two implicants merge when they share a mask and their unmasked
                                // bits differ in exactly one position. Value 0101 and 0111 differ
                                // in bit 0010, giving value 0101 with mask 0010.
                                if (i12 == implicant2.mask) {
                                    int i13 = (i11 ^ implicant2.value) & (~i12);
                                    if (Integer.bitCount(i13) == 1) {
                                        zArr2[i9] = true;
                                        zArr2[i10] = true;
                                        Implicant implicant3 = new Implicant(i11 & (~i13), i12 | i13);
                                        if (!arrayList5.contains(implicant3)) {
                                            arrayList5.add(implicant3);
                                        }
                                    }
                                }
                            }
                        }
                        // Implicants that merged this round are covered by larger ones, so only
                        // unmerged ones are kept as prime, with duplicates skipped through
                        // contains. The loop ends once a round produces no merges.
                        int i14 = 0;
                        while (i14 < arrayList3.size()) {
                            if (!zArr2[i14] && !arrayList4.contains(arrayList3.get(i14))) {
                                arrayList4.add((Implicant) arrayList3.get(i14));
                            }
                            i14++;
                        }
                        arrayList3 = arrayList5;
                    }
                    // Essential prime implicants: the only prime covering some minterm
                    ArrayList arrayList6 = new ArrayList(arrayList);
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        // A prime covers a minterm when they agree on every unmasked bit; a prime
                        // that alone covers some minterm is essential.
                        int intValue = ((Integer) it2.next()).intValue();
                        Iterator it3 = arrayList4.iterator();
                        int i15 = 0;
                        Implicant implicant4 = null;
                        while (it3.hasNext()) {
                            Implicant implicant5 = (Implicant) it3.next();
                            int i16 = (~implicant5.mask) & intValue;
                            int i17 = (~implicant5.mask) & implicant5.value;
                            if (i16 == i17) {
                                i15++;
                                implicant4 = implicant5;
                            }
                        }
                        if (i15 == 1 && !arrayList2.contains(implicant4)) {
                            arrayList2.add(implicant4);
                        }
                    }
                    // Walking backwards lets remove(int) drop minterms already covered by an
                    // essential prime without shifting entries not yet visited.
                    for (int size2 = arrayList6.size() - 1; size2 >= 0; size2--) {
                        Iterator it4 = arrayList2.iterator();
                        while (true) {
                            if (it4.hasNext()) {
                                Implicant implicant6 = (Implicant) it4.next();
                                if ((((Integer) arrayList6.get(size2)).intValue() & (~implicant6.mask)) == ((~implicant6.mask) & implicant6.value)) {
                                    arrayList6.remove(size2);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    // Uncovered minterms are handled by asking findCover for covers from the
                    // non-essential primes at sizes 1, 2 and so on. The first size that returns a
                    // list ends the search, and that list is added.
                    ArrayList arrayList7 = new ArrayList(arrayList4);
                    arrayList7.removeAll(arrayList2);
                    if (!arrayList6.isEmpty()) {
                        int i18 = 1;
                        List arrayList8 = null;
                        while (i18 <= arrayList7.size() && arrayList8 == null) {
                            arrayList8 = BooleanExpression.findCover(arrayList7, arrayList6, i18, 0, new ArrayList(), size);
                            i18++;
                        }
                        if (arrayList8 != null) {
                            arrayList2.addAll(arrayList8);
                        }
                    }
                    Collections.sort(arrayList2, new ByKeyComparator(size));
                }
                // Each term lists variables from the most to the least significant bit, skipping
                // masked bits, prefixing ¬ where the fixed bit is 0 and joining them with ·. Terms
                // are joined by +. With variables A and B, value 10 and mask 00 print A·¬B.
                StringBuilder sb4 = new StringBuilder("");
                int variableCount = list.size();
                if (arrayList2.isEmpty()) {
                    sb4.append("0");
                } else {
                    StringBuilder sb5 = new StringBuilder();
                    Iterator it5 = arrayList2.iterator();
                    while (true) {
                        if (!it5.hasNext()) {
                            sb4.append(sb5.toString());
                            break;
                        }
                        Implicant implicant7 = (Implicant) it5.next();
                        if (sb5.length() > 0) {
                            sb5.append(" + ");
                        }
                        StringBuilder sb6 = new StringBuilder();
                        for (int i19 = 0; i19 < variableCount; i19++) {
                            int i20 = (variableCount - 1) - i19;
                            if (((implicant7.mask >> i20) & 1) != 1) {
                                if (sb6.length() > 0) {
                                    sb6.append('·');
                                }
                                if (((implicant7.value >> i20) & 1) == 0) {
                                    sb6.append('¬');
                                }
                                sb6.append(list.get(i19));
                            }
                        }
                        // A term with no literal covers every assignment, so the whole result
                        // becomes 1 and the loop stops.
                        if (sb6.length() == 0) {
                            sb4 = new StringBuilder("1");
                            break;
                        }
                        sb5.append(sb6);
                    }
                }
                resultTextView.setText(sb4.toString());
                // The map is drawn only for two to four variables, with size/2 column variables
                // and the rest as rows: three variables give one column and two row variables.
                int i3 = (size < 2 || size > 4) ? 0 : 1;
                karnaughView.setVisibility(i3 != 0 ? 0 : 8);
                if (i3 != 0) {
                    karnaughView.values = zArr;
                    karnaughView.terms = arrayList2;
                    karnaughView.variables = list;
                    int size3 = list.size() / 2;
                    karnaughView.columnVariables = size3;
                    karnaughView.rowVariables = list.size() - size3;
                    karnaughView.requestLayout();
                    karnaughView.invalidate();
                    tipTextView.setText(R.string.tl_logic_kmap_note);
                } else {
                    tipTextView.setText(R.string.tl_logic_kmap_none);
                }
                // The table is rebuilt from scratch: a header of variable names plus a blank
                // result column, then one row per assignment, with every odd row shaded. The
                // variable list must hold Characters for the header casts.
                truthTableLayout.removeAllViews();
                int size4 = list.size();
                LinearLayout linearLayout = new LinearLayout(expressionView.getContext());
                for (Object ch : list) {
                    linearLayout.addView(expressionView.createCell(String.valueOf(((Character) ch).charValue()), true, false));
                }
                linearLayout.addView(expressionView.createCell("", true, true));
                truthTableLayout.addView(linearLayout);
                for (int i22 = 0; i22 < i6; i22++) {
                    LinearLayout linearLayout2 = new LinearLayout(expressionView.getContext());
                    for (int i23 = 0; i23 < size4; i23++) {
                        linearLayout2.addView(expressionView.createCell(String.valueOf((i22 >> ((size4 + (-1)) - i23)) & 1), false, false));
                    }
                    boolean z4 = zArr[i22];
                    linearLayout2.addView(expressionView.createCell(z4 ? "1" : "0", z4, true));
                    if (i22 % 2 == 1) {
                        linearLayout2.setBackground(ChipStyles.rowBackground(expressionView.dp(6.0f), expressionView.getContext()));
                    }
                    truthTableLayout.addView(linearLayout2);
                }
                // The tree view drops any selection and offset, then lays out the new parse tree
                // and measures it. It then places the nodes, passing a one-element array as a
                // running position that starts at 0.
                truthTableView.selectedIndex = -1;
                truthTableView.offset = 0;
                truthTableView.layoutRoot = ExpressionTreeView.buildLayout(expressionTree);
                truthTableView.extent = ExpressionTreeView.measureExtent(truthTableView.layoutRoot);
                float[] position = {0.0f};
                truthTableView.placeNodes(truthTableView.layoutRoot, position);
                truthTableView.requestLayout();
                truthTableView.invalidate();
                return;
            }
        }
    }
}
