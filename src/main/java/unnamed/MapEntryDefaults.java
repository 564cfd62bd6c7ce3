/*
 * Holds one shared map-entry metadata with string keys and message values, defaulting to
 * EntryValueMessage's default instance.
 */
package unnamed;

public abstract class MapEntryDefaults {
   public static final MapEntryMetadata DEFAULT_ENTRY;

   static {
      FieldType keyType = FieldType.STRING;
      FieldType valueType = FieldType.MESSAGE;
      EntryValueMessage defaultValue = EntryValueMessage.getDefaultInstance();
      DEFAULT_ENTRY = new MapEntryMetadata(keyType, valueType, defaultValue);
   }
}
