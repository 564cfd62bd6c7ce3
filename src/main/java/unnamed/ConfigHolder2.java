/*
 * Pairs a ConfigOwner with its own new CallbackBuffer, built with the byte 11.
 */
package unnamed;

public final class ConfigHolder2 {
    public final ConfigOwner owner;
    public final CallbackBuffer buffer;

    public ConfigHolder2(ConfigOwner owner) {
        this.owner = owner;
        this.buffer = new CallbackBuffer((byte) 11);
    }
}
