/*
 * Handles clicks for many unrelated screens through one listener class. The byte actionType, fixed
 * at construction, picks a branch in onClick. That branch casts target and argument to the types
 * it expects and uses value as an index, id, option or count. Branch 0 runs the matrix calculator
 * on a MultiToolView: it reads the two matrices and shows either a result or an error message. The
 * other branches update selections and redraw rows, write a preference, open a color picker dialog
 * or popup menus, or start an activity. A mismatch between actionType and the objects passed in
 * shows up as a ClassCastException at click time.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import java.util.concurrent.ThreadPoolExecutor;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.function.IntConsumer;
import com.mh.xiaomilauncher.model.FontItem;

import java.lang.reflect.Array;

import unnamed.MultiToolView.MatrixValue;
import unnamed.MultiToolView.RationalUtils;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.tools.ToolActivity;
import android.widget.ImageView;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.tools.ExploreActivity;
import desktop.Menus.WallpaperContextMenu;


public final class ActionClickListener4 implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick. Tags 0 to 16 each have their own case, and any other value
     * falls to the options-presenter default.
     */
    public final byte actionType;
    /**
     * Receiver of the action. Its expected type depends on actionType, for example a MultiToolView
     * for 0 or a DepthSettingsActivity for 3.
     */
    public final Object target;
    /**
     * Second object the branch needs, such as the result label for 0, a preference key for 8 or
     * the option item list for the default.
     */
    public final Object argument;
    /**
     * Per-branch integer: the matrix operation for 0, the chosen index for most selection
     * branches, minutes for 16 and a string resource id for 2.
     */
    public final int value;

    /**
     * Stores the four values as given. Both constructors set the same fields and differ only in
     * parameter order, so either call shape builds an equal listener.
     */
    public ActionClickListener4(Object context, Object extra, int index, byte tag) {
        this.actionType = tag;
        this.target = context;
        this.argument = extra;
        this.value = index;
    }

    public ActionClickListener4(Object context, int index, Object extra, byte tag2) {
        this.actionType = tag2;
        this.target = context;
        this.value = index;
        this.argument = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                MultiToolView matrixPanel = (MultiToolView) this.target;
                String labelText = (String) this.argument;
                // opMode picks the operation: 0 add, 1 subtract, 2 multiply, 3 scale by k, 4
                // transpose, 5 determinant, 6 inverse, 7 rank, 8 A^-1 times B. Any other value
                // computes nothing but still logs.
                int opMode = this.value;
                // As the checks below use them, data holds row counts and extra holds column
                // counts, each indexed 0 for matrix A and 1 for matrix B. So sizeA[0] is A's rows
                // and sizeB[0] is A's columns.
                int[] sizeB = (int[]) matrixPanel.extra;
                int[] sizeA = (int[]) matrixPanel.data;
                Context context = matrixPanel.getContext();
                // A null from readMatrix ends the click at once, before the status label changes
                // and without logging.
                MatrixValue[][] matA = matrixPanel.readMatrix(0);
                if (matA != null) {
                    MatrixValue[][] matB = null;
                    // Only add, subtract, multiply and solve read the second matrix, and a null
                    // there also aborts without a message.
                    if (opMode <= 2 || opMode == 8) {
                        matB = matrixPanel.readMatrix(1);
                        if (matB == null) return;
                    }
                    // The label is set before validation, so a size error still appears under the
                    // chosen operation's name.
                    matrixPanel.status.setText(labelText);
                    switch (opMode) {
                        case 0:
                        case 1: {
                            // Add and subtract need equal shapes: A's rows must equal B's rows and
                            // A's columns must equal B's columns, for example 2x3 with 2x3.
                            // Subtraction is computed entry by entry as A plus the negation of B.
                            if (sizeA[0] != sizeA[1] || sizeB[0] != sizeB[1]) {
                                matrixPanel.showMatrixMessage(context.getString(R.string.tl_matrix_same_size));
                                return;
                            }
                            MatrixValue[][] result = (MatrixValue[][]) Array.newInstance(MatrixValue.class, new int[]{sizeA[0], sizeB[0]});
                            int row = 0;
                            while (row < sizeA[0]) {
                                int column = 0;
                                while (column < sizeB[0]) {
                                    result[row][column] = opMode == 0 ? matA[row][column].add(matB[row][column]) : matA[row][column].add(matB[row][column].negate());
                                    column++;
                                }
                                row++;
                            }
                            matrixPanel.showMatrixResult(result);
                            break;
                        }
                        case 2: {
                            // A's column count must equal B's row count. For example, 2x3 times
                            // 3x4 passes and yields a 2x4 result.
                            if (sizeB[0] != sizeA[1]) {
                                matrixPanel.showMatrixMessage(context.getString(R.string.tl_matrix_product_size));
                                return;
                            }
                            int rowsA = matA.length;
                            int columnsB = matB[0].length;
                            int rowsB = matB.length;
                            MatrixValue[][] product = (MatrixValue[][]) Array.newInstance(MatrixValue.class, new int[]{rowsA, columnsB});
                            int row = 0;
                            while (row < rowsA) {
                                for (int j = 0; j < columnsB; ++j) {
                                    MatrixValue sum = MatrixValue.ZERO;
                                    // After the size check, rowsB equals A's column count, so k
                                    // walks the shared dimension. Each entry (i, j) starts at ZERO
                                    // and sums A[i][k]*B[k][j], which is three products for 2x3
                                    // times 3x4.
                                    for (int k = 0; k < rowsB; ++k) {
                                        sum = sum.add(matA[row][k].multiply(matB[k][j]));
                                    }
                                    product[row][j] = sum;
                                }
                                ++row;
                            }
                            matrixPanel.showMatrixResult(product);
                            break;
                        }
                        case 3: {
                            int row = 0;
                            // k is read from the secondary EditText. A NaN or infinite parse is
                            // rejected with a message before any result is built.
                            double kValue = RationalUtils.parse(((EditText) matrixPanel.secondary).getText().toString());
                            if (Double.isNaN(kValue) || Double.isInfinite(kValue)) {
                                matrixPanel.showMatrixMessage(context.getString(R.string.tl_matrix_bad_k));
                                return;
                            }
                            MatrixValue factor = MatrixValue.ZERO;
                            // When toFraction yields a pair, k becomes an exact
                            // numerator/denominator value; otherwise the raw double is used.
                            long[] kFraction = RationalUtils.toFraction(kValue, 10000L);
                            factor = kFraction != null ? new MatrixValue(kFraction[0], kFraction[1]) : new MatrixValue(kValue);
                            // The result keeps A's shape, and each entry is k times the matching
                            // entry of A.
                            MatrixValue[][] scaled = (MatrixValue[][]) Array.newInstance(MatrixValue.class, new int[]{sizeA[0], sizeB[0]});
                            while (row < sizeA[0]) {
                                for (int col = 0; col < sizeB[0]; ++col) {
                                    scaled[row][col] = factor.multiply(matA[row][col]);
                                }
                                ++row;
                            }
                            matrixPanel.showMatrixResult(scaled);
                            break;
                        }
                        case 4: {
                            // The result swaps A's dimensions: a 2x3 A gives a 3x2 result with
                            // transposed[c][r] = A[r][c]. The same MatrixValue objects are placed
                            // there, not copied.
                            MatrixValue[][] transposed = (MatrixValue[][]) Array.newInstance(MatrixValue.class, new int[]{sizeB[0], sizeA[0]});
                            for (int r = 0; r < sizeA[0]; ++r) {
                                for (int c = 0; c < sizeB[0]; ++c) {
                                    transposed[c][r] = matA[r][c];
                                }
                            }
                            matrixPanel.showMatrixResult(transposed);
                            break;
                        }
                        case 5: {
                            // The determinant needs A to be square (rows equal columns). B is
                            // never read here.
                            if (sizeA[0] != sizeB[0]) {
                                matrixPanel.showMatrixMessage(context.getString(R.string.tl_matrix_square));
                                return;
                            }
                            StringBuilder detLine = new StringBuilder();
                            detLine.append("det A = ");
                            // Rows are cloned, so elimination rewrites the copies and the row
                            // arrays read from the panel stay unchanged.
                            MatrixValue[][] rows = new MatrixValue[matA.length][];
                            for (int r = 0; r < matA.length; ++r) {
                                rows[r] = (MatrixValue[]) matA[r].clone();
                            }
                            // Triangularize; the determinant is the product of the pivots
                            MatrixValue determinant = MatrixValue.ONE;
                            int step = 0;
                            while (step < rows.length) {
                                // A negative result means no usable pivot was found for this
                                // column. The matrix is then singular and the determinant is zero.
                                int pivot = MultiToolView.findPivotRow(rows, step, step);
                                if (pivot < 0) {
                                    determinant = MatrixValue.ZERO;
                                    break;
                                }
                                // Each row swap flips the sign. Trace for [[0,2],[3,4]] if row 1
                                // is chosen: the swap gives -1 and the pivot 3 gives -3. The row
                                // below has 0 in column 0, so it stays [0,2], and then the pivot 2
                                // gives -6, matching 0*4 - 2*3.
                                if (pivot != step) {
                                    MatrixValue[] tempRow = rows[pivot];
                                    rows[pivot] = rows[step];
                                    rows[step] = tempRow;
                                    determinant = determinant.negate();
                                }
                                determinant = determinant.multiply(rows[step][step]);
                                // Eliminates only the rows below the pivot and leaves columns left
                                // of step untouched. The column bound uses rows.length because the
                                // matrix is square.
                                for (int row = step + 1; row < rows.length; ++row) {
                                    MatrixValue multiplier = rows[row][step].divide(rows[step][step]);
                                    for (int col = step; col < rows.length; ++col) {
                                        rows[row][col] = rows[row][col].add(multiplier.multiply(rows[step][col]).negate());
                                    }
                                }
                                ++step;
                            }
                            matrixPanel.showResultText(detLine.append(determinant).toString());
                            break;
                        }
                        case 6:
                        case 8: {
                            // Inverse and solve both need A to be square. Solve also needs B to
                            // have as many rows as A, while B may have any number of columns.
                            if (sizeA[0] != sizeB[0]) {
                                matrixPanel.showMatrixMessage(context.getString(R.string.tl_matrix_square));
                                return;
                            }
                            if (opMode == 8 && sizeA[1] != sizeA[0]) {
                                matrixPanel.showMatrixMessage(context.getString(R.string.tl_matrix_solve_size));
                                return;
                            }
                            // For inverse, B is replaced by the n x n identity, so the same
                            // elimination returns A^-1 itself.
                            if (opMode == 6) {
                                matB = (MatrixValue[][]) Array.newInstance(MatrixValue.class, new int[]{sizeA[0], sizeA[0]});
                                for (int r = 0; r < sizeA[0]; ++r) {
                                    for (int column = 0; column < sizeA[0]; ++column) {
                                        matB[r][column] = r == column ? MatrixValue.ONE : MatrixValue.ZERO;
                                    }
                                }
                            }
                            int augmentedLength = matA.length;
                            int rightLength = matB[0].length;
                            int augmentedWidth = augmentedLength + rightLength;
                            // Each augmented row is n + m wide: A's n entries followed by B's m
                            // entries. The rows are fresh arrays, so the panel's matrices are not
                            // rewritten.
                            MatrixValue[][] augmented = (MatrixValue[][]) Array.newInstance(MatrixValue.class, new int[]{augmentedLength, augmentedWidth});
                            for (int row = 0; row < augmentedLength; ++row) {
                                System.arraycopy(matA[row], 0, augmented[row], 0, augmentedLength);
                                System.arraycopy(matB[row], 0, augmented[row], augmentedLength, rightLength);
                            }
                            // Gauss-Jordan elimination on [A | B]; the right half becomes A^-1 * B
                            MatrixValue[][] inverse = null;
                            int step = 0;
                            while (step < augmentedLength) {
                                // A missing pivot stops the loop early with step below n. That
                                // later leaves inverse null and reports the matrix as not
                                // invertible.
                                int pivot = MultiToolView.findPivotRow(augmented, step, step);
                                if (pivot < 0) {
                                    break;
                                }
                                // The swap also runs when pivot equals step, where it changes
                                // nothing.
                                MatrixValue[] tempRow = augmented[pivot];
                                augmented[pivot] = augmented[step];
                                augmented[step] = tempRow;
                                MatrixValue pivotValue = augmented[step][step];
                                // Dividing the pivot row from column step onward turns the pivot
                                // into 1.
                                for (int c = step; c < augmentedWidth; ++c) {
                                    augmented[step][c] = augmented[step][c].divide(pivotValue);
                                }
                                // Unlike the determinant, this clears rows above the pivot too, so
                                // A's half ends as the identity; rows already zero in this column
                                // are skipped. For example, A=[[2,0],[0,4]] with identity B ends
                                // as [[1/2,0],[0,1/4]].
                                for (int row = 0; row < augmentedLength; ++row) {
                                    if (row == step || augmented[row][step].isZero())
                                        continue;
                                    MatrixValue factor = augmented[row][step];
                                    for (int c = step; c < augmentedWidth; ++c) {
                                        augmented[row][c] = augmented[row][c].add(factor.multiply(augmented[step][c]).negate());
                                    }
                                }
                                ++step;
                            }
                            // The right half is copied out only when the loop reached every
                            // column. For example, A [[2]] with B [[6]] normalizes to [1 | 3] and
                            // returns [[3]].
                            if (step >= augmentedLength) {
                                inverse = (MatrixValue[][]) Array.newInstance(MatrixValue.class, new int[]{augmentedLength, rightLength});
                                for (int row = 0; row < augmentedLength; ++row) {
                                    System.arraycopy(augmented[row], augmentedLength, inverse[row], 0, rightLength);
                                }
                            }
                            if (inverse == null) {
                                matrixPanel.showMatrixMessage(context.getString(R.string.tl_matrix_not_invertible));
                                return;
                            }
                            matrixPanel.showMatrixResult(inverse);
                            break;
                        }
                        case 7: {
                            StringBuilder rankLine = new StringBuilder();
                            rankLine.append("rank A = ");
                            // Rank walks the columns with step and counts pivot rows with rank,
                            // stopping once either runs out. Reading matA[0] needs A to have at
                            // least one row.
                            int rowsA = matA.length;
                            int columnsA = matA[0].length;
                            MatrixValue[][] working = new MatrixValue[rowsA][];
                            for (int r = 0; r < rowsA; ++r) {
                                working[r] = (MatrixValue[]) matA[r].clone();
                            }
                            int rank = 0;
                            int step = 0;
                            while (step < columnsA && rank < rowsA) {
                                // The pivot is searched in column step starting at row rank. When
                                // none is found the column is skipped and rank stays the same. For
                                // [[1,2],[2,4]], column 0 yields a pivot and clears the other row
                                // to [0,0], column 1 finds none, so the rank is 1.
                                int pivot = MultiToolView.findPivotRow(working, step, rank);
                                if (pivot >= 0) {
                                    MatrixValue[] tempRow = working[pivot];
                                    working[pivot] = working[rank];
                                    working[rank] = tempRow;
                                    for (int row = rank + 1; row < rowsA; ++row) {
                                        MatrixValue factor = working[row][step].divide(working[rank][step]);
                                        for (int column = step; column < columnsA; ++column) {
                                            working[row][column] = working[row][column].add(factor.multiply(working[rank][column]).negate());
                                        }
                                    }
                                    ++rank;
                                }
                                ++step;
                            }
                            matrixPanel.showResultText(rankLine.append(rank).toString());
                            break;
                        }
                        default:
                            break;
                    }
                    // Reached only when the chosen operation did not return early with a message,
                    // including opModes that have no branch.
                    Analytics.logEvent("tool_matrix_op");
                }
                return;
            }
            case 1: {
                OptionGroupView optionGroupView = (OptionGroupView) this.target;
                LinearLayout optionContainer = (LinearLayout) this.argument;
                // Stores the choice and refreshes the group. Then it marks as selected only the
                // child whose position equals value (none if out of range) and redraws each row.
                // Every child of the container must be an OptionItemView, or the cast throws.
                optionGroupView.selectedIndex = this.value;
                optionGroupView.refresh();
                int childIndex = 0;
                while (childIndex < optionContainer.getChildCount()) {
                    OptionItemView item = (OptionItemView) optionContainer.getChildAt(childIndex);
                    item.selected = childIndex == this.value;
                    item.invalidate();
                    ++childIndex;
                }
                optionGroupView.container.invalidate();
                return;
            }
            case 4:
                ((FontDownloadCallback) this.target).select((FontItem) this.argument, this.value);
                return;
            case 5: {
                GridState gridState = (GridState) this.target;
                // argument is read as {width, height}. Both are stored along with the new mode
                // before update is called.
                int[] layoutSize = (int[]) this.argument;
                gridState.mode = this.value;
                gridState.width = layoutSize[0];
                gridState.height = layoutSize[1];
                gridState.update();
                return;
            }
            case 8: {
                IntSetting intSetting = (IntSetting) this.target;
                String key = (String) this.argument;
                // apply() changes the in-memory preferences at once and writes to disk in the
                // background, so a read made right after already sees the new value.
                intSetting.preferences.edit().putInt(key, this.value).apply();
                intSetting.refresh();
                return;
            }
            case 11: {
                SelectionState selectionState = (SelectionState) this.target;
                SelectionCallback selectionCallback2 = (SelectionCallback) this.argument;
                // The state is applied before the callback hears the new index.
                selectionState.index = this.value;
                selectionState.apply();
                selectionCallback2.onSelect(this.value);
                return;
            }
            case 13: {
                ValueListener valueListener = (ValueListener) this.target;
                IntConsumer intConsumer = (IntConsumer) this.argument;
                // Both listeners receive the same value, the ValueListener first.
                valueListener.onValueChanged(this.value);
                intConsumer.accept(this.value);
                return;
            }
            case 16: {
                IntervalSettings intervalSettings = (IntervalSettings) this.target;
                ScheduledAction scheduledAction = (ScheduledAction) this.argument;
                // value is in minutes. Widening to long before multiplying keeps large counts from
                // overflowing int; for example, 15 gives 900000 ms. The scheduled action runs only
                // after the new interval is stored.
                intervalSettings.intervalMillis = (long) this.value * 60000L;
                scheduledAction.run();
                return;
            }
            default: {
                // Fallback for any actionType without its own case. It writes the selected index
                // into the presenter's current state and applies it. Then it marks only the list
                // item at that index as selected and redraws every item.
                OptionsPresenter optionsPresenter = (OptionsPresenter) this.target;
                ArrayList<OptionItem> options = (ArrayList<OptionItem>) this.argument;
                OptionsState optionsState = optionsPresenter.current();
                optionsState.selected = this.value;
                optionsPresenter.apply(optionsState);
                for (int index2 = 0; index2 < options.size(); ++index2) {
                    OptionItem optionItem = (OptionItem) options.get(index2);
                    optionItem.selected = index2 == this.value;
                    optionItem.invalidate();
                }
                return;
            }
            case 10: {
                ButtonPanel buttons = (ButtonPanel) this.target;
                SelectionCallback selectionCallback = (SelectionCallback) this.argument;
                // The panel's index is set before the callback is told.
                PanelHelper.setIndex(buttons, this.value);
                selectionCallback.onSelect(this.value);
                return;
            }
            case 14: {
                TextView[] textViews = (TextView[]) this.target;
                IntConsumer selectionListener = (IntConsumer) this.argument;
                // Highlights the chosen TextView within the array, then reports the index.
                InputUi.highlight(textViews, this.value);
                selectionListener.accept(this.value);
                return;
            }
            case 9: {
                PhotoSource photoSource = (PhotoSource) this.target;
                ButtonPanel buttonPanel = (ButtonPanel) this.argument;
                // Clicking the current column count does nothing. A new count clears the selection
                // first, stores the count, reloads and then redraws each child of the button
                // panel, which must be a ViewGroup.
                if (photoSource.state.columns != this.value) {
                    photoSource.clearSelection();
                    photoSource.state.columns = this.value;
                    photoSource.reload();
                    for (int childIndex2 = 0; childIndex2 < ((ViewGroup) buttonPanel).getChildCount(); ++childIndex2) {
                        ((ViewGroup) buttonPanel).getChildAt(childIndex2).invalidate();
                    }
                }
                return;
            }
            case 2: {
                CountdownStore countdown = (CountdownStore) this.target;
                EditText editText = (EditText) this.argument;
                // value is a string resource id, so setText loads that text, and the cursor then
                // moves to the end. Only the birthday and anniversary presets also turn the yearly
                // flag on.
                editText.setText(this.value);
                editText.setSelection(editText.length());
                if (this.value == R.string.ap_countdown_birthday || this.value == R.string.ap_countdown_anniversary) {
                    countdown.prefs.edit().putBoolean("d_yearly", true).apply();
                    countdown.refresh();
                }
                return;
            }
            case 12: {
                ToolGridView toolGridView = (ToolGridView) this.target;
                ToolItem toolItem = (ToolItem) this.argument;
                // enabled is indexed by value. An enabled tool is bound right away with false; any
                // other tool's binding is wrapped in a PostTask and passed to runAfterUnlock. The
                // view's context must therefore be a ToolActivity.
                if (((boolean[]) toolGridView.state.enabled)[this.value]) {
                    toolGridView.bindItem(this.value, toolItem, false);
                } else {
                    ((ToolActivity) toolGridView.getContext()).runAfterUnlock(new PostTask(toolGridView, this.value, toolItem, (byte) 2));
                }
                return;
            }
            case 3: {
                DepthSettingsActivity activity = (DepthSettingsActivity) this.target;
                ColorPickerListener colorPickerListener = (ColorPickerListener) this.argument;
                ThreadPoolExecutor executor = DepthSettingsActivity.executor;
                String string = activity.getString(R.string.depth_custom_color);
                // A value of 0 is replaced by -1. The alpha bits are forced opaque before
                // conversion, so hsv holds a hue from 0 to 360 and saturation and value from 0 to
                // 1.
                int initialColor = this.value == 0 ? -1 : this.value;
                Animator2 animator2 = new Animator2(colorPickerListener, (byte) 15);
                float[] hsv = new float[3];
                Color.colorToHSV(0xff000000 | initialColor, hsv);
                int padding = TextViewFactory.dp(activity, 20.0f);
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(1);
                layout.setPadding(padding, TextViewFactory.dp(activity, 8.0f), padding, 0);
                GradientDrawable preview = new GradientDrawable();
                preview.setCornerRadius(TextViewFactory.dp(activity, 12.0f));
                preview.setColor(Color.HSVToColor(hsv));
                preview.setStroke(TextViewFactory.dp(activity, 1.0f), 1728053247);
                View previewView = new View(activity);
                previewView.setBackground(preview);
                layout.addView(previewView, new LinearLayout.LayoutParams(-1, TextViewFactory.dp(activity, 56.0f)));
                // The bars work in whole units: hue 0-360, and saturation and value 0-100 scaled
                // from the 0-1 floats. For example, hsv {210, 0.5, 0.8} starts them at 210, 50 and
                // 80.
                SeekBar hueBar = UiUtils.createSeekBar(activity, layout, 360, Math.round(hsv[0]));
                SeekBar satBar = UiUtils.createSeekBar(activity, layout, 100, Math.round(hsv[1] * 100.0f));
                SeekBar valueBar = UiUtils.createSeekBar(activity, layout, 100, Math.round(hsv[2] * 100.0f));
                
                // The gradient's first and last stops are the same color, so the hue track joins
                // up end to end.
                GradientDrawable hueGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{-65536, -256, -16711936, -16711681, -16776961, -65281, -65536});
                hueGradient.setCornerRadius(TextViewFactory.dp(activity, 4.0f));
                hueGradient.setSize(0, TextViewFactory.dp(activity, 8.0f));
                hueBar.setProgressDrawable(hueGradient);
                
                // One listener serves all three bars and is given the same hsv array and preview
                // drawable. The OK button's ColorConfirmListener is built with that same array.
                HsvChangeListener hsvChangeListener = new HsvChangeListener(hsv, hueBar, satBar, valueBar, preview);
                hueBar.setOnSeekBarChangeListener(hsvChangeListener);
                satBar.setOnSeekBarChangeListener(hsvChangeListener);
                valueBar.setOnSeekBarChangeListener(hsvChangeListener);
                
                // Cancel has no listener, so it only dismisses. OK alone passes the hsv array on
                // through ColorConfirmListener and the Animator2 wrapping the caller's listener.
                new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                        .setTitle(string)
                        .setView(layout)
                        .setPositiveButton(android.R.string.ok, new ColorConfirmListener(animator2, hsv, (byte) 3))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            case 6: {
                EditModeOverlay presenter = (EditModeOverlay) this.target;
                PopupMenuCallback menuAction = (PopupMenuCallback) this.argument;
                // The popup is dismissed before the menu runs. Type 0 goes to the wallpaper menu
                // and any other type to the home menu. Each menu gets a throwaway View tagged with
                // value and is driven by calling its onClick directly.
                presenter.dismissPopup();
                switch (menuAction.type) {
                    case 0: {
                        WallpaperContextMenu contextMenu = new WallpaperContextMenu(menuAction.presenter.activity, menuAction.view);
                        View menuTrigger = new View(menuAction.presenter.activity);
                        menuTrigger.setTag(value);
                        contextMenu.onClick(menuTrigger);
                        break;
                    }
                    default: {
                        HomeContextMenu2 contextMenu = new HomeContextMenu2(menuAction.presenter.activity, menuAction.view);
                        View menuTrigger = new View(menuAction.presenter.activity);
                        menuTrigger.setTag(this.value);
                        contextMenu.onClick(menuTrigger);
                        break;
                    }
                }
                return;
            }
            case 7: {
                EditModeOverlay mainActivity = (EditModeOverlay) this.target;
                ImageView imageView = (ImageView) this.argument;
                mainActivity.dismissPopup();
                MainActivity mainActivityReference = mainActivity.activity;
                // 200 opens the explore screen before the home-screen check, so it works even
                // without a home screen. Every other value needs one and does nothing without it.
                if (this.value == 200) {
                    mainActivityReference.startActivity(new Intent(mainActivityReference, ExploreActivity.class));
                    return;
                }
                HomeScreenView activeScreen = mainActivityReference.getHomeScreenView();
                if (activeScreen == null) {
                    return;
                }
                switch (this.value) {
                    case 0:
                        // 0 shows camera, wallpapers and gallery items, and 2 shows add and remove
                        // page items. The two popups get a PopupMenuCallback of type 0 and 1
                        // respectively.
                        mainActivity.showPopupMenu(imageView, new int[]{R.string.camera, R.string.wallpapers, R.string.gallery}, new PopupMenuCallback(mainActivity, activeScreen, (byte) 0));
                        break;
                    case 2:
                        HomeScreenView screenView = mainActivityReference.getHomeScreenView();
                        if (screenView != null) {
                            mainActivity.showPopupMenu(imageView, new int[]{R.string.add_page, R.string.remove_page}, new PopupMenuCallback(mainActivity, screenView, (byte) 1));
                        }
                        return;
                    // Any other value, 1 included, drives PopupMenuView directly through a tagged
                    // throwaway View.
                    default:
                        PopupMenuView homeOverflowMenu = new PopupMenuView(mainActivityReference, activeScreen);
                        View homeOverflowTrigger = new View(mainActivityReference);
                        homeOverflowTrigger.setTag(value);
                        homeOverflowMenu.onClick(homeOverflowTrigger);
                        return;
                }
                return;
            }
            case 15: {
                ThemeIconAdapter adapter = (ThemeIconAdapter) this.target;
                ThemeItem theme = (ThemeItem) this.argument;
                Context adapterContext = adapter.context;
                // adapter.items is read as an optional click listener; when it is set, it receives
                // the theme and position. Otherwise the theme is serialized with Gson under
                // item_json, and the detail activity opens with the position.
                ThemeClickListener themeClickListener = (ThemeClickListener) adapter.items;
                if (themeClickListener != null) {
                    themeClickListener.onThemeClick(theme, this.value);
                } else {
                    Intent detailIntent = new Intent(adapterContext, ThemeDetailActivity.class);
                    detailIntent.putExtra("item_json", new com.google.gson.Gson().toJson(theme));
                    detailIntent.putExtra("position", this.value);
                    adapterContext.startActivity(detailIntent);
                }
                return;
            }
        }
    }
}
