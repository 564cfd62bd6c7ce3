/*
 * Builder wrapper that passes the given message straight to its base class.
 */
package unnamed;

public final class WidgetDefinitionWrapper extends Message_MessageBuilderBase {
   public WidgetDefinitionWrapper(MessageBuilderParent pbLazy) {
      super(pbLazy);
   }
}
