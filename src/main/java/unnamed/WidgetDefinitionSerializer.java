/*
 * Converts WidgetDefinition objects to and from a structured format of 18 indexed elements, all
 * described by one shared descriptor built in the static initializer. serialize always writes
 * widgetId, and writes every other field only when the encoder asks for defaults or the value
 * differs from its default. deserialize reads elements in whatever order the decoder reports them
 * and records which ones arrived in a bitmask passed to the WidgetDefinition constructor.
 * childSerializers lists per-element serializers in the same index order, so the descriptor, both
 * directions and that list must all agree on indices.
 */
package unnamed;

public final class WidgetDefinitionSerializer implements StructSerializer {
   /**
    * The single shared instance is created in the static block before the descriptor, because the
    * descriptor is built with a reference to it.
    */
   public static final WidgetDefinitionSerializer INSTANCE;
   /**
    * Element list for WidgetDefinition; its index positions are the indices used by every method
    * here.
    */
   private static final TypeDescriptor descriptor;

   @Override
   public void serialize(StructEncoder encoder, Object value) {
      // The cast is unchecked, so a value of any other type raises ClassCastException before
      // anything is written.
      WidgetDefinition definition = (WidgetDefinition) value;
      TypeDescriptor serialDesc = descriptor;
      // Every write goes through the structure encoder returned here, which endStructure closes
      // after the last element.
      StructEncoder output = encoder.beginStructure(serialDesc);
      String widgetId = definition.widgetId;
      boolean isPremium = definition.isPremium;
      String previewUrl = definition.previewUrl;
      Layout layout = definition.layout;
      WidgetStyle style = definition.style;
      WidgetProperties properties = definition.properties;
      int height = definition.height;
      int width = definition.width;
      String category = definition.category;
      String type = definition.type;
      String name = definition.name;
      // widgetId has no default comparison and is written on every call.
      output.encodeStringElement(serialDesc, 0, widgetId);
      // The default for name is widgetId itself, so a name equal to the id is left out. For
      // example, widgetId "clock" with name "clock" writes nothing for element 1 unless the
      // encoder asks for defaults.
      if (output.shouldEncodeElementDefault(serialDesc, 1) || !Equality.areEqual(name, widgetId)) {
         output.encodeStringElement(serialDesc, 1, name);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 2) || !Equality.areEqual(type, "")) {
         output.encodeStringElement(serialDesc, 2, type);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 3) || !Equality.areEqual(category, "")) {
         output.encodeStringElement(serialDesc, 3, category);
      }

      // The default width is 2 and the default height is 1, so width 2 with height 3 writes only
      // the height.
      if (output.shouldEncodeElementDefault(serialDesc, 4) || width != 2) {
         output.encodeIntElement(serialDesc, 4, width);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 5) || height != 1) {
         output.encodeIntElement(serialDesc, 5, height);
      }

      // A fresh WidgetProperties over an empty map is built on each call for the comparison, so
      // this relies on WidgetProperties equality rather than identity.
      if (output.shouldEncodeElementDefault(serialDesc, 6) || !Equality.areEqual(properties, new WidgetProperties(EmptyCollections.EMPTY_MAP))) {
         output.encodeSerializableElement(serialDesc, 6, PropertiesSerializer.INSTANCE, properties);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 7) || !Equality.areEqual(style, WidgetStyle.DEFAULT_STYLE)) {
         output.encodeSerializableElement(serialDesc, 7, WidgetStyleSerializer.INSTANCE, style);
      }

      // layout defaults to null and takes the nullable path, matching the nullable wrapper in
      // childSerializers.
      if (output.shouldEncodeElementDefault(serialDesc, 8) || layout != null) {
         output.encodeNullableSerializableElement(serialDesc, 8, LayoutSerializer.INSTANCE, layout);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 9) || !Equality.areEqual(previewUrl, "")) {
         output.encodeStringElement(serialDesc, 9, previewUrl);
      }

      // isPremium, isFeatured and isDebug default to false and are written only when true.
      if (output.shouldEncodeElementDefault(serialDesc, 10) || isPremium) {
         output.encodeBooleanElement(serialDesc, 10, isPremium);
      }

      boolean isFeatured = definition.isFeatured;
      if (output.shouldEncodeElementDefault(serialDesc, 11) || isFeatured) {
         output.encodeBooleanElement(serialDesc, 11, isFeatured);
      }

      boolean isResizable = definition.isResizable;
      // isResizable is the only flag whose default is true, so it is written only when false.
      if (output.shouldEncodeElementDefault(serialDesc, 12) || !isResizable) {
         output.encodeBooleanElement(serialDesc, 12, isResizable);
      }

      boolean isDebug = definition.isDebug;
      if (output.shouldEncodeElementDefault(serialDesc, 13) || isDebug) {
         output.encodeBooleanElement(serialDesc, 13, isDebug);
      }

      int sortOrder = definition.sortOrder;
      if (output.shouldEncodeElementDefault(serialDesc, 14) || sortOrder != 0) {
         output.encodeIntElement(serialDesc, 14, sortOrder);
      }

      int version = definition.version;
      // version defaults to 1, while sortOrder above defaults to 0.
      if (output.shouldEncodeElementDefault(serialDesc, 15) || version != 1) {
         output.encodeIntElement(serialDesc, 15, version);
      }

      String updatedAt = definition.updatedAt;
      if (output.shouldEncodeElementDefault(serialDesc, 16) || !Equality.areEqual(updatedAt, "")) {
         output.encodeStringElement(serialDesc, 16, updatedAt);
      }

      String createdAt = definition.createdAt;
      if (output.shouldEncodeElementDefault(serialDesc, 17) || !Equality.areEqual(createdAt, "")) {
         output.encodeStringElement(serialDesc, 17, createdAt);
      }

      output.endStructure(serialDesc);
   }

   @Override
   public Object deserialize(ValueDecoder decoder) {
      TypeDescriptor serialDesc = descriptor;
      StructDecoder input = decoder.beginStructure(serialDesc);
      // Presence mask in which bit i is set when element i was read. For example, reading only
      // widgetId, width and height gives 1 | 16 | 32 = 49.
      int bits = 0;
      String widgetId = null;
      String name = null;
      String type = null;
      String category = null;
      // Absent primitives stay 0 or false here, not their serialized defaults (width 2, height 1,
      // version 1, isResizable true). Only the mask records that they were absent.
      int width = 0;
      int height = 0;
      WidgetProperties properties = null;
      WidgetStyle style = null;
      Layout layout = null;
      String previewUrl = null;
      boolean isPremium = false;
      boolean isFeatured = false;
      boolean isResizable = false;
      boolean isDebug = false;
      int sortOrder = 0;
      int version = 0;
      String updatedAt = null;
      String createdAt = null;
      boolean reading = true;

      while(reading) {
         // Elements may arrive in any order, and -1 from the decoder ends the loop.
         int index = input.decodeElementIndex(serialDesc);
         switch (index) {
            case -1:
               reading = false;
               break;
            case 0:
               widgetId = input.decodeStringElement(serialDesc, 0);
               bits |= 1;
               break;
            case 1:
               name = input.decodeStringElement(serialDesc, 1);
               bits |= 2;
               break;
            case 2:
               type = input.decodeStringElement(serialDesc, 2);
               bits |= 4;
               break;
            case 3:
               category = input.decodeStringElement(serialDesc, 3);
               bits |= 8;
               break;
            case 4:
               width = input.decodeIntElement(serialDesc, 4);
               bits |= 16;
               break;
            case 5:
               height = input.decodeIntElement(serialDesc, 5);
               bits |= 32;
               break;
            case 6:
               // The earlier value is passed in, so a repeated element is decoded with the
               // previous one available to its serializer.
               properties = (WidgetProperties)input.decodeSerializableElement(serialDesc, 6, PropertiesSerializer.INSTANCE, properties);
               bits |= 64;
               break;
            case 7:
               style = (WidgetStyle)input.decodeSerializableElement(serialDesc, 7, WidgetStyleSerializer.INSTANCE, style);
               bits |= 128;
               break;
            case 8:
               layout = (Layout)input.decodeNullableSerializableElement(serialDesc, 8, LayoutSerializer.INSTANCE, layout);
               bits |= 256;
               break;
            case 9:
               previewUrl = input.decodeStringElement(serialDesc, 9);
               bits |= 512;
               break;
            case 10:
               isPremium = input.decodeBooleanElement(serialDesc, 10);
               bits |= 1024;
               break;
            case 11:
               isFeatured = input.decodeBooleanElement(serialDesc, 11);
               bits |= 2048;
               break;
            case 12:
               isResizable = input.decodeBooleanElement(serialDesc, 12);
               bits |= 4096;
               break;
            case 13:
               isDebug = input.decodeBooleanElement(serialDesc, 13);
               bits |= 8192;
               break;
            case 14:
               sortOrder = input.decodeIntElement(serialDesc, 14);
               bits |= 16384;
               break;
            case 15:
               version = input.decodeIntElement(serialDesc, 15);
               bits |= '耀';
               break;
            case 16:
               updatedAt = input.decodeStringElement(serialDesc, 16);
               bits |= 65536;
               break;
            case 17:
               createdAt = input.decodeStringElement(serialDesc, 17);
               bits |= 131072;
               break;
            default:
               // An index outside 0..17 is handed to DecodingErrors.unknownField. If that call
               // returns, the method yields null without calling endStructure.
               DecodingErrors.unknownField(index);
               return null;
         }
      }

      input.endStructure(serialDesc);
      // Constructor arguments follow descriptor order, with the presence mask first.
      return new WidgetDefinition(bits, widgetId, name, type, category, width, height, properties, style, layout, previewUrl, isPremium, isFeatured, isResizable, isDebug, sortOrder, version, updatedAt, createdAt);
   }

   @Override
   public ValueSerializer[] childSerializers() {
      // Layout is the only nullable element, so only its serializer is wrapped.
      ValueSerializer nullableSer = NullableSerializers.nullable(LayoutSerializer.INSTANCE);
      // Entries must stay in descriptor index order: four strings, two ints, properties, style,
      // nullable layout, a string, four booleans, two ints and two strings.
      return new ValueSerializer[]{StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, IntValueSerializer.INSTANCE, IntValueSerializer.INSTANCE, PropertiesSerializer.INSTANCE, WidgetStyleSerializer.INSTANCE, nullableSer, StringValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE, IntValueSerializer.INSTANCE, IntValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE};
   }

   @Override
   public TypeDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      WidgetDefinitionSerializer instance = new WidgetDefinitionSerializer();
      INSTANCE = instance;
      // Eighteen elements are declared, matching the indices 0..17 used by serialize and
      // deserialize.
      GeneratedTypeDescriptor generated = new GeneratedTypeDescriptor("com.game.studio.launcherwidgets.data.model.WidgetDefinition", instance, 18);
      // The flag is false only for widgetId, the one element serialize always writes. Every other
      // element has a default comparison.
      generated.addElement("widgetId", false);
      generated.addElement("name", true);
      generated.addElement("type", true);
      generated.addElement("category", true);
      generated.addElement("width", true);
      generated.addElement("height", true);
      generated.addElement("properties", true);
      generated.addElement("style", true);
      generated.addElement("layout", true);
      generated.addElement("previewUrl", true);
      generated.addElement("isPremium", true);
      generated.addElement("isFeatured", true);
      generated.addElement("isResizable", true);
      generated.addElement("isDebug", true);
      generated.addElement("sortOrder", true);
      generated.addElement("version", true);
      generated.addElement("updatedAt", true);
      generated.addElement("createdAt", true);
      descriptor = generated;
   }
}
