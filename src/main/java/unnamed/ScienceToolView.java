/*
 * Builds one of two tool pages, chosen by the constructor's type byte: a chemistry calculator or a
 * logic-expression tool, each with a chip tab strip above a content area. Switching tabs saves the
 * index under "tab" in that tool's own preference file, empties contentLayout and rebuilds the
 * chosen tab's views from scratch. Each calculating tab hands its input fields and a calculator
 * Runnable to TextFormatter.watch, then runs the calculator once so a result shows before any
 * edit. The chemistry tabs build their formula input through addFormulaField, while the gate tab
 * builds its small truth tables inline with createCell.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.LinkedHashMap;

/**
 * One instance serves a single tool for its whole life: the constructor picks chemistry or logic,
 * and the two final fields are set in both switch branches.
 */
public final class ScienceToolView extends ToolPage {
   /**
    * Points at "tool_logic" or "tool_chemistry" depending on the tool, so both tools can use the
    * same "tab" key without clashing; the chemistry file also holds "formula" and the logic file
    * "expr".
    */
   public final SharedPreferences preferences;
   /**
    * Vertical container under the tab strip; each tab switch clears and refills it, so nothing
    * from the previous tab survives.
    */
   public final LinearLayout contentLayout;

   /**
    * Quick-pick chips on the molar-mass tab that fill the formula field; they cover plain
    * formulas, parentheses, a hydrate dot, square brackets and a charged ion.
    */
   public static final String[] chemicalFormulas = {
      "H2O", "NaCl", "C6H12O6", "Ca(OH)2", "H2SO4", "CuSO4·5H2O", "K3[Fe(CN)6]", "[Fe(CN)6]3-"
   };
   /**
    * Spinner entries; position i lines up with pressureFactors[i], so both arrays must keep the
    * same order and length. For example, "atm" at position 2 maps to 101325 Pa, so 2 atm is 202650
    * Pa.
    */
   public static final String[] pressureUnits = {"kPa", "Pa", "atm", "bar", "mmHg"};
   // 每个压强单位对应的 Pa 数
   public static final double[] pressureFactors = {1000d, 1d, 101325d, 100000d, 133.322387415d};
   /**
    * Index-aligned with volumeFactors; for example, 100 mL is 100 × 0.000001 = 0.0001 m³.
    */
   public static final String[] volumeUnits = {"L", "mL", "m³"};
   // 每个体积单位对应的 m³ 数
   public static final double[] volumeFactors = {0.001d, 0.000001d, 1d};
   /**
    * No factor table goes with these, because °C and °F differ from K by an offset (and °F also by
    * a scale), so a single multiplier could not convert them.
    */
   public static final String[] temperatureUnits = {"K", "°C", "°F"};

   /**
    * Sample expressions for the gallery under the logic keypad; they use only the keypad's symbols
    * and the spaced " + " and " NAND " forms the keypad inserts, and the last one uses four
    * variables.
    */
   public static final String[] logicExpressions = {
      "A·B + A·¬B",
      "A ⊕ B",
      "¬(A·B)",
      "A·B + ¬C",
      "(A + B)·(A + C)",
      "A NAND B",
      "A·B·C + A·¬B·C + ¬A·B·C",
      "A·¬B·C·D + A·B·¬C + ¬A·D"
   };
   /**
    * Index-aligned with the three arrays below. In the gate tab each value is both the diagram's
    * inputCount and the selector in the truth-table switch: 2 gives NOT, 3 AND, 4 OR, 5 XOR, 6
    * NAND, 7 NOR, and 8 falls to the XNOR default.
    */
   public static final int[] gateInputCounts = {2, 3, 4, 5, 6, 7, 8};
   /**
    * Seven names matching gateFormulas and gateDescriptionIds; the gate loop runs a fixed seven
    * times, so every one of these arrays needs at least seven entries.
    */
   public static final String[] gateNames = {
      "NOT", "AND", "OR", "XOR", "NAND", "NOR", "XNOR"
   };
   public static final String[] gateFormulas = {
      "Q = ¬A", "Q = A·B", "Q = A + B", "Q = A ⊕ B", "Q = ¬(A·B)", "Q = ¬(A + B)", "Q = ¬(A ⊕ B)"
   };
   /**
    * String resources shown as the note under each gate card, in the same order as gateNames.
    */
   public static final int[] gateDescriptionIds = {
      R.string.tl_logic_desc_not, R.string.tl_logic_desc_and, R.string.tl_logic_desc_or,
      R.string.tl_logic_desc_xor, R.string.tl_logic_desc_nand, R.string.tl_logic_desc_nor,
      R.string.tl_logic_desc_xnor
   };

