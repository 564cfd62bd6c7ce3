/*
 * Converts WeatherDay to and from structured encoders using four elements: dayStartMillis, minC,
 * maxC and iconCode at indexes 0 to 3. serialize writes an element only when it differs from its
 * default or the format asks for defaults. deserialize reads elements in any order until the end
 * marker and records which ones it saw in a bit mask passed to the WeatherDay constructor. The
 * static block builds the descriptor that both directions share.
 */
package unnamed;

/**
 * A serializer for WeatherDay.
 */
public final class WeatherDaySerializer implements GeneratedSerializer {
   public static final WeatherDaySerializer INSTANCE = new WeatherDaySerializer();
   /**
    * Built once in the static block and used by both serialize and deserialize.
    */
   private static final SerialDescriptor descriptor;

   @Override
   public final void serialize(Encoder encoder, Object value) {
      WeatherDay self = (WeatherDay) value;
      self.getClass();
      String iconCode = self.iconCode;
      float maxC = self.maxC;
      float minC = self.minC;
      long dayStartMillis = self.dayStartMillis;
      SerialDescriptor descriptor = WeatherDaySerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // A dayStartMillis of 0 is omitted unless the format asks for defaults.
      if (output.shouldEncodeElementDefault(descriptor, 0) || dayStartMillis != 0L) {
         output.encodeLongElement(descriptor, 0, dayStartMillis);
      }

      // Float.compare treats -0.0 as different from 0.0, so a minC of -0.0 is still written,
      // whereas == would skip it.
      if (output.shouldEncodeElementDefault(descriptor, 1) || Float.compare(minC, 0.0F) != 0) {
         output.encodeFloatElement(descriptor, 1, minC);
      }

      if (output.shouldEncodeElementDefault(descriptor, 2) || Float.compare(maxC, 0.0F) != 0) {
         output.encodeFloatElement(descriptor, 2, maxC);
      }

      // An empty iconCode counts as the default and is omitted.
      if (output.shouldEncodeElementDefault(descriptor, 3) || !ObjectUtils.areEqual(iconCode, "")) {
         output.encodeStringElement(descriptor, 3, iconCode);
      }

      output.endStructure(descriptor);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      boolean reading = true;
      SerialDescriptor descriptor = WeatherDaySerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      long dayStartMillis = 0L;
      float minC = 0.0F;
      float maxC = 0.0F;
      String iconCode = null;
      // The bits are 1 for dayStartMillis, 2 for minC, 4 for maxC and 8 for iconCode, so input
      // holding only minC and iconCode gives 2 | 8 = 10.
      int seen1 = 0;
      int index;
      while (reading) {
         index = input.decodeElementIndex(descriptor);
         // -1 is the decoder's signal that no elements remain.
         if (index == -1) {
            reading = false;
         } else {
            if (index == 0) {
               dayStartMillis = input.decodeLongElement(descriptor, 0);
               seen1 |= 1;
            } else if (index == 1) {
               minC = input.decodeFloatElement(descriptor, 1);
               seen1 |= 2;
            } else if (index == 2) {
               maxC = input.decodeFloatElement(descriptor, 2);
               seen1 |= 4;
            } else {
               if (index != 3) {
                  // Any index other than 0 to 3 goes to failUnknownIndex, and the null return is
                  // reached only if that call returns.
                  DecoderUtils.failUnknownIndex(index);
                  return null;
               }

               iconCode = input.decodeStringElement(descriptor, 3);
               seen1 |= 8;
            }
         }
      }

      input.endStructure(descriptor);
      return new WeatherDay(seen1, dayStartMillis, minC, maxC, iconCode);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // The order must match the element indexes: long, float, float, then string.
      return new KSerializer[]{LongSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE, StringSerializer.INSTANCE};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      PluginGeneratedSerialDescriptor desc =
              new PluginGeneratedSerialDescriptor(
                      "com.game.studio.launcherwidgets.data.weather.WeatherDay",
                      INSTANCE,
                      4);
      // The true flag marks each element as optional, so input may leave it out and decoding still
      // succeeds.
      desc.addElement("dayStartMillis", true);
      desc.addElement("minC", true);
      desc.addElement("maxC", true);
      desc.addElement("iconCode", true);
      descriptor = desc;
   }
}
