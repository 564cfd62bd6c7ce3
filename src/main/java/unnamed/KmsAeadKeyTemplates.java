/*
 * Builds four registration objects once, at class load. They link KmsAeadKey and KmsAeadKeyFormat
 * to their parser and serializer functions under a single shared type URL. serializeVariant maps a
 * key variant to an output prefix type.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadKeyTemplates {
    public static final KeyParserEntry kmsAeadKeyManager;
    public static final KeyParserHolder kmsAeadKeyParams;
    public static final KeyFormatEntry kmsAeadKeyFormat;
    public static final KeyFormatHolder kmsAeadKeySerializer;

    static {
        // Both holders reuse this one TypeUrl, so the key and its format are registered under the
        // same identifier.
        TypeUrl typeUrl = KeyTemplates.fromTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        Class<KmsAeadKey> cls = KmsAeadKey.class;
        kmsAeadKeyManager = new KeyParserEntry(cls, KeyParserFunc.INSTANCE);
        kmsAeadKeyParams = new KeyParserHolder(typeUrl, KeyFormatSerializerFunc.INSTANCE);
        kmsAeadKeyFormat = new KeyFormatEntry(KmsAeadKeyFormat.class, KeyFormatParserFunc.INSTANCE);
        kmsAeadKeySerializer = new KeyFormatHolder(typeUrl, KeySerializerFunc.INSTANCE);
    }

    /**
     * Only TINK and RAW are supported; any other variant throws GeneralSecurityException naming
     * it. A null variant fails on variant.name with NullPointerException instead.
     */
    public static OutputPrefixType serializeVariant(Variant variant) throws GeneralSecurityException {
        if (variant == Variant.TINK) {
            return OutputPrefixType.TINK;
        }
        if (variant == Variant.RAW) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant.name);
    }
}