   /**
    * A type of 1 builds the logic tool; any other byte builds the chemistry tool.
    */
   public ScienceToolView(ToolActivity context, byte type) {
      super(context);
      // This local shadows the field; the chained assignments below set both at once, so the
      // branch code can use the local.
      SharedPreferences preferences;
      ViewGroup tabsLayout;
      int tabIndex;

      switch (type) {
         case 1:
            preferences = this.preferences = context.getSharedPreferences(
               "tool_logic", Context.MODE_PRIVATE);

            tabsLayout = TextFormatter.createPanel(this);
            // The saved tab is read with 0 and 1 as the two values passed, which match the first
            // and last of the two logic tabs.
            tabIndex = PrefValues.getIntInRange(preferences, "tab", 0, 1, 0);
            // Chip index tabIndex starts selected; selection changes go to a DispatchWrapper,
            // while the chemistry branch passes showChemistryTab directly.
            HorizontalScrollView scrollView =
                    (HorizontalScrollView) new ChipTabs(context, new CharSequence[]{
                                    context.getString(R.string.tl_logic_tab_expr),
                                    context.getString(R.string.tl_logic_tab_gates),
                            }, tabIndex,
                            new DispatchWrapper(this, (byte) 1)).view;
            tabsLayout.addView(scrollView);

            // Added after the tab strip so it sits beneath it, and it must exist before
            // showLogicTab runs, because that method clears it.
            contentLayout = new LinearLayout(context);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            tabsLayout.addView(contentLayout);

            // Builds the restored tab at once; this also rewrites the same index back to
            // preferences.
            showLogicTab(tabIndex);
            break;
         // Case 0 and every unlisted type value fall through to the chemistry tool.
         case 0:
         default:
            preferences = this.preferences = context.getSharedPreferences(
               "tool_chemistry", Context.MODE_PRIVATE);

            tabsLayout = TextFormatter.createPanel(this);
            // For chemistry, 0 and 4 are passed, matching the five tabs below.
            tabIndex = PrefValues.getIntInRange(preferences, "tab", 0, 4, 0);
            // Reuses the variable declared in case 1, which is in scope across the whole switch
            // but must be assigned again here.
            scrollView =
                    (HorizontalScrollView) new ChipTabs(context, new CharSequence[]{
                                    context.getString(R.string.tl_chem_tab_molar),
                                    context.getString(R.string.tl_chem_tab_moles),
                                    context.getString(R.string.tl_chem_tab_solution),
                                    context.getString(R.string.tl_chem_tab_ph),
                                    context.getString(R.string.tl_chem_tab_gas),
                            }, tabIndex,
                            this::showChemistryTab).view;
            tabsLayout.addView(scrollView);
            contentLayout = new LinearLayout(context);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            tabsLayout.addView(contentLayout);
            showChemistryTab(tabIndex);
            break;
      }
   }

