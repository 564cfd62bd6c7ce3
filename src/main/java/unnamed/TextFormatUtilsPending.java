package unnamed;

// A member of TextFormatUtils, kept verbatim but out of the build (on the exclusion list): the
// launcher widgets' text formula evaluation. It needs the formula engine no file holds: a parser
// of the widgets' expressions made from (text, FormulaContext) with parseExpression, skipWhitespace
// and position (the built FormulaParser is the chemistry tool's formula reader, another class),
// FormulaContext, StringUtils.trim/contains, CharUtils.isIdentifierChar and NumberUtils.format/round.
// No file shows the expressions' grammar, so a written parser would be invented and a declared one would make
// evaluateFormula return its input always; nothing calls it. Bring it back into TextFormatUtils once it compiles.

public abstract class TextFormatUtilsPending {
    public static final String operatorChars = TextFormatUtils.operatorChars;

    public static final String evaluateFormula(String str, FormulaContext context) {
        str.getClass();
        String obj = StringUtils.trim(str).toString();
        // Blank input is returned untrimmed, exactly as given.
        if (obj.length() == 0) {
            return str;
        }
        boolean hasOperator = false;
        int i2 = 0;
        while (i2 < obj.length()) {
            if (StringUtils.contains(operatorChars, obj.charAt(i2))) {
                hasOperator = true;
                break;
            }
            i2++;
        }
        // Without an operator the text is only evaluated when it contains a function call
        if (!hasOperator) {
            int i = 0;
            while (true) {
                if (i >= obj.length()) {
                    return str;
                }
                if (Character.isLetter(obj.charAt(i))) {
                    int i3 = i + 1;
                    while (i3 < obj.length() && CharUtils.isIdentifierChar(obj.charAt(i3))) {
                        i3++;
                    }
                    if (i3 < obj.length() && obj.charAt(i3) == '(') {
                        break;
                    }
                }
                i++;
            }
        }
        try {
            FormulaParser parser = new FormulaParser(obj, context);
            Object objF = parser.parseExpression();
            parser.skipWhitespace();
            // Unparsed trailing text means the whole string is not a formula, so the original is
            // returned.
            if (parser.position != obj.length()) {
                return str;
            }
            if (!(objF instanceof Double)) {
                objF.getClass();
                return (String) objF;
            }
            if (Double.isNaN(((Number) objF).doubleValue()) || Double.isInfinite(((Number) objF).doubleValue())) {
                return str;
            }
            // Rounds to six decimals to hide floating-point noise. For example, 0.1+0.2 =
            // 0.30000000000000004 becomes 300000.00000000006, rounds to 300000, and prints as 0.3.
            return NumberUtils.format(NumberUtils.round(((Number) objF).doubleValue() * ((double) 1000000)) / ((double) 1000000));
        } catch (FormulaException | RuntimeException unused) {
            return str;
        }
    }

}
