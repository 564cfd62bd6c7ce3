/*
 * Parses a logic expression by recursive descent and evaluates it for a given assignment. parse
 * first rewrites the words NAND and NOR to the single characters ↑ and ↓; parseOr, parseXor,
 * parseAnd and parseNot then each handle one precedence level and call the next, tighter one for
 * operands, all moving the shared cursor pos forward through text. Variables are collected into
 * variables as they are met and sorted at the end, and evaluate reads that order to map bits to
 * variables. findCover and score are static helpers over Implicant terms: a backtracking search
 * for a cover and a sort key.
 */
package unnamed;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A parsed logic expression over the variables A to E. Operators, lowest first: "+" (OR) and NOR,
 * "⊕" (XOR), "·" (AND) and NAND, "¬" (NOT, before its operand); brackets group. 0 and 1 are
 * constants. The variables are kept in alphabetical order; in an assignment index the first
 * variable is the most significant bit.
 */
public final class BooleanExpression {
    public Object root;
    /**
     * Holds an ArrayList<Character> of the distinct variables; it is cast back where used.
     */
    public Object variables;
    public final String text;
    /**
     * Cursor into text shared by all parse methods; each advances it past what it matches.
     */
    public int pos;

    public BooleanExpression(String text) {
        this.text = text;
    }

    public static BooleanExpression parse(String text) throws ExpressionParseException {
        // After the rewrite each operator is one character, so take can match it directly.
        BooleanExpression expr = new BooleanExpression(text.replace("NAND", "↑").replace("NOR", "↓"));
        ArrayList<Character> vars = new ArrayList<>();
        expr.variables = vars;
        expr.skipSpaces();
        if (expr.pos >= expr.text.length()) throw new ExpressionParseException(R.string.tl_logic_err_empty, "");
        expr.root = expr.parseOr();
        expr.skipSpaces();
        // Anything left over after a full expression is an error: a stray ')' is reported as a
        // bracket error, any other character as an unknown one.
        if (expr.pos < expr.text.length()) {
            char c = expr.text.charAt(expr.pos);
            if (c == ')') throw new ExpressionParseException(R.string.tl_logic_err_paren, ")");
            throw new ExpressionParseException(R.string.tl_logic_err_char, String.valueOf(c));
        }
        // Sorting after parsing gives alphabetical order whatever order the variables were written
        // in, so in "C·A" A still takes the top bit.
        Collections.sort(vars);
        return expr;
    }