   /**
    * Index 0 is molar mass, 1 moles, 2 solutions and dilution, 3 pH; 4 and any other value build
    * the gas-law tab. Each branch builds its cards, creates a calculator Runnable, registers it
    * with TextFormatter.watch and runs it once.
    */
   public void showChemistryTab(int index) {
      // The index is stored before any views are built; apply writes it asynchronously.
      preferences.edit().putInt("tab", index).apply();
      var layout = contentLayout;
      // Drops the previous tab's views, including the fields its calculator was watching.
      layout.removeAllViews();

      switch (index) {
         case 0: {
            // Only the formula field is watched on this tab.
            EditText[] fields = new EditText[1];
            Context context = getContext();
            LinearLayout column = TextViewFactory.card(context);
            layout.addView(column);
            EditText formulaField = addFormulaField(column);
            fields[0] = formulaField;
            // Each chip replaces the formula and moves the cursor to the end, so further typing
            // appends to it.
            var buttonGrid = TextFormatter.createButtonGrid(context, chemicalFormulas, text -> {
               formulaField.setText(text);
               formulaField.setSelection(formulaField.length());
            });
            column.addView(buttonGrid);

            TextView resultLabel = TextFormatter.createResultView(context);
            column.addView(resultLabel);

            TextView statusLabel = TextViewFactory.note(context, "");
            column.addView(statusLabel);

            var header = TextViewFactory.header(context, getResString(R.string.tl_chem_composition));
            layout.addView(header);

            // This card starts empty; it is handed to the calculator together with the notes and
            // labels created around it.
            LinearLayout column2 = TextViewFactory.card(context);
            layout.addView(column2);

            var massNumberNote = TextViewFactory.note(context, getResString(R.string.tl_chem_mass_number_note));
            layout.addView(massNumberNote);

            TextView chargeNote = TextViewFactory.note(context, getResString(R.string.tl_chem_charge_note));
            layout.addView(chargeNote);

            TaskRunnable5 calculator = new TaskRunnable5(
                    column2, massNumberNote, formulaField, statusLabel, context, resultLabel);

            // The calculator is registered and then run once, so the stored or default formula
            // shows a result without any edit.
            TextFormatter.watch(calculator, fields);
            calculator.run();
            break;
         }
         case 1: {
            // Two watched inputs: the formula and the known value.
            EditText[] fields = new EditText[2];
            Context context = getContext();
            LinearLayout column = TextViewFactory.card(context);
            layout.addView(column);

            EditText formulaField = addFormulaField(column);
            fields[0] = formulaField;

            TextView avogadroLabel = TextViewFactory.text(context, 15.0F, R.color.tg_text_primary, true);
            avogadroLabel.setPadding(dp(2.0F), dp(8.0F), 0, 0);
            column.addView(avogadroLabel);

            TextView statusLabel = TextViewFactory.note(context, "");
            column.addView(statusLabel);

            LinearLayout column2 = TextViewFactory.card(context);
            layout.addView(column2);

            CharSequence[] tabHints = {
                    getResString(R.string.tl_chem_mass_g),
                    getResString(R.string.tl_chem_amount_mol),
                    getResString(R.string.tl_chem_particles),
            };
            EditText field = TextFormatter.createField(context, getResString(R.string.tl_chem_value), false);
            fields[1] = field;
            // Defaults the known quantity to 1 in whichever mode the chips start on, the first
            // one.
            field.setText("1");

            // The chip listener has to exist before the calculator, because the calculator takes
            // the ChipTabs; this one-slot array lets the lambda reach the calculator stored in it
            // later.
            Runnable[] runnableHolder = new Runnable[1];
            var modeExpression = new ChipTabs(context,
                    tabHints, 0, selected -> runnableHolder[0].run());

            TextView unitText = TextViewFactory.text(context, 13.0F, R.color.tg_text_secondary, false);
            unitText.setText(R.string.tl_chem_i_know);
            column2.addView(unitText);

            column2.addView((HorizontalScrollView)modeExpression.view);
            column2.addView(field);

            LinearLayout column3 = TextViewFactory.card(context);
            layout.addView(column3);

            TextView massLabel = TextViewFactory.addRow(column3, getResString(R.string.tl_chem_mass_g));
            TextView amountLabel = TextViewFactory.addRow(column3, getResString(R.string.tl_chem_amount_mol));
            TextView particlesLabel = TextViewFactory.addRow(column3, getResString(R.string.tl_chem_particles));

            TextView avogadroNote = TextViewFactory.note(context, getResString(R.string.tl_chem_avogadro_note));
            layout.addView(avogadroNote);

            AvogadroCalculator calculator = new AvogadroCalculator(
                    this, formulaField, statusLabel, avogadroLabel, context, field,
                    modeExpression, massLabel, amountLabel, particlesLabel);

            TextFormatter.watch(calculator, fields);
            // Stored after watch is registered and before the first run, so later chip changes
            // reach the same calculator.
            runnableHolder[0] = calculator;
            calculator.run();

            break;
         }
         case 2: {
            // Two separate sets of four, so editing the molarity inputs reruns only that
            // calculator and editing the dilution inputs only the other.
            EditText[] dilutionFields = new EditText[4];
            EditText[] solutionFields = new EditText[4];

            Context context = getContext();
            var solutionHeader = TextViewFactory.header(context, getResString(R.string.tl_chem_molarity));
            layout.addView(solutionHeader);

            LinearLayout column = TextViewFactory.card(context);
            layout.addView(column);

            EditText formulaField = addFormulaField(column);
            solutionFields[0] = formulaField;

            EditText massField = TextFormatter.createField(context, "", false);
            solutionFields[1] = massField;

            EditText volumeField = TextFormatter.createField(context, "", false);
            solutionFields[2] = volumeField;

            EditText concentrationField = TextFormatter.createField(context, "", false);
            solutionFields[3] = concentrationField;

            // Concentration is left blank. With NaCl (58.44 g/mol), 5.844 g is 0.1 mol, and 0.1
            // mol in 100 mL is 1 mol/L.
            massField.setText("5.844");
            volumeField.setText("100");

            var massUnitLabel = TextFormatter.createUnitLabel(context, "g");
            TextFormatter.addRow(column,
                    getResString(R.string.tl_chem_solute_mass), massField, massUnitLabel);

            var volumeUnitLabel = TextFormatter.createUnitLabel(context, "mL");
            TextFormatter.addRow(column,
                    getResString(R.string.tl_chem_volume), volumeField, volumeUnitLabel);

            var concentrationUnitLabel = TextFormatter.createUnitLabel(context, "mol/L");
            TextFormatter.addRow(column,
                    getResString(R.string.tl_chem_concentration), concentrationField, concentrationUnitLabel);

            TextView resultLabel = TextFormatter.createResultView(context);
            column.addView(resultLabel);

            TextView statusLabel = TextViewFactory.note(context, "");
            column.addView(statusLabel);

            TextView solutionNote = TextViewFactory.note(context, getResString(R.string.tl_chem_leave_one));
            layout.addView(solutionNote);

            // Receives the formula, mass, volume and concentration fields plus both output labels;
            // the note above tells the user to leave one field empty.
            MolarityCalculator solutionCalculator = new MolarityCalculator(
                    this, formulaField, statusLabel, massField, volumeField, concentrationField, resultLabel, (byte) 1);

            TextFormatter.watch(solutionCalculator, solutionFields);
            solutionCalculator.run();

            var dilutionHeader = TextViewFactory.header(context, getResString(R.string.tl_chem_dilution));
            layout.addView(dilutionHeader);

            LinearLayout column2 = TextViewFactory.card(context);
            layout.addView(column2);

            EditText c1Field = TextFormatter.createField(context, "", false);
            dilutionFields[0] = c1Field;

            EditText v1Field = TextFormatter.createField(context, "", false);
            dilutionFields[1] = v1Field;

            EditText c2Field = TextFormatter.createField(context, "", false);
            dilutionFields[2] = c2Field;

            EditText v2Field = TextFormatter.createField(context, "", false);
            dilutionFields[3] = v2Field;

            // V2 is left blank; by C1·V1 = C2·V2 it works out to 2 × 50 / 0.5 = 200.
            c1Field.setText("2");
            v1Field.setText("50");
            c2Field.setText("0.5");

            TextFormatter.addRow(column2,
                    getResString(R.string.tl_chem_c1), c1Field, null);
            TextFormatter.addRow(column2,
                    getResString(R.string.tl_chem_v1), v1Field, null);
            TextFormatter.addRow(column2,
                    getResString(R.string.tl_chem_c2), c2Field, null);
            TextFormatter.addRow(column2,
                    getResString(R.string.tl_chem_v2), v2Field, null);

            TextView dilutionResultLabel = TextFormatter.createResultView(context);
            column2.addView(dilutionResultLabel);

            TextView dilutionNote = TextViewFactory.note(context, getResString(R.string.tl_chem_dilution_note));
            layout.addView(dilutionNote);

            ActionRunnable2 dilutionCalculator = new ActionRunnable2(
                    c1Field, v1Field, c2Field, v2Field, dilutionResultLabel, (byte) 0);

            TextFormatter.watch(dilutionCalculator, dilutionFields);
            dilutionCalculator.run();

            break;
         }
         case 3: {
            EditText[] fields = new EditText[1];
            Context context = getContext();
            LinearLayout column = TextViewFactory.card(context);
            layout.addView(column);

            TextView hintLabel = TextViewFactory.text(context, 13.0F, R.color.tg_text_secondary, false);
            hintLabel.setText(R.string.tl_chem_i_know);
            column.addView(hintLabel);

            EditText phField = TextFormatter.createField(context, getResString(R.string.tl_chem_value), true);
            // With pH 3, [H⁺] is 10⁻³ mol/L and, taking pKw as 14, pOH is 11 and [OH⁻] is 10⁻¹¹
            // mol/L.
            phField.setText("3");

            // Same late-binding holder as the moles tab, because the calculator needs the chip
            // strip before the chip listener can reach it.
            Runnable[] runnableHolder = new Runnable[1];
            // The four chips name which quantity the single input holds; the escapes are
            // superscript plus and minus.
            CharSequence[] modes = {"pH", "[H\u207a]", "pOH", "[OH\u207b]"};
            var phExpression = new ChipTabs(context,
                    modes, 0, selected -> runnableHolder[0].run());

            column.addView((HorizontalScrollView)phExpression.view);
            column.addView(phField);

            TextView phResultLabel = TextViewFactory.note(context, "");
            column.addView(phResultLabel);

            LinearLayout column2 = TextViewFactory.card(context);
            layout.addView(column2);

            TextView phLabel = TextViewFactory.addRow(column2, "pH");
            TextView hConcLabel = TextViewFactory.addRow(column2, getResString(R.string.tl_chem_h_conc));
            TextView pohLabel = TextViewFactory.addRow(column2, "pOH");
            TextView ohConcLabel = TextViewFactory.addRow(column2, getResString(R.string.tl_chem_oh_conc));
            TextView natureLabel = TextViewFactory.addRow(column2, getResString(R.string.tl_chem_nature));

            TextView phNote = TextViewFactory.note(context, getResString(R.string.tl_chem_ph_note));
            layout.addView(phNote);

            // A constructor of the same class as the gas tab, taking the input field, the mode
            // chips, a status note and the five result rows.
            ChemCalculator phCalculator = new ChemCalculator(
                    phField, phExpression, phResultLabel, phLabel, pohLabel, hConcLabel, ohConcLabel, natureLabel);

            fields[0] = phField;
            TextFormatter.watch(phCalculator, fields);
            runnableHolder[0] = phCalculator;
            phCalculator.run();

            break;
         }
         default: {
            EditText[] fields = new EditText[4];
            Context context = getContext();
            LinearLayout column = TextViewFactory.card(context);
            layout.addView(column);

            TextView formulaLabel = TextViewFactory.text(context, 22.0F, R.color.tg_text_primary, true);
            formulaLabel.setText("PV = nRT");
            formulaLabel.setPadding(dp(2.0F), dp(8.0F), 0, dp(4.0F));
            column.addView(formulaLabel);

            EditText pressureField = TextFormatter.createField(context, "", false);
            EditText volumeField = TextFormatter.createField(context, "", false);
            EditText amountField = TextFormatter.createField(context, "", false);
            EditText temperatureField = TextFormatter.createField(context, "", true);

            // Volume is left blank. If the spinners sit on their first units (kPa, L, K), PV = nRT
            // with R ≈ 8.314 gives V = 8.314 × 273.15 / 101325 ≈ 0.0224 m³, about 22.4 L.
            pressureField.setText("101.325");
            amountField.setText("1");
            temperatureField.setText("273.15");

            Spinner pressureUnitSpinner = TextFormatter.createSpinner(context, pressureUnits);
            Spinner volumeUnitSpinner = TextFormatter.createSpinner(context, volumeUnits);
            Spinner temperatureUnitSpinner = TextFormatter.createSpinner(context, temperatureUnits);

            TextFormatter.addRow(column,
                    getResString(R.string.tl_chem_pressure) + " (P)", pressureField, pressureUnitSpinner);
            TextFormatter.addRow(column,
                    getResString(R.string.tl_chem_volume_gas) + " (V)", volumeField, volumeUnitSpinner);
            TextFormatter.addRow(column,
                    getResString(R.string.tl_chem_gas_amount) + " (n)", amountField, TextFormatter.createUnitLabel(context, "mol"));
            TextFormatter.addRow(column,
                    getResString(R.string.tl_chem_temperature) + " (T)", temperatureField, temperatureUnitSpinner);

            TextView resultLabel = TextFormatter.createResultView(context);
            column.addView(resultLabel);

            TextView gasNote = TextViewFactory.note(context, getResString(R.string.tl_chem_gas_note));
            layout.addView(gasNote);

            ChemCalculator calculator = new ChemCalculator(
                    pressureField, volumeField, amountField, temperatureField, resultLabel,
                    pressureUnitSpinner, volumeUnitSpinner, temperatureUnitSpinner);

            fields[0] = pressureField;
            fields[1] = volumeField;
            fields[2] = amountField;
            fields[3] = temperatureField;
            // watch covers only the text fields; the spinners need their own listeners, added
            // next.
            TextFormatter.watch(calculator, fields);

            // Each spinner gets its own listener, but all three rerun the same calculator, so a
            // unit change recomputes from the current text.
            pressureUnitSpinner.setOnItemSelectedListener(onSelect(calculator));
            volumeUnitSpinner.setOnItemSelectedListener(onSelect(calculator));
            temperatureUnitSpinner.setOnItemSelectedListener(onSelect(calculator));

            calculator.run();
         }
      }
   }

