package unnamed;

import java.util.function.IntConsumer;

/** Hands on a value by kind. Kind 15 (ActionClickListener4 3): the picked colour to its ColorPickerListener. */
public final class Animator2 implements IntConsumer {
    public final Object target;
    public final byte kind;

    public Animator2(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(int value) {
        switch (kind) {
            case 15:
                ((ColorPickerListener) target).onColorPicked(value);
                return;
        }
    }
}
