/*
 * Protobuf-lite style message with three int and two long fields and one shared default instance,
 * registered when the class loads. dynamicMethod answers the runtime's requests by index:
 * initialization state, schema info, a new instance, a builder, the default instance, or a parser
 * created on first use.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoLiteBase {
  private static volatile ProtoParser PARSER;
  private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
  private int int1Value_;
  private int int2Value_;
  private int int3Value_;
  private long long1Value_;
  private long long2Value_;

  static {
    ProtoLiteBase.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method, ProtoLiteBase other) {
    // The raw method code is mapped to an index first; any index without a case, including 1, ends
    // in an exception.
    switch (Easing.toIndex(method)) {
      case 0:
        return (byte) 1;
      case 2:
        return new ProtoRawInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", AdConfigEntry.VERIFIER, "", "", ""});
      case 3:
        return new ProtoMessage2();
      case 4:
        return new ProtoBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked locking on the volatile PARSER field, so the parser is built only once
        // even when several threads ask for it.
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessage2.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new ProtoInstanceFactory(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }
}
