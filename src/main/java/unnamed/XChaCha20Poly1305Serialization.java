/*
 * Registers, in static fields, a serializer and a parser each for XChaCha20-Poly1305 keys and key
 * formats under one Tink type URL. It also maps between the two sets of prefix-variant values.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class XChaCha20Poly1305Serialization {
  public static final KeyParserEntry keySerializer;
  public static final KeyParserHolder keyParser;
  public static final KeyFormatEntry keyParamsSerializer;
  public static final KeyFormatHolder keyParamsParser;

  public static PrefixVariant serializeVariant(PrefixVariant type)
      throws GeneralSecurityException {
    // Only TINK, LEGACY and RAW_VARIANT have a serialized form. Any other value throws
    // GeneralSecurityException naming its label.
    if (type == PrefixVariant.TINK) {
      return PrefixVariant.DEFAULT;
    }
    if (type == PrefixVariant.LEGACY) {
      return PrefixVariant.CRUNCHY_LEGACY;
    }
    if (type == PrefixVariant.RAW_VARIANT) {
      return PrefixVariant.RAW;
    }
    throw new GeneralSecurityException("Unable to serialize variant: ".concat(type.label));
  }

  public static PrefixVariant parseVariant(PrefixVariant type)
      throws GeneralSecurityException {
    if (type == PrefixVariant.DEFAULT) {
      return PrefixVariant.TINK;
    }
    // Parsing is not a strict inverse: CRUNCHY and CRUNCHY_LEGACY both parse to LEGACY, which
    // serializes back as CRUNCHY_LEGACY.
    if (type == PrefixVariant.CRUNCHY_LEGACY || type == PrefixVariant.CRUNCHY) {
      return PrefixVariant.LEGACY;
    }
    if (type == PrefixVariant.RAW) {
      return PrefixVariant.RAW_VARIANT;
    }
    throw new GeneralSecurityException(
        "Unable to parse OutputPrefixType: ".concat(type.label));
  }

  static {
    // Parsers are keyed by this shared type URL, and serializers by the key or format class.
    TypeUrl typeUrl = AsciiBytes.fromString("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
    keySerializer = new KeyParserEntry(XChaChaKey.class, KeySerializerFunc.INSTANCE);
    keyParser = new KeyParserHolder(typeUrl, KeyParserFunc.INSTANCE);
    keyParamsSerializer =
        new KeyFormatEntry(XChaChaKeyFormat.class, KeyFormatSerializerFunc.INSTANCE);
    keyParamsParser =
        new KeyFormatHolder(typeUrl, KeyFormatParserFunc.INSTANCE);
  }
}
