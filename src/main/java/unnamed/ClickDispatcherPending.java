package unnamed;

// Cases of ClickDispatcher, kept verbatim but out of the build (on the exclusion list): lambdas of other areas and tools (and the tool-tile default) that need classes still missing. Split by the tools (notes) so that its cases can build.
// Bring a case back into ClickDispatcher once it compiles. Cases 16 (the savings page menu) and 28 (the to-do "Clear done") are back.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.panel.PanelGridView;
import com.mh.xiaomilauncher.tools.ToolActivity;
import com.mh.xiaomilauncher.tools.ToolsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import org.json.JSONArray;
import org.json.JSONObject;

final class ClickDispatcherPending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case 18: {
                CalculatorView calc = (CalculatorView) target;
                CalcKey key = (CalcKey) arg;
                byte type = key.type;
                EditText display = calc.display;
                // A key's alternate text or action applies only while altMode is on and the key
                // has a value.
                boolean active = calc.altMode && key.value != null;
                // Every key except the toggle itself leaves the alternate mode afterwards
                switch (type) {
                    // The toggle is the only branch that does not turn altMode off.
                    case 1: calc.altMode = !calc.altMode; calc.updateAltButtons(); break;
                    case 3:
                        // In alternate mode this clears the accumulator. Otherwise it writes the
                        // accumulator to the display, and a negative value is passed through
                        // Geometry.wrap with parentheses.
                        if (active) { calc.accumulator = 0.0; calc.updateResult(); calc.refreshState(); }
                        else {
                            String formatted = NumberFormatter.format(calc.accumulator, 12, calc.locale);
                            calc.setDisplay(calc.accumulator < 0.0 ? Geometry.wrap("(", formatted, ")") : formatted);
                        }
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    case 5:
                    case 6:
                        Double value;
                        // With an empty display, memory is used. If the value is null, the
                        // accumulator is unchanged. Example: accumulator 10, display "3", type 6
                        // gives 7.
                        if (display.length() == 0) {
                            value = calc.memory;
                        } else {
                            value = calc.parseDisplay();
                        }
                        if (value != null) { calc.accumulator += type == 5 ? value : -value; calc.updateResult(); calc.refreshState(); }
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    case 7:
                        // The first edit after a result clears the old input.
                        if (calc.replaceInput) { calc.replaceInput = false; calc.clearInput(); }
                        Editable editable = display.getText();
                        int cursorStart = display.getSelectionStart();
                        int cursorEnd = display.getSelectionEnd();
                        // A selection is deleted as a range. At cursor 0 with no selection,
                        // nothing is deleted.
                        if (cursorStart != cursorEnd) {
                            editable.delete(Math.min(cursorStart, cursorEnd), Math.max(cursorStart, cursorEnd));
                        } else if (cursorStart > 0) {
                            // Delete a whole token (e.g. a function name) if the text before the cursor ends with one
                            String current = editable.subSequence(0, cursorStart).toString();
                            String[] tokens = CalculatorView.tokens;
                            int length = tokens.length;
                            int matchIndex;
                            // The first token in array order that matches wins, so a longer token
                            // must come before any shorter one it ends with. Example: "2sin" with
                            // the cursor at 4 and token "sin" leaves "2".
                            for (matchIndex = 0; matchIndex < length; ++matchIndex) {
                                if (current.endsWith(tokens[matchIndex])) break;
                            }
                            if (matchIndex < length) editable.delete(cursorStart - tokens[matchIndex].length(), cursorStart);
                            else editable.delete(cursorStart - 1, cursorStart);
                        }
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    case 8:
                        // Clears both displays and the replace flag.
                        calc.replaceInput = false; display.setText(""); calc.secondaryDisplay.setText("");
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    case 9:
                        calc.parseDisplay();
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    default: calc.setDisplay(active ? key.altText : key.text); if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); } break;
                }
                break;
            }
        }
    }
}
