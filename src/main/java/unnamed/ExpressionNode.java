package unnamed;

/** A node of a logic expression: a variable, a constant, or a gate over one or two inputs. */
public final class ExpressionNode {
    public static final int VAR = 0, CONST = 1, NOT = 2, AND = 3, OR = 4, XOR = 5, NAND = 6, NOR = 7;
    public static final String[] NAMES = {"", "", "NOT", "AND", "OR", "XOR", "NAND", "NOR"};

    public final int type;
    public final char variable;
    public final boolean value;
    public final ExpressionNode left;
    public final ExpressionNode right;

    public ExpressionNode(int type, char variable, boolean value, ExpressionNode left, ExpressionNode right) {
        this.type = type;
        this.variable = variable;
        this.value = value;
        this.left = left;
        this.right = right;
    }

    /** The node's label in a diagram: the variable, 0/1 or the gate's name. */
    public String label() {
        if (type == VAR) return String.valueOf(variable);
        if (type == CONST) return value ? "1" : "0";
        return NAMES[type];
    }
}
