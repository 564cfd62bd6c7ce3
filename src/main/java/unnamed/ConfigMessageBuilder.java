/*
 * A builder that only forwards the given template to its base class.
 */
package unnamed;

public final class ConfigMessageBuilder extends MessageBuilderBase {
    public ConfigMessageBuilder(MessageTemplate template) {
        super(template);
    }
}
