/*
 * Builds a five-tab numbers page (bases, GCD/LCM, primes, fractions, percentages) in a scroll
 * view; each tab is a panel whose input watchers recompute that panel's result rows. In the bases
 * panel, editing one of the four boxes parses it in that box's radix and writes the value into the
 * other three under the syncing flag. The value is kept in value for the two's-complement rows,
 * and bitWidth is shared with the bitwise NOT. Fractions become reduced BigInteger pairs combined
 * by opIndex, while percentages use doubles. Factoring is submitted to NumberFormatter.executor
 * with a generation tag; startPrimeTest, selectTab, onShow and onHide start or cancel it, and the
 * tab, bit width and operator are saved when changed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.math.BigInteger;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Numbers tool page: base conversion (bases 2, 8, 10 and 16, with a two's-complement bit view),
 * bitwise ops + shifts, prime factorization, GCD/LCM, exact fractions, and common
 * percentage questions. Factorization runs on NumberFormatter's shared executor and is cancelled when the
 * page is hidden.
 */
public final class NumbersToolPage extends ToolPage {

    // base conversion: 0=base 2, 1=base 8, 2=base 10, 3=base 16
    public static final int[] BASES = {2, 8, 10, 16};
    /**
     * Widths offered for the two's-complement view and the NOT mask; the saved "num_bits"
     * preference is an index 0..2 into this array, not a width.
     */
    public static final int[] BIT_WIDTHS = {8, 16, 32};
    /**
     * Used as the smallest number accepted for factoring and as the factor split off directly from
     * even numbers.
     */
    public static final BigInteger TWO = BigInteger.valueOf(2L);
    // fraction input forms: "1 1/2", "3/4" and "0.75" / "0,75"
    public static final Pattern MIXED_FRACTION = Pattern.compile("(\\d+)\\s+(\\d+)\\s*/\\s*(\\d+)");
    public static final Pattern SIMPLE_FRACTION = Pattern.compile("(\\d+)\\s*/\\s*(\\d+)");
    /**
     * The whole part may be empty, as in ".5", which parseFraction then reads as 0; all three
     * patterns are applied with matches(), so they must cover the whole trimmed, unsigned text.
     */
    public static final Pattern DECIMAL_NUMBER = Pattern.compile("(\\d*)(?:[.,](\\d+))?");
    /**
     * Limit on characters for a base box, for the digits after a prefix in parseInteger, and for
     * each GCD token.
     */
    private static final int BASE_MAX_LEN = 400;

    /**
     * Indexed like BASES: 0 binary, 1 octal, 2 decimal, 3 hex.
     */
    public final EditText[] baseInputs = new EditText[4];
    public final TextView baseError;
    public final LinearLayout bitRows;
    /**
     * True only while onBaseEdited writes into the other three boxes, so any onBaseEdited call
     * made during those writes returns at once instead of parsing a box that is still being
     * filled.
     */
    public boolean syncing;
    /**
     * Last valid value from the base boxes, or null when the edited box is empty or holds only
     * "-"; invalid or too-long input leaves it unchanged.
     */
    public BigInteger value;
    /**
     * One of BIT_WIDTHS; read by both updateTwos and the NOT row in updateBitwise.
     */
    public int bitWidth;

    public final EditText inputA, inputB;
    public final LinearLayout bitwiseRows;

    public final EditText gcdInput;
    public final TextView gcdError;
    public final LinearLayout gcdRows;

    public final EditText primeInput;
    public final TextView primeError;
    public final LinearLayout primeRows;
    /**
     * Future of the running factoring job, or null when none; it is cancelled with interruption,
     * which factorize checks.
     */
    public Future primeTask;
    public int generation;   // bumps per request so an old task can't paint into a new one

    public final EditText fracA, fracB;
    public final TextView fracError;
    public final LinearLayout fracRows;
    /**
     * Index 0..3 into +, −, ×, ÷; also indexes the ops strings in updateFractions.
     */
    public int opIndex;

    /**
     * Pairs per formula: 0 and 1 are x and y of "x% of y", 2 and 3 of "x is what % of y", 4 and 5
     * of the change from x to y.
     */
    public final EditText[] pctInputs = new EditText[6];
    public final TextView[] pctResults = new TextView[3];

    /**
     * One panel per tab in the order bases, GCD, primes, fractions, percent; only the selected one
     * is visible.
     */
    public final LinearLayout[] panels = new LinearLayout[5];

    public NumbersToolPage(ToolActivity activity) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout root = Easing.linearLayout(activity, LinearLayout.VERTICAL);
        root.setPadding(dp(16.0F), dp(4.0F), dp(16.0F), dp(24.0F));
        scroll.addView(root);
        addView(scroll);

        // The bit width index is read through getIntInRange with bounds 0 and 2 before it indexes
        // BIT_WIDTHS, whereas the tab and operator indices are read as stored.
        SharedPreferences p = activity.getSharedPreferences("tools_studyb", 0);
        int tab = p.getInt("num_tab", 0);
        bitWidth = BIT_WIDTHS[PrefValues.getIntInRange(p, "num_bits", 0, 2, 0)];
        opIndex = p.getInt("num_op", 0);