    public void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    public boolean take(char c) {
        skipSpaces();
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    public ExpressionNode parseOr() throws ExpressionParseException {
        ExpressionNode left = parseXor();
        while (true) {
            // Loops instead of recursing on the right, so chains group from the left: A+B+C is
            // (A+B)+C.
            if (take('+')) left = new ExpressionNode(ExpressionNode.OR, ' ', false, left, parseXor("+"));
            else if (take('↓')) left = new ExpressionNode(ExpressionNode.NOR, ' ', false, left, parseXor("NOR"));
            else return left;
        }
    }

    public ExpressionNode parseXor() throws ExpressionParseException {
        ExpressionNode left = parseAnd();
        while (take('⊕')) left = new ExpressionNode(ExpressionNode.XOR, ' ', false, left, parseAnd("⊕"));
        return left;
    }

    /**
     * The overloads taking after first check that an operand follows the operator just read, so
     * "A+" or "A+)" fails naming "+".
     */
    public ExpressionNode parseXor(String after) throws ExpressionParseException {
        requireOperand(after);
        return parseXor();
    }

    public ExpressionNode parseAnd() throws ExpressionParseException {
        ExpressionNode left = parseNot();
        while (true) {
            if (take('·')) left = new ExpressionNode(ExpressionNode.AND, ' ', false, left, parseNot("·"));
            else if (take('↑')) left = new ExpressionNode(ExpressionNode.NAND, ' ', false, left, parseNot("NAND"));
            else return left;
        }
    }

    public ExpressionNode parseAnd(String after) throws ExpressionParseException {
        requireOperand(after);
        return parseAnd();
    }

    public ExpressionNode parseNot(String after) throws ExpressionParseException {
        requireOperand(after);
        return parseNot();
    }

    public void requireOperand(String after) throws ExpressionParseException {
        skipSpaces();
        // ¬ and ( are not in this list, since either may start an operand.
        if (pos >= text.length() || "+·⊕↑↓)".indexOf(text.charAt(pos)) >= 0) {
            throw new ExpressionParseException(R.string.tl_logic_err_missing, after);
        }
    }

    public ExpressionNode parseNot() throws ExpressionParseException {
        // NOT recurses into itself, so "¬¬A" nests two NOT nodes.
        if (take('¬')) {
            requireOperand("¬");
            return new ExpressionNode(ExpressionNode.NOT, ' ', false, parseNot(), null);
        }
        skipSpaces();
        if (pos >= text.length()) throw new ExpressionParseException(R.string.tl_logic_err_missing, text.trim());
        char c = text.charAt(pos);
        if (c == '(') {
            pos++;
            // Rejects an empty "()" before parsing its inside.
            requireOperand("(");
            ExpressionNode inner = parseOr();
            if (!take(')')) throw new ExpressionParseException(R.string.tl_logic_err_paren, "(");
            return inner;
        }
        if (c >= 'A' && c <= 'E') {
            pos++;
            @SuppressWarnings("unchecked")
            ArrayList<Character> vars = (ArrayList<Character>) variables;
            // Repeats are dropped, so each variable is listed once however often it is used.
            if (!vars.contains(c)) vars.add(c);
            return new ExpressionNode(ExpressionNode.VAR, c, false, null, null);
        }
        if (c == '0' || c == '1') {
            pos++;
            return new ExpressionNode(ExpressionNode.CONST, ' ', c == '1', null, null);
        }
        throw new ExpressionParseException(R.string.tl_logic_err_char, String.valueOf(c));
    }

    /** The value of node when the variables take the bits of index, the first variable in the top bit. */
    public boolean evaluate(ExpressionNode node, int index) {
        switch (node.type) {
            case ExpressionNode.VAR: {
                @SuppressWarnings("unchecked")
                ArrayList<Character> vars = (ArrayList<Character>) variables;
                int i = vars.indexOf(node.variable);
                // Example with variables [A, B, C] and index 5 (binary 101): A reads bit 2 = 1, B
                // bit 1 = 0, C bit 0 = 1.
                return ((index >> (vars.size() - 1 - i)) & 1) == 1;
            }
            case ExpressionNode.CONST: return node.value;
            case ExpressionNode.NOT: return !evaluate(node.left, index);
            case ExpressionNode.AND: return evaluate(node.left, index) && evaluate(node.right, index);
            case ExpressionNode.OR: return evaluate(node.left, index) || evaluate(node.right, index);
            case ExpressionNode.XOR: return evaluate(node.left, index) != evaluate(node.right, index);
            case ExpressionNode.NAND: return !(evaluate(node.left, index) && evaluate(node.right, index));
            // The last case is NOR, the only type left.
            default: return !(evaluate(node.left, index) || evaluate(node.right, index));
        }
    }

    /**
     * count implicants from terms (from start on) that together cover every minterm of uncovered,
     * added to chosen; null when there are none.
     */
    public static List<Implicant> findCover(List<Implicant> terms, List<Integer> uncovered, int count, int start,
            List<Implicant> chosen, int varCount) {
        // With no picks left, succeeds only when each uncovered minterm is covered by some chosen
        // term; an empty uncovered list succeeds at once.
        if (count == 0) {
            for (int m : uncovered) {
                boolean covered = false;
                for (Implicant t : chosen) covered |= t.covers(m);
                if (!covered) return null;
            }
            return new ArrayList<>(chosen);
        }
        // Tries each combination of count terms in index order; continuing from i + 1 means no
        // term is picked twice or in another order.
        for (int i = start; i < terms.size(); i++) {
            chosen.add(terms.get(i));
            List<Implicant> found = findCover(terms, uncovered, count - 1, i + 1, chosen, varCount);
            // chosen is restored after each try, so the caller gets it back as passed; a found
            // cover is returned as a copy.
            chosen.remove(chosen.size() - 1);
            if (found != null) return found;
        }
        return null;
    }

    /** Orders terms of equal length: those with more plain (not negated) early variables first. */
    public static int score(Implicant term, int varCount) {
        // Keeps the set bits of value that mask doesn't cover, within varCount bits. Example with
        // 3 variables, value 110 and mask 010: 110 & 101 = 100, score 4.
        return term.value & ~term.mask & ((1 << varCount) - 1);
    }
}
