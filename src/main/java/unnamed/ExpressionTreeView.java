package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gate diagram of a logic expression: the inputs on the left, each gate a labelled box wired
 * to its inputs, the output Q on the right. With no tree it shows the single gate of inputCount
 * (the gate code of the reference list: 2 NOT, 3 AND, 4 OR, 5 XOR, 6 NAND, 7 NOR, else XNOR).
 */
public final class ExpressionTreeView extends View {
    public static final String[] GATES = {"NOT", "AND", "OR", "XOR", "NAND", "NOR", "XNOR"};

    /** A placed node: its label, inputs, depth from the output, and place (x in levels, y in leaf rows). */
    public static final class Node {
        public String label;
        public final List<Node> inputs = new ArrayList<>();
        public int depth;
        public float x;
        public float y;
    }

    public int inputCount;
    public Object tree;
    public Node layoutRoot;
    /** The deepest level of the laid-out tree (the inputs' column). */
    public int extent;
    public int selectedIndex = -1;
    public int offset;
    public int leaves;
    public final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint wire = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ExpressionTreeView(Context context) {
        super(context);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TextViewFactory.dp(context, 12f));
        text.setColor(context.getColor(R.color.tg_text_primary));
        box.setColor(context.getColor(R.color.tg_sheet_cell));
        wire.setStyle(Paint.Style.STROKE);
        wire.setStrokeWidth(TextViewFactory.dp(context, 1.5f));
        wire.setColor(context.getColor(R.color.tg_accent));
    }

    public static Node buildLayout(ExpressionNode node) {
        Node out = new Node();
        out.label = node.label();
        if (node.left != null) out.inputs.add(buildLayout(node.left));
        if (node.right != null) out.inputs.add(buildLayout(node.right));
        return out;
    }

    /** The depth of the tree (0 for a single input). */
    public static int measureExtent(Node node) {
        int deepest = 0;
        for (Node input : node.inputs) deepest = Math.max(deepest, measureExtent(input) + 1);
        return deepest;
    }

    /** Gives each leaf the next row (leafX[0] counts them) and each gate the middle of its inputs. */
    public void placeNodes(Node node, float[] leafX) {
        placeNodes(node, leafX, 0);
        leaves = Math.round(leafX[0]);
    }

    public void placeNodes(Node node, float[] leafX, int depth) {
        node.depth = depth;
        node.x = extent - depth;
        if (node.inputs.isEmpty()) {
            node.x = 0;
            node.y = leafX[0]++;
            return;
        }
        float sum = 0;
        for (Node input : node.inputs) {
            placeNodes(input, leafX, depth + 1);
            sum += input.y;
        }
        node.y = sum / node.inputs.size();
    }

    /** The single-gate diagram of the reference list. */
    public Node gateDiagram() {
        Node gate = new Node();
        gate.label = GATES[Math.max(0, Math.min(GATES.length - 1, inputCount - 2))];
        Node a = new Node();
        a.label = "A";
        gate.inputs.add(a);
        if (inputCount != 2) {
            Node b = new Node();
            b.label = "B";
            gate.inputs.add(b);
        }
        extent = 1;
        float[] leafX = {0};
        placeNodes(gate, leafX);
        return gate;
    }

    public float column() {
        return TextViewFactory.dp(getContext(), 64f);
    }

    public float row() {
        return TextViewFactory.dp(getContext(), 36f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Node root = layoutRoot != null ? layoutRoot : gateDiagram();
        int columns = measureExtent(root) + 2;
        setMeasuredDimension(Math.round(column() * columns), Math.round(row() * Math.max(1, leaves)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Node root = layoutRoot != null ? layoutRoot : gateDiagram();
        float outX = (extent + 1) * column() + column() / 2f;
        float rootY = root.y * row() + row() / 2f;
        canvas.drawLine(cx(root), rootY, outX - column() / 4f, rootY, wire);
        canvas.drawText("Q", outX, rootY + text.getTextSize() / 3f, text);
        draw(canvas, root);
    }

    public float cx(Node node) {
        return node.x * column() + column() / 2f;
    }

    public void draw(Canvas canvas, Node node) {
        float x = cx(node);
        float y = node.y * row() + row() / 2f;
        for (Node input : node.inputs) {
            canvas.drawLine(cx(input), input.y * row() + row() / 2f, x, y, wire);
            draw(canvas, input);
        }
        float w = node.inputs.isEmpty() ? row() / 2f : column() / 2.6f;
        float h = row() / 3f;
        rect.set(x - w, y - h, x + w, y + h);
        canvas.drawRoundRect(rect, h / 2f, h / 2f, box);
        canvas.drawText(node.label, x, y + text.getTextSize() / 3f, text);
    }
}
