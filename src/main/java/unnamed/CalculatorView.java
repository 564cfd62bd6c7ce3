package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A scientific calculator's page as its keypad (ClickDispatcher 18, one CalcKey a key) uses it: the
 * input display and the line under it, the accumulator the memory keys add to and write out, the
 * stored memory, the alternate (second-function) mode, and whether the next edit replaces a result.
 * No file shows the page itself, so what it draws and how it evaluates are abstract; tokens are the
 * function names a backspace deletes whole (longer ones before shorter ones they end with), which the
 * page fills.
 */
public abstract class CalculatorView extends LinearLayout {
    public static String[] tokens = new String[0];
    public EditText display;
    public TextView secondaryDisplay;
    public boolean altMode;
    public boolean replaceInput;
    public double accumulator;
    public Double memory;
    public Locale locale = Locale.getDefault();

    public CalculatorView(Context context) {
        super(context);
    }

    public abstract void updateAltButtons();

    public abstract void updateResult();

    public abstract void refreshState();

    public abstract void setDisplay(String text);

    /** The display's value, or null when it does not evaluate. */
    public abstract Double parseDisplay();

    public abstract void clearInput();
}