   /**
    * Makes one truth-table cell: bold cells in the wide output column use the accent color, other
    * bold cells the primary color, and plain cells the secondary color. Output cells are 56 dp
    * wide, input cells 40 dp.
    */
   public TextView createCell(String text, boolean bold, boolean isHeader) {
      var textView = TextViewFactory.text(getContext(), 16.0F,
              isHeader && bold ? R.color.tg_accent : bold ? R.color.tg_text_primary : R.color.tg_text_secondary, bold);
      textView.setText(text);
      textView.setGravity(Gravity.CENTER);
      textView.setTypeface(Typeface.MONOSPACE, bold ? Typeface.BOLD : Typeface.NORMAL);
      textView.setWidth(dp(isHeader ? 56.0F : 40.0F));
      textView.setPadding(0, dp(5.0F), 0, dp(5.0F));
      return textView;
   }



   /**
    * The molar-mass, moles and solution tabs each build their formula input here, so each starts
    * from the same stored "formula" value, or H2O when none is stored. The field also gets its own
    * watcher, separate from the one each tab registers for its calculator.
    */
   public EditText addFormulaField(LinearLayout container) {
      var formulaField = TextFormatter.createInput(getContext(), getResString(R.string.tl_chem_formula_hint));
      formulaField.setText(preferences.getString("formula", "H2O"));
      TextFormatter.addRow(container, getResString(R.string.tl_chem_formula), formulaField, null);
      TextFormatter.watch(new TaskRunnable2(this, formulaField, (byte) 11), formulaField);
      return formulaField;
   }


