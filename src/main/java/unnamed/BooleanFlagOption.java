/*
 * Wraps whether an option was supplied as a boolean payload reported with type 36.
 */
package unnamed;

//Boolean-опция: наличие флага транслируется в значение true
public final class BooleanFlagOption implements PayloadSource {
    public final boolean value;

    public BooleanFlagOption(OptionSource parseOption) {
        // Only a null source yields false.
        this.value = parseOption != null;
    }

    @Override
    public final AsyncResult createPayload() {
        // Byte 3 travels alongside the value in PayloadData.
        return TextViewFactory.create(new PayloadData((byte) 3, value));
    }

    @Override
    public final int getPayloadType() {
        return 36;
    }
}
