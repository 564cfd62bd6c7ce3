/*
 * Protocol-buffer-style message whose behaviour is reached through dynamicMethod, which maps an
 * operation code to a result. The result is an initialization flag, schema info, a new instance, a
 * builder, the shared default instance or a lazily created parser. The default instance is created
 * and registered with MessageBuilderParent when the class loads.
 */
package unnamed;

public final class PayloadMessage extends MessageBuilderParent {
   private int bitField0;
   private String text = "";
   private long timestamp;
   private static final PayloadMessage DEFAULT_INSTANCE;
   private static volatile ProtoParser PARSER;

   @Override
   public final Object dynamicMethod(int method, MessageBuilderParent arg) {
      // The raw code is first mapped by Interpolator.findMethod, and only mapped indices 0 and 2
      // through 6 are handled.
      int methodIndex = Interpolator.findMethod(method);
      switch (methodIndex) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fields = new Object[]{"", "", ""};
            return new RawProtoInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new PayloadMessage();
         case 4:
            return new PayloadMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            ProtoParser parser = PARSER;
            if (parser == null) {
               ProtoParser created;
               // PARSER is volatile, and it is checked again inside the lock so that two threads
               // cannot each create and publish their own parser.
               synchronized(PayloadMessage.class) {
                  created = PayloadMessage.PARSER;
                  if (created == null) {
                     created = new ProtoLazyParser(PayloadMessage.DEFAULT_INSTANCE);
                     PayloadMessage.PARSER = created;
                  }
               }

               return created;
            } else {
               return parser;
            }
         default:
            throw null;
      }
   }

   public PayloadMessage() {
   }

   static {
      PayloadMessage instance = new PayloadMessage();
      DEFAULT_INSTANCE = instance;
      MessageBuilderParent.registerDefaultInstance(PayloadMessage.class, instance);
   }
}