   /**
    * Returns the molar mass of the field's formula, or NaN if parsing or the mass lookup throws
    * FormulaException. The status line is cleared only after a successful parse; on failure it
    * shows the exception's message resource formatted with its argument.
    */
   public double evaluateFormula(EditText field, TextView statusText) {
      try {
         LinkedHashMap<String, Integer> parsed = FormulaParser.parse(field.getText().toString());
         statusText.setText("");
         return FormulaParser.molarMass(parsed);
      } catch (FormulaException e) {
         statusText.setText(getContext().getString(e.messageRes, e.argument));
         return Double.NaN;
      }
   }

   /**
    * Despite the name, returns the index of the only empty field. For ["5.844", "100", ""] it
    * returns 2; with no empty field it returns -1, and with two or more it returns -1 as soon as
    * the second empty one is found.
    */
   public static int findSoleFilledIndex(EditText[] fields) {
      int filledField = -1;

      for (int i = 0; i < fields.length; i++) {
         if (TextFormatter.isEmpty(fields[i])) {
            if (filledField >= 0) {
               return -1;
            }

            filledField = i;
         }
      }

      return filledField;
   }

   /**
    * True when every field except index empty parses to a number above zero; a value that fails to
    * parse (NaN), zero or a negative value fails. With empty = -1, every field is checked.
    */
   public static boolean allOthersPositive(EditText[] fields, int empty) {
      for (int i = 0; i < fields.length; i++) {
         if (i != empty) {
            double v = TextFormatter.parseValue(fields[i]);
            if (Double.isNaN(v) || v <= 0.0) {
               return false;
            }
         }
      }

      return true;
   }