        root.addView(NumberFormatter.segmented(activity,
                NumberFormatter.strings(activity,
                        R.string.tl_numbers_tab_bases, R.string.tl_numbers_tab_gcd,
                        R.string.tl_numbers_tab_primes, R.string.tl_numbers_tab_fractions,
                        R.string.tl_numbers_tab_percent), tab, this::selectTab));
        // Panels are added after the tab control and in tab order, so panel i belongs to tab i.
        for (int i = 0; i < panels.length; i++) {
            panels[i] = new LinearLayout(activity);
            panels[i].setOrientation(LinearLayout.VERTICAL);
            root.addView(panels[i]);
        }

        // 0 bases: four boxes in parallel, bit-view below.
        LinearLayout row = TextViewFactory.container(activity);
        panels[0].addView(row);
        int[] labels = {R.string.tl_numbers_bin, R.string.tl_numbers_oct,
                R.string.tl_numbers_dec, R.string.tl_numbers_hex};
        // The hex box (index 3) takes text with capitals because its digits include A–F; the other
        // three are signed numeric inputs.
        for (int i = 0; i < 4; i++) {
            baseInputs[i] = NumberFormatter.labeledInput(row, activity.getText(labels[i]),
                    i == 3 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                            : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        baseError = TextViewFactory.note(activity, "");
        panels[0].addView(baseError);

        panels[0].addView(TextViewFactory.header(activity, activity.getText(R.string.tl_numbers_twos)));
        String[] bitLabels = new String[BIT_WIDTHS.length];
        int bitIdx = 0;
        for (int i = 0; i < BIT_WIDTHS.length; i++) {
            bitLabels[i] = activity.getString(R.string.tl_numbers_bits, BIT_WIDTHS[i]);
            // Picks the segment matching the restored width; bitIdx stays 0 if none matches.
            if (BIT_WIDTHS[i] == bitWidth) bitIdx = i;
        }
        panels[0].addView(NumberFormatter.segmented(activity, bitLabels, bitIdx, this::selectBitWidth));
        bitRows = TextViewFactory.container(activity);
        panels[0].addView(bitRows);

        panels[0].addView(TextViewFactory.header(activity, activity.getText(R.string.tl_numbers_bitwise)));
        LinearLayout ab = TextViewFactory.container(activity);
        panels[0].addView(ab);
        // A and B take plain text so that prefixes such as 0x, 0b and 0o and hex letters can be
        // typed.
        inputA = NumberFormatter.labeledInput(ab, "A", InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        inputB = NumberFormatter.labeledInput(ab, "B", InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        bitwiseRows = TextViewFactory.container(activity);
        panels[0].addView(bitwiseRows);
        panels[0].addView(TextViewFactory.note(activity, activity.getText(R.string.tl_numbers_bitwise_note)));

        // 1 GCD/LCM
        LinearLayout gcdRow = TextViewFactory.container(activity);
        panels[1].addView(gcdRow);
        // Multi-line is allowed because updateGcd splits on commas, semicolons and any whitespace,
        // newlines included.
        gcdInput = NumberFormatter.input(activity, activity.getText(R.string.tl_numbers_gcd_hint),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        gcdRow.addView(gcdInput);
        gcdError = TextViewFactory.note(activity, "");
        panels[1].addView(gcdError);
        gcdRows = TextViewFactory.container(activity);
        panels[1].addView(gcdRows);

        // 2 primes
        LinearLayout primeRow = TextViewFactory.container(activity);
        panels[2].addView(primeRow);
        primeInput = NumberFormatter.input(activity, activity.getText(R.string.tl_numbers_prime_hint),
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        primeRow.addView(primeInput);
        primeError = TextViewFactory.note(activity, "");
        panels[2].addView(primeError);
        primeRows = TextViewFactory.container(activity);
        panels[2].addView(primeRows);

        // 3 fractions
        LinearLayout fracRow = TextViewFactory.container(activity);
        panels[3].addView(fracRow);
        fracA = NumberFormatter.input(activity, activity.getText(R.string.tl_numbers_frac_hint),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fracRow.addView(fracA);
        fracRow.addView(NumberFormatter.segmented(activity,
                new String[]{"+", "\u2212", "\u00d7", "\u00f7"}, opIndex, this::selectOp));
        fracB = NumberFormatter.input(activity, activity.getText(R.string.tl_numbers_frac_hint),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fracRow.addView(fracB);
        fracError = TextViewFactory.note(activity, "");
        panels[3].addView(fracError);
        fracRows = TextViewFactory.container(activity);
        panels[3].addView(fracRows);
        panels[3].addView(TextViewFactory.note(activity, activity.getText(R.string.tl_numbers_frac_note)));

        // 4 percentages: x% of y / x is what % of y / % change from x to y
        int[] formulas = {R.string.tl_numbers_pct_of, R.string.tl_numbers_pct_what, R.string.tl_numbers_pct_change};
        int[] resultLabels = {R.string.tl_numbers_result, R.string.tl_numbers_result, R.string.tl_numbers_change};
        String[][] defaults = {{"15", "80"}, {"12", "48"}, {"40", "50"}};
        // Three formula blocks; inputs i*2 and i*2+1 are x and y of block i, with storage keys
        // built from "num_pct" and the same index.
        for (int i = 0; i < 3; i++) {
            panels[4].addView(TextViewFactory.header(activity, activity.getText(formulas[i])));
            LinearLayout pr = TextViewFactory.container(activity);
            panels[4].addView(pr);
            pctInputs[i * 2] = NumberFormatter.labeledInput(pr, "x", InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            pctInputs[i * 2 + 1] = NumberFormatter.labeledInput(pr, "y", InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            NumberFormatter.persist(pctInputs[i * 2], StringUtils.indexedKey(i * 2, "num_pct"), defaults[i][0]);
            NumberFormatter.persist(pctInputs[i * 2 + 1], StringUtils.indexedKey(i * 2 + 1, "num_pct"), defaults[i][1]);
            NumberFormatter.watch(pctInputs[i * 2], this::updatePercent);
            NumberFormatter.watch(pctInputs[i * 2 + 1], this::updatePercent);
            pctResults[i] = TextViewFactory.addRow(pr, activity.getText(resultLabels[i]));
        }

        // Only the decimal base box is persisted; the other three are filled from it by
        // onBaseEdited(2) below.
        NumberFormatter.persist(baseInputs[2], "num_dec", "255");
        NumberFormatter.persist(inputA, "num_a", "0b1100");
        NumberFormatter.persist(inputB, "num_b", "0b1010");
        NumberFormatter.persist(gcdInput, "num_gcd", "12, 18, 30");
        NumberFormatter.persist(primeInput, "num_prime", "360");
        NumberFormatter.persist(fracA, "num_fa", "3/4");
        NumberFormatter.persist(fracB, "num_fb", "1 1/2");
        // The loop index is copied to a final local so each lambda refers to its own box.
        for (int i = 0; i < 4; i++) {
            final int index = i;
            NumberFormatter.watch(baseInputs[i], () -> onBaseEdited(index));
        }
        NumberFormatter.watch(inputA, this::updateBitwise);
        NumberFormatter.watch(inputB, this::updateBitwise);
        NumberFormatter.watch(gcdInput, this::updateGcd);
        NumberFormatter.watch(primeInput, this::startPrimeTest);
        NumberFormatter.watch(fracA, this::updateFractions);
        NumberFormatter.watch(fracB, this::updateFractions);

        // Computes every panel once from the restored text; factoring is not started here but by
        // selectTab(tab) if the primes tab is the saved one.
        onBaseEdited(2);
        updateBitwise();
        updateGcd();
        updateFractions();
        updatePercent();
        selectTab(tab);
    }

    /** Decimal value followed by its hex form. */
    public static String formatHex(BigInteger v) {
        String hex = v.abs().toString(16).toUpperCase(Locale.ROOT);
        return StringUtils.concat(new StringBuilder().append(v).append("  \u00b7  "),
                v.signum() < 0 ? "\u22120x" : "0x", hex);
    }

    /** Drops spaces and underscores and turns the minus sign into '-'. */
    public static String clean(CharSequence text) {
        // Spaces and underscores are removed anywhere, so "1_000 000" becomes "1000000"; the final
        // trim only strips other whitespace or control characters at the ends, such as tabs or
        // newlines.
        return text.toString().replace(" ", "").replace("_", "").replace('\u2212', '-').trim();
    }

    /**
     * Expects {numerator, denominator} with a positive denominator, as reduce returns; the sign
     * comes from the numerator, e.g. {-3, 4} gives "−3/4" and {5, 1} gives "5".
     */
    public static String formatFraction(BigInteger[] fraction) {
        String sign = fraction[0].signum() < 0 ? "\u2212" : "";
        if (fraction[1].equals(BigInteger.ONE)) {
            return sign + fraction[0].abs();
        }
        return sign + fraction[0].abs() + "/" + fraction[1];
    }

    /** Inserts a space between groups of four digits, counted from the right. */
    public static String groupDigits(String s) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // A space goes before index i when the characters still to come are a multiple of
            // four: "101101" (length 6) gets a space before i=2, giving "10 1101".
            if (i > 0 && (s.length() - i) % 4 == 0) {
                builder.append(' ');
            }
            builder.append(s.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Prepends zeros up to width and leaves longer strings unchanged: padLeft(8, "101") gives
     * "00000101".
     */
    public static String padLeft(int width, String s) {
        StringBuilder builder = new StringBuilder();
        for (int length = s.length(); length < width; length++) {
            builder.append('0');
        }
        return builder.append(s).toString();
    }

    /** Parses a signed integer with an optional 0x, 0b or 0o prefix; null when invalid. */
    public static BigInteger parseInteger(Editable editable) {
        // Lowercasing makes the prefixes and hex digits case-insensitive: "-0xFF" sets negative,
        // picks radix 16, leaves "ff" and returns -255.
        String s = clean(editable).toLowerCase(Locale.ROOT);
        boolean negative = s.startsWith("-");
        if (negative) {
            s = s.substring(1);
        }
        int radix;
        if (s.startsWith("0x")) {
            radix = 16;
        } else if (s.startsWith("0b")) {
            radix = 2;
        } else if (s.startsWith("0o")) {
            radix = 8;
        } else {
            radix = 10;
        }
        if (radix != 10) {
            s = s.substring(2);
        }
        // A sign left after the prefix or after the first minus, as in "--5" or "0x-1", is refused
        // here because the BigInteger constructor would accept it; the length limit counts only
        // the digits after any prefix.
        if (s.isEmpty() || s.length() > BASE_MAX_LEN || s.startsWith("-") || s.startsWith("+")) {
            return null;
        }
        try {
            BigInteger v = new BigInteger(s, radix);
            return negative ? v.negate() : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Parses a mixed, simple or decimal fraction into {numerator, denominator}; null when invalid. */
    public static BigInteger[] parseFraction(Editable editable) {
        // Unlike clean, inner spaces are kept here because the mixed form "1 1/2" needs them.
        String s = editable.toString().trim().replace('\u2212', '-');
        boolean negative = s.startsWith("-");
        if (negative) {
            // Trimmed again so that "- 3/4" parses like "-3/4".
            s = s.substring(1).trim();
        }
        if (s.isEmpty() || s.length() > 120) {
            return null;
        }
        BigInteger numerator;
        BigInteger denominator;
        // Tried in the order mixed, simple, decimal; each uses matches(), so the whole text must
        // fit one form.
        Matcher mixed = MIXED_FRACTION.matcher(s);
        if (mixed.matches()) {
            denominator = new BigInteger(mixed.group(3));
            // "1 1/2" gives denominator 2 and numerator 1·2 + 1 = 3, i.e. 3/2.
            numerator = new BigInteger(mixed.group(1)).multiply(denominator).add(new BigInteger(mixed.group(2)));
        } else {
            Matcher simple = SIMPLE_FRACTION.matcher(s);
            if (simple.matches()) {
                numerator = new BigInteger(simple.group(1));
                denominator = new BigInteger(simple.group(2));
            } else {
                Matcher decimal = DECIMAL_NUMBER.matcher(s);
                if (!decimal.matches() || s.equals(".") || s.equals(",")) {
                    return null;
                }
                String whole = decimal.group(1).isEmpty() ? "0" : decimal.group(1);
                String fraction = decimal.group(2) == null ? "" : decimal.group(2);
                // The digits after the separator become part of the numerator over 10^length:
                // "0,75" gives 075/100, which reduce turns into 3/4; "3" gives 3/1.
                numerator = new BigInteger(whole + fraction);
                denominator = BigInteger.TEN.pow(fraction.length());
            }
        }
        // a zero denominator is returned as is for the caller to report
        if (denominator.signum() == 0) {
            return new BigInteger[]{numerator, denominator};
        }
        // The sign is applied to the numerator only on this path, then the fraction is brought to
        // lowest terms.
        return reduce(negative ? numerator.negate() : numerator, denominator);
    }

    /** Lowest terms with a positive denominator. */
    public static BigInteger[] reduce(BigInteger numerator, BigInteger denominator) {
        // A negative denominator moves its sign to the numerator: reduce(6, -8) becomes -6/8 and,
        // after dividing by gcd 2, -3/4.
        if (denominator.signum() < 0) {
            numerator = numerator.negate();
            denominator = denominator.negate();
        }
        BigInteger divisor = numerator.gcd(denominator);
        // BigInteger.gcd is zero only when both parts are zero; that case is returned as 0/1
        // instead of dividing by zero.
        if (divisor.signum() == 0) {
            return new BigInteger[]{BigInteger.ZERO, BigInteger.ONE};
        }
        return new BigInteger[]{numerator.divide(divisor), denominator.divide(divisor)};
    }

    /**
     * Splits n into prime factors counted in result.factors; a part that could not be split before the
     * deadline is multiplied into result.remainder. Returns false when interrupted.
     */
    public static boolean factorize(BigInteger n, FactorState result, long deadline) {
        // Recursive: each call either records a prime, splits n into a divisor and the quotient
        // and recurses on both, or leaves n unsplit; original is the value stored when no
        // remainder exists yet.
        BigInteger original = n;
        // 1 contributes no factor and ends a branch of the recursion.
        if (n.equals(BigInteger.ONE)) {
            return true;
        }
        // Certainty 64 bounds the chance of a composite being taken for prime by 2^-64. A prime is
        // counted once in result.factors, and merge adds to an existing exponent.
        if (n.isProbablePrime(64)) {
            ((TreeMap<BigInteger, Integer>) result.factors).merge(n, 1, Integer::sum);
            return true;
        }
        // Checked before a new search starts, so a cancelled task stops between factors.
        if (Thread.currentThread().isInterrupted()) {
            return false;
        }
        BigInteger divisor;
        // An odd n goes to Pollard rho; an even n splits off 2 directly, so 360 becomes 2 and 180,
        // then 2, 90 and so on until 2^3·3^2·5.
        if (n.testBit(0)) {
            // Pollard rho with Brent's cycle search, retried with new constants until the deadline
            Random random = new Random(n.hashCode());
            while (true) {
                attempt:
                {
                    if (System.currentTimeMillis() < deadline) {
                        // x starts in [0, n); c = seed mod (n-1) + 1 lies in [1, n-1].
                        BigInteger x = new BigInteger(n.bitLength(), random).mod(n);
                        BigInteger seed = new BigInteger(n.bitLength(), random);
                        divisor = BigInteger.ONE;
                        BigInteger c = seed.mod(n.subtract(divisor)).add(divisor);
                        int power = 1;
                        BigInteger saved = x;
                        BigInteger product = divisor;
                        BigInteger lastX = saved;
                        // Each round advances y by power steps of f(v) = v² + c mod n, then
                        // multiplies the differences |x − next| into product mod n and takes one
                        // gcd per batch of up to 128 steps instead of one per step.
                        while (divisor.equals(BigInteger.ONE)) {
                            BigInteger y = x;
                            for (int i = 0; i < power; i++) {
                                y = y.multiply(y).add(c).mod(n);
                            }
                            int done = 0;
                            while (done < power && divisor.equals(BigInteger.ONE)) {
                                BigInteger next = y;
                                for (int i = 0; i < Math.min(128, power - done); i++) {
                                    next = next.multiply(next).add(c).mod(n);
                                    product = product.multiply(x.subtract(next).abs()).mod(n);
                                }
                                // If product becomes 0 mod n, this gcd equals n; that case is
                                // handled after the loop by stepping from saved.
                                divisor = product.gcd(n);
                                done += 128;
                                saved = y;
                                y = next;
                            }
                            power *= 2;
                            // Checked once per doubling of power; leaving the attempt block on
                            // timeout or interrupt falls through to divisor = null.
                            if (Thread.currentThread().isInterrupted() || System.currentTimeMillis() > deadline) {
                                break attempt;
                            }
                            // lastX keeps the x that the last batch was compared against, which
                            // the single-step replay below needs.
                            lastX = x;
                            x = y;
                        }
                        if (divisor.equals(n)) {
                            // the batch overshot: step one at a time from the saved point
                            do {
                                saved = saved.multiply(saved).add(c).mod(n);
                                divisor = lastX.subtract(saved).abs().gcd(n);
                            } while (divisor.equals(BigInteger.ONE));
                        }
                        // A divisor strictly between 1 and n ends the search; if the replay also
                        // reached n, the loop retries with new random x and c.
                        if (!divisor.equals(n)) {
                            break;
                        }
                        continue;
                    }
                }
                // Reached only when the attempt block is left by a timeout or interrupt.
                divisor = null;
                break;
            }
        } else {
            divisor = TWO;
        }
        // On an interrupt, false is returned and nothing is added to result.remainder.
        if (divisor == null) {
            if (!Thread.currentThread().isInterrupted()) {
                BigInteger rest = result.remainder;
                // A composite left unsplit is multiplied into result.remainder, so it ends up as the
                // product of every unsplit part.
                result.remainder = rest != null ? rest.multiply(n) : original;
                return true;
            }
        } else if (factorize(divisor, result, deadline) && factorize(n.divide(divisor), result, deadline)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onHide() {
        // stop factoring while the page is hidden
        if (primeTask != null) {
            primeTask.cancel(true);
            primeTask = null;
            // generation is bumped here too, so the cancelled request counts as outdated just as
            // when a new request replaces it.
            generation++;
        }
    }

    @Override
    public final void onShow() {
        // restart factoring when the primes tab is showing
        if (panels[2].getVisibility() == View.VISIBLE && primeTask == null) {
            startPrimeTest();
        }
    }

    /**
     * fromIndex indexes BASES; typing "FF" in the hex box gives 255 and writes "11111111", "377"
     * and "255" into the binary, octal and decimal boxes.
     */
    public final void onBaseEdited(int fromIndex) {
        if (syncing) return;
        String clean = clean(baseInputs[fromIndex].getText());
        BigInteger v = null;
        boolean bad = false;
        // An empty box or a lone "-" is not an error: value becomes null and the other boxes are
        // cleared.
        if (!clean.isEmpty() && !clean.equals("-")) {
            // Too-long input shows the error and returns before value or the other boxes change.
            if (clean.length() > BASE_MAX_LEN) {
                baseError.setText(getContext().getString(
                        R.string.tl_numbers_err_big, BASE_MAX_LEN));
                baseError.setVisibility(View.VISIBLE);
                return;
            }
            try {
                // The BigInteger constructor accepts a leading '-', so negative values work in
                // every base; a digit outside the radix throws.
                v = new BigInteger(clean, BASES[fromIndex]);
            } catch (NumberFormatException e) {
                bad = true;
            }
        }
        if (bad) {
            // The error names the box by the text of the first child in the box's parent layout.
            CharSequence label = ((TextView) ((LinearLayout) baseInputs[fromIndex].getParent())
                    .getChildAt(0)).getText();
            baseError.setText(getContext().getString(R.string.tl_numbers_err_base, label));
            baseError.setVisibility(View.VISIBLE);
            return;
        }
        baseError.setVisibility(View.GONE);
        value = v;
        syncing = true;
        for (int i = 0; i < 4; i++) {
            if (i == fromIndex) continue;
            baseInputs[i].setText(v == null ? "" : v.toString(BASES[i]).toUpperCase(Locale.ROOT));
        }
        syncing = false;
        // Only the two's-complement rows depend on value; the bitwise rows have their own inputs.
        updateTwos();
    }

    public final void updateTwos() {
        bitRows.removeAllViews();
        if (value == null) {
            bitRows.setVisibility(View.GONE);
            return;
        }
        bitRows.setVisibility(View.VISIBLE);
        Context c = getContext();
        // For 8 bits the modulus is 256 and min is -128, so values from -128 to 255 are accepted,
        // covering both signed and unsigned readings; outside that, one row shows the range "-128
        // … 255".
        BigInteger modulus = BigInteger.ONE.shiftLeft(bitWidth);
        BigInteger min = BigInteger.ONE.shiftLeft(bitWidth - 1).negate();
        if (value.compareTo(min) < 0 || value.compareTo(modulus) >= 0) {
            TextViewFactory.addRow(bitRows,
                    c.getString(R.string.tl_numbers_err_bits, bitWidth))
                    .setText(min + " \u2026 " + modulus.subtract(BigInteger.ONE));
            return;
        }

        // two's complement: mod 2^bits, negatives wrap
        BigInteger pattern = value.mod(modulus);
        BigInteger signed = pattern.testBit(bitWidth - 1) ? pattern.subtract(modulus) : pattern;
        // The labels are chained: each addRowThenLabel call gets the label returned by the
        // previous call plus the next label's resource, and the final addRow uses the last
        // returned label for the signed value.
        CharSequence hexLabel = StringUtils.addRowThenLabel(bitRows,
                c.getText(R.string.tl_numbers_pattern),
                groupDigits(padLeft(bitWidth, pattern.toString(2))), c, R.string.tl_numbers_hex);
        CharSequence unsignedLabel = StringUtils.addRowThenLabel(bitRows, hexLabel,
                "0x".concat(padLeft(bitWidth / 4, pattern.toString(16).toUpperCase(Locale.ROOT))), c,
                R.string.tl_numbers_unsigned);
        CharSequence signedLabel = StringUtils.addRowThenLabel(bitRows, unsignedLabel,
                pattern.toString(), c, R.string.tl_numbers_signed);
        TextViewFactory.addRow(bitRows, signedLabel)
                .setText(signed.toString());
    }

    public final void updateBitwise() {
        bitwiseRows.removeAllViews();
        // Both operands go through parseInteger, so prefixes and signs are accepted; if either is
        // invalid, a single placeholder row replaces all results.
        BigInteger a = parseInteger(inputA.getText());
        BigInteger b = parseInteger(inputB.getText());
        if (a == null || b == null) {
            TextViewFactory.addRow(bitwiseRows,
                    getContext().getText(R.string.tl_numbers_err_ab)).setText("\u2013");
            return;
        }
        TextViewFactory.addRow(bitwiseRows, "A").setText(formatHex(a));
        TextViewFactory.addRow(bitwiseRows, "B").setText(formatHex(b));
        TextViewFactory.addRow(bitwiseRows, "A AND B").setText(formatHex(a.and(b)));
        TextViewFactory.addRow(bitwiseRows, "A OR B").setText(formatHex(a.or(b)));
        TextViewFactory.addRow(bitwiseRows, "A XOR B").setText(formatHex(a.xor(b)));
        // NOT within the selected bit width
        BigInteger mask = BigInteger.ONE.shiftLeft(bitWidth).subtract(BigInteger.ONE);
        BigInteger not = a.not().and(mask);
        TextViewFactory.addRow(bitwiseRows,
                getContext().getString(R.string.tl_numbers_not, bitWidth))
                .setText(groupDigits(padLeft(bitWidth, not.toString(2))) + "\n"
                        + formatHex(not));
        // The shift count must be 0..256, so intValue is exact and the result size stays bounded;
        // otherwise both shift rows show a dash. BigInteger.shiftRight rounds toward negative
        // infinity, so -5 >> 1 gives -3.
        boolean shiftOk = b.signum() >= 0 && b.compareTo(BigInteger.valueOf(256)) <= 0;
        TextViewFactory.addRow(bitwiseRows, "A << B").setText(
                shiftOk ? formatHex(a.shiftLeft(b.intValue())) : "\u2013");
        TextViewFactory.addRow(bitwiseRows, "A >> B").setText(
                shiftOk ? formatHex(a.shiftRight(b.intValue())) : "\u2013");
    }

    public final void showGcdError(String message) {
        gcdError.setText(message);
        gcdError.setVisibility(View.VISIBLE);
        // Rows are hidden here, while updateGcd has already cleared them.
        gcdRows.setVisibility(View.GONE);
    }

    public final void updateGcd() {
        gcdRows.removeAllViews();
        // After trimming, a leading comma still yields an empty first token, and empty input
        // yields one empty token; both are skipped below.
        String[] tokens = gcdInput.getText().toString().trim().split("[,;\\s]+");
        BigInteger g = BigInteger.ZERO;
        BigInteger l = null;
        int count = 0;
        for (String token : tokens) {
            if (token.isEmpty()) continue;
            BigInteger v;
            try {
                // Each token is parsed before its length is checked, so a non-number is reported
                // as such even when it is long.
                v = new BigInteger(clean(token));
            } catch (NumberFormatException e) {
                showGcdError(getContext().getString(
                        R.string.tl_numbers_err_integer, token));
                return;
            }
            // count holds the tokens accepted so far, so at most 200 numbers pass and the 201st
            // triggers the error.
            if (token.length() > BASE_MAX_LEN || count >= 200) {
                showGcdError(getContext().getString(
                        R.string.tl_numbers_err_big, BASE_MAX_LEN));
                return;
            }
            // Absolute values keep the GCD and LCM non-negative.
            v = v.abs();
            count++;
            // g starts at 0 because gcd(0, v) is v; for "12, 18, 30" g runs 12, 6, 6.
            g = g.gcd(v);
            // A zero makes the LCM 0 for good; otherwise l is divided by gcd(l, v) before
            // multiplying, so for 12, 18, 30 l runs 12, 12/6·18 = 36, 36/6·30 = 180.
            if (l == null) l = v;
            else if (l.signum() == 0 || v.signum() == 0) l = BigInteger.ZERO;
            else l = l.divide(l.gcd(v)).multiply(v);
        }
        // With two or more numbers, l is non-null when the rows below use it.
        if (count < 2) {
            showGcdError(getContext().getString(R.string.tl_numbers_need_two));
            return;
        }
        gcdError.setVisibility(View.GONE);
        gcdRows.setVisibility(View.VISIBLE);
        TextViewFactory.addRow(gcdRows,
                getContext().getText(R.string.tl_numbers_count))
                .setText(Integer.toString(count));
        TextViewFactory.addRow(gcdRows,
                getContext().getText(R.string.tl_numbers_gcd)).setText(g.toString());
        TextViewFactory.addRow(gcdRows,
                getContext().getText(R.string.tl_numbers_lcm)).setText(l.toString());
        TextViewFactory.addRow(gcdRows,
                getContext().getText(R.string.tl_numbers_coprime))
                .setText(getContext().getText(
                        g.equals(BigInteger.ONE) ? R.string.tl_numbers_yes : R.string.tl_numbers_no));
    }

    public final void updateFractions() {
        fracRows.removeAllViews();
        BigInteger[] a = parseFraction(fracA.getText());
        BigInteger[] b = parseFraction(fracB.getText());
        String error = null;
        // Errors are checked in order: A unparsable, B unparsable, a zero denominator on either
        // side, then a zero B when dividing.
        if (a == null) error = getContext().getString(
                R.string.tl_numbers_err_fraction, fracA.getText());
        else if (b == null) error = getContext().getString(
                R.string.tl_numbers_err_fraction, fracB.getText());
        else if (a[1].signum() == 0 || b[1].signum() == 0
                || (opIndex == 3 && b[0].signum() == 0)) {
            error = getContext().getString(R.string.tl_numbers_err_zero);
        }
        if (error != null) {
            fracError.setText(error);
            fracError.setVisibility(View.VISIBLE);
            fracRows.setVisibility(View.GONE);
            return;
        }

        BigInteger n, d;
        switch (opIndex) {
            // Cross-multiplication: 3/4 + 3/2 gives n = 3·2 + 3·4 = 18 and d = 8, reduced to 9/4.
            // Division multiplies by the reciprocal, so d can turn negative, and reduce moves that
            // sign to the numerator.
            case 0: n = a[0].multiply(b[1]).add(b[0].multiply(a[1]));
                d = a[1].multiply(b[1]); break;
            case 1: n = a[0].multiply(b[1]).subtract(b[0].multiply(a[1]));
                d = a[1].multiply(b[1]); break;
            case 2: n = a[0].multiply(b[0]); d = a[1].multiply(b[1]); break;
            default: n = a[0].multiply(b[1]); d = a[1].multiply(b[0]);
        }
        BigInteger[] result = reduce(n, d);
        fracError.setVisibility(View.GONE);
        fracRows.setVisibility(View.VISIBLE);
        String[] ops = {" + ", " \u2212 ", " \u00d7 ", " \u00f7 "};
        TextViewFactory.addRow(fracRows,
                getContext().getText(R.string.tl_numbers_sum))
                .setText(formatFraction(a) + ops[opIndex] + formatFraction(b));
        TextViewFactory.addRow(fracRows,
                getContext().getText(R.string.tl_numbers_simplest))
                .setText(formatFraction(result));
        // The mixed form splits the absolute numerator: 9/4 gives quotient 2 and remainder 1, i.e.
        // "2 1/4"; -1/4 has quotient 0 and shows "−1/4"; a whole result shows just the integer.
        BigInteger[] qr = result[0].abs().divideAndRemainder(result[1]);
        String sign = result[0].signum() < 0 ? "\u2212" : "";
        String mixed;
        if (qr[1].signum() == 0) {
            mixed = sign + qr[0];
        } else if (qr[0].signum() == 0) {
            mixed = sign + qr[1] + "/" + result[1];
        } else {
            mixed = sign + qr[0] + " " + qr[1] + "/" + result[1];
        }
        TextViewFactory.addRow(fracRows,
                getContext().getText(R.string.tl_numbers_mixed)).setText(mixed);
        TextViewFactory.addRow(fracRows,
                getContext().getText(R.string.tl_numbers_decimal))
                .setText(toDecimal(result, 60));
    }

    /** Long division; a repeating period is put in parentheses, longer expansions end in an ellipsis. */
    private static String toDecimal(BigInteger[] fraction, int maxDigits) {
        // Expects a reduced fraction with a positive denominator; the whole part and the sign come
        // first and the fractional digits follow.
        BigInteger[] whole = fraction[0].abs().divideAndRemainder(fraction[1]);
        StringBuilder builder = new StringBuilder(fraction[0].signum() < 0 ? "\u2212" : "");
        builder.append(whole[0]);
        BigInteger remainder = whole[1];
        if (remainder.signum() == 0) {
            return builder.toString();
        }
        // The decimal separator follows the default locale.
        builder.append(DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator());
        HashMap<BigInteger, Integer> seen = new HashMap<>();
        StringBuilder digits = new StringBuilder();
        while (true) {
            // The digit cap is checked before the repeat lookup, so a period not found within
            // maxDigits digits ends in an ellipsis; an exact end adds none.
            if (remainder.signum() == 0 || digits.length() >= maxDigits) {
                builder.append(digits);
                if (remainder.signum() != 0) {
                    builder.append('\u2026');
                }
                return builder.toString();
            }
            // Remainder r was first seen before the digit at that position, so the digits from
            // there on repeat: 1/6 records 1 at 0 (digit 1, remainder 4), then 4 at 1 (digit 6,
            // remainder 4), finds 4 again and prints "0.1(6)".
            Integer start = seen.get(remainder);
            if (start != null) {
                digits.insert(start.intValue(), '(').append(')');
                return builder.append(digits).toString();
            }
            seen.put(remainder, digits.length());
            BigInteger[] step = remainder.multiply(BigInteger.TEN).divideAndRemainder(fraction[1]);
            digits.append(step[0]);
            remainder = step[1];
        }
    }

    public final void updatePercent() {
        // A null entry is treated as missing input and shows a dash for its formula.
        Double[] values = new Double[6];
        for (int i = 0; i < 6; i++) {
            values[i] = NumberFormatter.parseDouble(pctInputs[i].getText());
        }
        if (values[0] != null && values[1] != null) {
            // 15% of 80 gives 80 · 0.15 = 12.
            pctResults[0].setText(NumberFormatter.format(values[1] * (values[0] / 100.0)));
        } else {
            pctResults[0].setText("\u2013");
        }
        // y must be non-zero; 12 of 48 gives 25 %.
        if (values[2] != null && values[3] != null && values[3].doubleValue() != 0.0) {
            pctResults[1].setText(StringUtils.concat(new StringBuilder(),
                    NumberFormatter.format(values[2] / values[3] * 100.0), " %"));
        } else {
            pctResults[1].setText("\u2013");
        }
        if (values[4] != null && values[5] != null && values[4].doubleValue() != 0.0) {
            // Dividing by |x| keeps the sign tied to the direction of change: 40 to 50 gives +25
            // %, and -40 to -50 gives -25 %; the "+" is added only for positive changes.
            double change = (values[5] - values[4]) / Math.abs(values[4].doubleValue()) * 100.0;
            pctResults[2].setText((change > 0.0 ? "+" : "") + NumberFormatter.format(change) + " %");
            return;
        }
        pctResults[2].setText("\u2013");
    }

    public final void selectTab(int t) {
        // The tab index is saved before the panels switch, so it is restored on the next
        // construction.
        NumberFormatter.prefs(getContext()).edit().putInt("num_tab", t).apply();
        for (int i = 0; i < panels.length; i++) panels[i].setVisibility(i == t ? View.VISIBLE : View.GONE);
        // Entering the primes tab restarts factoring from the current input, cancelling any
        // running job.
        if (t == 2) {
            startPrimeTest();
        }
    }

    public final void startPrimeTest() {
        // Cancellation interrupts the running job, which factorize checks between steps.
        if (primeTask != null) {
            primeTask.cancel(true);
            primeTask = null;
        }
        // generation is incremented before validation, so even input rejected below moves it past
        // the tag of any earlier job.
        final int tab = ++generation;
        primeRows.removeAllViews();
        final String raw = clean(primeInput.getText());
        BigInteger v;
        try {
            // The BigInteger constructor also accepts a leading "+"; empty input shows the hint
            // text as the message instead of an error.
            v = new BigInteger(raw);
        } catch (NumberFormatException e) {
            primeError.setText(raw.isEmpty()
                    ? getContext().getString(R.string.tl_numbers_prime_hint)
                    : getContext().getString(R.string.tl_numbers_err_integer, raw));
            primeError.setVisibility(View.VISIBLE);
            primeRows.setVisibility(View.GONE);
            return;
        }
        // inputs longer than 60 digits are refused
        if (raw.length() > 60) {
            primeError.setText(getContext().getString(R.string.tl_numbers_err_big, 60));
            primeError.setVisibility(View.VISIBLE);
            primeRows.setVisibility(View.GONE);
            return;
        }
        // 0, 1 and negative numbers are refused because factoring starts at 2.
        if (v.compareTo(TWO) < 0) {
            primeError.setText(R.string.tl_numbers_prime_small);
            primeError.setVisibility(View.VISIBLE);
            primeRows.setVisibility(View.GONE);
            return;
        }
        // The working message stays and the rows stay hidden until the job reports back.
        primeError.setText(R.string.tl_numbers_working);
        primeError.setVisibility(View.VISIBLE);
        primeRows.setVisibility(View.GONE);
        final BigInteger number = v;
        // The job receives this page, the number and the generation tag taken above, and its
        // future is kept so it can be cancelled.
        primeTask = NumberFormatter.executor.submit(new SwitchTask2(this, number, tab, (byte) 26));
    }

    /** The bit-width choice: index into BIT_WIDTHS, saved as "num_bits". */
    public final void selectBitWidth(int index) {
        NumberFormatter.prefs(getContext()).edit().putInt("num_bits", index).apply();
        // A width change updates both the two's-complement rows and the NOT row.
        bitWidth = BIT_WIDTHS[index];
        updateTwos();
        updateBitwise();
    }

    /** The fraction operator choice (+, −, ×, ÷), saved as "num_op". */
    public final void selectOp(int index) {
        NumberFormatter.prefs(getContext()).edit().putInt("num_op", index).apply();
        opIndex = index;
        // Recomputed at once; with ÷ a B equal to zero now shows the zero error.
        updateFractions();
    }
}
