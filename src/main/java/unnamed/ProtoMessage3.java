/*
 * Message type built on LiteMessage. dispatchMethod answers operations by code: code 1 returns the
 * byte 1, code 3 a MessageInfo built on the shared default instance, code 4 a new instance, code 5
 * a builder, and code 6 the default instance itself.
 */
package unnamed;

public final class ProtoMessage3 extends LiteMessage {
  private static final ProtoMessage3 DEFAULT_INSTANCE;
  private int memoizedHash;
  private Object fields;
  private int intFieldA;
  private int intFieldB;
  private int intFieldC;
  private int bitField = 0;

  static {
    // Registered when the class initializes, so LiteMessage can find the default instance by
    // class.
    DEFAULT_INSTANCE = new ProtoMessage3();
    LiteMessage.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
  }


  @Override
  public final Object dispatchMethod(int type) {
    // Selects what to return by operation code; unknown codes throw.
    switch (type - 1) {
      // The switch tests type - 1, so this case serves code 1 and case 2 serves code 3. Code 2 and
      // any code above 6 reach the default branch.
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = {"", "", "", "", "", PrimaryEnumVerifier.VERIFIER, "", SecondaryEnumVerifier.VERIFIER,
                FirstOptionMessage.class, SecondOptionMessage.class, ThirdOptionMessage.class,
                FourthOptionMessage.class, FifthOptionMessage.class};
        return new MessageInfo(DEFAULT_INSTANCE,
                "",
                objects);
      }
      case 3:
        return new ProtoMessage3();
      case 4:
        return new LiteMessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }
}