   public String getResString(int resId) {
      return getContext().getString(resId);
   }
   /**
    * Index 0 builds the expression editor with its simplification, Karnaugh map, truth table and
    * diagram; any other index builds the seven gate reference cards.
    */
   public void showLogicTab(int index) {
      var preferences = this.preferences;
      preferences.edit().putInt("tab", index).apply();
      ViewGroup layout = contentLayout;
      layout.removeAllViews();

      if (index == 0) {
         Context context = getContext();
         LinearLayout bin = TextViewFactory.card(context);
         layout.addView(bin);

         EditText expField = TextFormatter.createInput(context, getResText(R.string.tl_logic_expr_hint));
         expField.setTextSize(20.0F);
         // Restores the last expression under "expr", or the first gallery sample, and places the
         // cursor at its end.
         expField.setText(preferences.getString("expr", "A·B + A·¬B"));
         expField.setSelection(expField.length());
         TextFormatter.addRow(bin, getResText(R.string.tl_logic_expression), expField, null);

         // Two keypad rows of seven keys each; labels longer than two characters (NAND, NOR) get
         // 12 sp text instead of 18 so they fit.
         String[][] allButtons = {
            {"A", "B", "C", "D", "E", "(", ")"},
            {"¬", "·", "+", "⊕", "NAND", "NOR", "⌫"}
         };

         for (String[] row : allButtons) {
            LinearLayout buttonRow = new LinearLayout(context);

            for (String sym : row) {
               TextView btn = TextViewFactory.text(context, sym.length() > 2 ? 12.0F : 18.0F, R.color.tg_text_primary, true);
               btn.setText(sym);
               btn.setGravity(Gravity.CENTER);
               btn.setMinHeight(dp(44.0F));
               GradientDrawable bg = new GradientDrawable();
               bg.setCornerRadius(dp(10.0F));
               bg.setColor(context.getColor(R.color.tg_sheet_cell));
               btn.setBackground(bg);

               // Backspace deletes one token before the cursor; a long press clears the whole
               // expression.
               if (sym.equals("⌫")) {
                  btn.setContentDescription(getResText(R.string.tl_logic_delete));
                  btn.setOnClickListener(v -> deleteBack(expField));
                  btn.setOnLongClickListener(v -> {
                     expField.setText("");
                     return true;
                  });
               } else {
                  // 多字符运算符两侧补空格
                  String insert = sym.length() > 2 ? " " + sym + " " : sym.equals("+") ? " + " : sym;
                  btn.setOnClickListener(new ClickDispatcher(expField, insert, (byte) 4));
               }

               // Zero width with weight 1 gives the seven keys equal widths; -2 is WRAP_CONTENT
               // for the height.
               LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, -2, 1.0F);
               p.setMargins(dp(2.0F), dp(3.0F), dp(2.0F), dp(3.0F));
               buttonRow.addView(btn, p);
            }

            bin.addView(buttonRow);
         }

         var gallery = TextFormatter.createButtonGrid(context, logicExpressions, text -> {
            expField.setText(text);
            expField.setSelection(expField.length());
         });
         bin.addView(gallery);

         TextView statusText = TextViewFactory.note(context, "");
         bin.addView(statusText);

         TextView opsNote = TextViewFactory.note(context, getResText(R.string.tl_logic_ops_note));
         layout.addView(opsNote);

         layout.addView(TextViewFactory.header(context, getResText(R.string.tl_logic_simplified)));
         LinearLayout simpBin = TextViewFactory.card(context);
         layout.addView(simpBin);
         TextView simpText = TextFormatter.createResultView(context);
         simpText.setTextSize(22.0F);
         simpBin.addView(simpText);

         layout.addView(TextViewFactory.header(context, getResText(R.string.tl_logic_kmap)));
         LinearLayout kmapBin = TextViewFactory.card(context);
         layout.addView(kmapBin);
         KarnaughMapView kmapView = new KarnaughMapView(context);
         LinearLayout.LayoutParams kp = new LinearLayout.LayoutParams(-2, -2);
         kp.gravity = Gravity.CENTER_HORIZONTAL;
         kp.setMargins(0, dp(8.0F), 0, dp(8.0F));
         kmapBin.addView(kmapView, kp);

         TextView kmapInfo = TextViewFactory.note(context, "");
         kmapBin.addView(kmapInfo);

         layout.addView(TextViewFactory.header(context, getResText(R.string.tl_logic_truth_table)));
         LinearLayout truthBin = TextViewFactory.card(context);
         layout.addView(truthBin);
         // The truth table goes inside a horizontal scroller so a wide table can scroll sideways
         // instead of being clipped.
         HorizontalScrollView truthScroll = new HorizontalScrollView(context);
         LinearLayout truthContent = new LinearLayout(context);
         truthContent.setOrientation(LinearLayout.VERTICAL);
         truthScroll.addView(truthContent);
         truthBin.addView(truthScroll);

         layout.addView(TextViewFactory.header(context, getResText(R.string.tl_logic_diagram)));
         ViewGroup diagBin = TextViewFactory.card(context);
         layout.addView(diagBin);
         HorizontalScrollView diagScroll = new HorizontalScrollView(context);
         ExpressionTreeView treeView = new ExpressionTreeView(context);
         diagScroll.addView(treeView);
         diagBin.addView(diagScroll);

         // A single task drives every output view from the expression; it is watched on the one
         // field and run once for the restored expression.
         Runnable calcRunnable = new CalcUpdateTask(
            this, expField, statusText, context,
            simpText, kmapView, kmapInfo, truthContent, treeView
         );
         TextFormatter.watch(calcRunnable, expField);
         calcRunnable.run();
      } else {
         Context context = getContext();

         // The fixed count of seven matches the length of the four gate arrays.
         for (int i = 0; i < 7; i++) {
            LinearLayout gatePanel = TextViewFactory.card(context);
            layout.addView(gatePanel);

            TextView nameLabel = TextViewFactory.text(context, 18.0F, R.color.tg_text_primary, true);
            nameLabel.setText(gateNames[i] + "     " + gateFormulas[i]);
            nameLabel.setPadding(0, dp(6.0F), 0, 0);
            gatePanel.addView(nameLabel);

            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            gatePanel.addView(row);

            // With no tree set, the view is given only its inputCount. Because the fields are
            // assigned directly, requestLayout and invalidate follow so the view measures and
            // draws again.
            ExpressionTreeView gateDiagram = new ExpressionTreeView(context);
            gateDiagram.inputCount = gateInputCounts[i];
            gateDiagram.tree = null;
            gateDiagram.requestLayout();
            gateDiagram.invalidate();
            row.addView(gateDiagram);

            LinearLayout truthMini = new LinearLayout(context);
            truthMini.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(-2, -2);
            tp.setMarginStart(dp(12.0F));
            row.addView(truthMini, tp);

            int count = gateInputCounts[i];
            // NOT 门只有一个输入
            boolean twoInput = count == 2;

            // The first gate (value 2) gets only an A column and the output; every other gate gets
            // both A and B.
            LinearLayout headerRow = new LinearLayout(context);
            headerRow.addView(createCell("A", true, false));
            if (!twoInput) {
               headerRow.addView(createCell("B", true, false));
            }

            headerRow.addView(createCell("Q", true, true));
            truthMini.addView(headerRow);

            // Two rows for the single-input case, four for the others.
            int rows = twoInput ? 2 : 4;

            for (int r = 0; r < rows; r++) {
               // For four rows, A is bit 1 and B is bit 0 of r, so r = 0..3 gives 00, 01, 10, 11.
               // For two rows, A is simply r == 1, and b goes unused because no B cell is added.
               boolean a = twoInput ? r == 1 : (r & 2) != 0;
               boolean b = (r & 1) != 0;
               // Uses the gate's value to pick its rule. For example, XOR (5) at r = 2 has a = 1
               // and b = 0, so q = 1; XNOR (8) takes the default branch.
               boolean q = switch (count) {
                  case 2 -> !a;
                  case 3 -> a && b;
                  case 4 -> a || b;
                  case 5 -> a != b;
                  case 6 -> !(a && b);
                  case 7 -> !(a || b);
                  default -> a == b;
               };
               ViewGroup tableRow = new LinearLayout(context);
               tableRow.addView(createCell(a ? "1" : "0", false, false));
               if (!twoInput) {
                  tableRow.addView(createCell(b ? "1" : "0", false, false));
               }

               // Output cells are bold (and accent-colored) only when the result is 1.
               tableRow.addView(createCell(q ? "1" : "0", q, true));
               truthMini.addView(tableRow);
            }

            TextView descLabel = TextViewFactory.note(context, getResText(gateDescriptionIds[i]));
            gatePanel.addView(descLabel);
         }
      }
   }

   /** Reruns calculator when a unit is picked. */
   public static android.widget.AdapterView.OnItemSelectedListener onSelect(Runnable calculator) {
      // Any selection, including picking the same unit again if the spinner reports it, reruns the
      // calculator; clearing the selection does nothing, so the last result stays.
      return new android.widget.AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
            calculator.run();
         }

         @Override
         public void onNothingSelected(android.widget.AdapterView<?> parent) {
         }
      };
   }

   /** Deletes before the cursor: a whole NAND/NOR word with its spaces, or one character. */
   public static void deleteBack(EditText field) {
      // getSelectionEnd can be negative when there is no cursor, so it is clamped to 0. Only the
      // text before the cursor is examined.
      int end = Math.max(0, field.getSelectionEnd());
      String before = field.getText().toString().substring(0, end);
      int start = end - 1;
      // Besides NAND and NOR, the spaced plus is also removed whole. The three endings are
      // different, so at most one can match. For example, "A NAND " with the cursor at 7 gives
      // start 1 and leaves "A".
      for (String word : new String[]{" NAND ", " NOR ", " + "}) {
         if (before.endsWith(word)) start = end - word.length();
      }
      // At the start of the text, start is -1, so nothing is deleted.
      if (start >= 0) field.getText().delete(start, end);
   }

   /**
    * Same lookup as getResString; the logic tab uses this name and the chemistry tabs the other.
    */
   public String getResText(int resId) {
      return getContext().getString(resId);
   }
}
