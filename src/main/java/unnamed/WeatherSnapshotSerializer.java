/*
 * Converts a WeatherSnapshot to and from a structured format as 19 fields numbered 0 to 18. The
 * static block registers the field names in index order on one descriptor. The encoder, the
 * decoder and the per-index serializer table all refer to fields by those same numbers, so the
 * four lists must stay aligned. Encoding reads every field off the snapshot and writes them in
 * index order. Decoding collects whatever fields arrive, in any order, and then builds a snapshot
 * from them.
 */
package unnamed;

import java.util.List;

public final class WeatherSnapshotSerializer implements nf2 {

  /**
   * Shared stateless instance; the descriptor built below also passes this instance to m05.
   */
  public static final WeatherSnapshotSerializer INSTANCE = new WeatherSnapshotSerializer();
  /**
   * Assigned once in the static block and returned unchanged by d().
   */
  private static final zv5 descriptor;

  static {
    // The 19 given here must equal the number of l calls below. It must also match the size of the
    // array built in c().
    m05 pluginDescriptor = new m05("com.game.studio.launcherwidgets.data.weather.WeatherSnapshot", INSTANCE, 19);
    // Each name's position in this list is its field index, so placeName is 0 and pm25 is 18.
    // Every name is registered with the flag true.
    pluginDescriptor.l("placeName", true);
    pluginDescriptor.l("temperatureC", true);
    pluginDescriptor.l("feelsLikeC", true);
    pluginDescriptor.l("minC", true);
    pluginDescriptor.l("maxC", true);
    pluginDescriptor.l("humidityPercent", true);
    pluginDescriptor.l("windSpeedMs", true);
    pluginDescriptor.l("condition", true);
    pluginDescriptor.l("description", true);
    pluginDescriptor.l("iconCode", true);
    pluginDescriptor.l("sunriseEpochSeconds", true);
    pluginDescriptor.l("sunsetEpochSeconds", true);
    pluginDescriptor.l("days", true);
    pluginDescriptor.l("fetchedAt", true);
    pluginDescriptor.l("latitude", true);
    pluginDescriptor.l("longitude", true);
    pluginDescriptor.l("hours", true);
    pluginDescriptor.l("airQualityIndex", true);
    pluginDescriptor.l("pm25", true);
    descriptor = pluginDescriptor;
  }

  @Override
  public final void a(sb6 encoder, Object obj) {
    // All nineteen fields are copied into locals before the nested encoder is opened.
    WeatherSnapshot value = (WeatherSnapshot) obj;
    String placeName = value.placeName;
    float temperatureC = value.temperatureC;
    float feelsLikeC = value.feelsLikeC;
    float minC = value.minC;
    float maxC = value.maxC;
    int humidityPercent = value.humidityPercent;
    float windSpeedMs = value.windSpeedMs;
    String condition = value.condition;
    String description = value.description;
    String iconCode = value.iconCode;
    long sunriseEpochSeconds = value.sunriseEpochSeconds;
    long sunsetEpochSeconds = value.sunsetEpochSeconds;
    List days = value.days;
    long fetchedAt = value.fetchedAt;
    Double latitude = value.latitude;
    Double longitude = value.longitude;
    List hours = value.hours;
    Integer airQualityIndex = value.airQualityIndex;
    Float pm25 = value.pm25;
    zv5 descriptor = WeatherSnapshotSerializer.descriptor;
    // The encoder returned for this descriptor performs every field write. The same descriptor is
    // handed back to it once the last field is written.
    sb6 encoder2 = encoder.a(descriptor);
    // Slots 12 and 16 of the snapshot's lazy table hold the serializers for the days and hours
    // lists. The encoder, the decoder and c() all look them up here, each time they are needed.
    rf3[] lazyValues = WeatherSnapshot.lazySerializers;
    // Fields holding their default value are written only when the format asks for defaults.
    if (encoder2.y(descriptor) || !i43.b(placeName, "")) {
      encoder2.w(descriptor, 0, placeName);
    }
    // Float.compare, unlike !=, treats -0.0f as different from 0.0f and NaN as different from
    // 0.0f. So a temperature of -0.0 or NaN is still written.
    if (encoder2.y(descriptor) || Float.compare(temperatureC, 0.0f) != 0) {
      encoder2.j(descriptor, 1, temperatureC);
    }
    if (encoder2.y(descriptor) || Float.compare(feelsLikeC, 0.0f) != 0) {
      encoder2.j(descriptor, 2, feelsLikeC);
    }
    if (encoder2.y(descriptor) || Float.compare(minC, 0.0f) != 0) {
      encoder2.j(descriptor, 3, minC);
    }
    if (encoder2.y(descriptor) || Float.compare(maxC, 0.0f) != 0) {
      encoder2.j(descriptor, 4, maxC);
    }
    if (encoder2.y(descriptor) || humidityPercent != 0) {
      // For the int field this encoder call takes the index before the value, while the float
      // writes take the descriptor first.
      encoder2.n(5, humidityPercent, descriptor);
    }
    if (encoder2.y(descriptor) || Float.compare(windSpeedMs, 0.0f) != 0) {
      encoder2.j(descriptor, 6, windSpeedMs);
    }
    if (encoder2.y(descriptor) || !i43.b(condition, "")) {
      encoder2.w(descriptor, 7, condition);
    }
    if (encoder2.y(descriptor) || !i43.b(description, "")) {
      encoder2.w(descriptor, 8, description);
    }
    if (encoder2.y(descriptor) || !i43.b(iconCode, "")) {
      encoder2.w(descriptor, 9, iconCode);
    }
    if (encoder2.y(descriptor) || sunriseEpochSeconds != 0) {
      encoder2.p(descriptor, 10, sunriseEpochSeconds);
    }
    if (encoder2.y(descriptor) || sunsetEpochSeconds != 0) {
      encoder2.p(descriptor, 11, sunsetEpochSeconds);
    }
    // The list fields are compared with i43.b against hq1.w rather than against null, and written
    // through the lazily obtained list serializer.
    if (encoder2.y(descriptor) || !i43.b(days, hq1.w)) {
      encoder2.s(descriptor, 12, (m93) lazyValues[12].getValue(), days);
    }
    if (encoder2.y(descriptor) || fetchedAt != 0) {
      encoder2.p(descriptor, 13, fetchedAt);
    }
    // The nullable Double, Integer and Float fields are skipped only when null. They are written
    // with the element serializer, passed explicitly: gi1.a for the coordinates, b33.a for the
    // index and t32.a for pm25.
    if (encoder2.y(descriptor) || latitude != null) {
      encoder2.r(descriptor, 14, gi1.a, latitude);
    }
    if (encoder2.y(descriptor) || longitude != null) {
      encoder2.r(descriptor, 15, gi1.a, longitude);
    }
    if (encoder2.y(descriptor) || !i43.b(hours, hq1.w)) {
      encoder2.s(descriptor, 16, (m93) lazyValues[16].getValue(), hours);
    }
    if (encoder2.y(descriptor) || airQualityIndex != null) {
      encoder2.r(descriptor, 17, b33.a, airQualityIndex);
    }
    if (encoder2.y(descriptor) || pm25 != null) {
      encoder2.r(descriptor, 18, t32.a, pm25);
    }
    encoder2.x(descriptor);
  }

  @Override
  public final Object b(o51 decoder) {
    zv5 descriptor = WeatherSnapshotSerializer.descriptor;
    up0 decoder2 = decoder.r(descriptor);
    rf3[] lazyValues = WeatherSnapshot.lazySerializers;
    // Locals start at null or zero. A field missing from the input keeps that starting value, and
    // the constructor receives it together with the mask.
    long fetchedAt = 0;
    String placeName = null;
    float temperatureC = 0.0f;
    float feelsLikeC = 0.0f;
    float minC = 0.0f;
    float maxC = 0.0f;
    int humidityPercent = 0;
    float windSpeedMs = 0.0f;
    String condition = null;
    String description = null;
    String iconCode = null;
    long sunriseEpochSeconds = 0;
    long sunsetEpochSeconds = 0;
    List days = null;
    List hours = null;
    boolean reading = true;
    // Each bit marks a field that was present in the input.
    int bitMask = 0;
    Float pm25 = null;
    Double latitude = null;
    Double longitude = null;
    Integer airQualityIndex = null;
    while (reading) {
      // The index returned here drives the switch. A value of -1 ends the loop, so fields may
      // arrive in any order or not at all.
      int index = decoder2.f(descriptor);
      switch (index) {
        case -1:
          reading = false;
          break;
        case 0:
          placeName = decoder2.i(descriptor, 0);
          bitMask |= 1;
          break;
        case 1:
          temperatureC = decoder2.e(descriptor, 1);
          bitMask |= 2;
          break;
        case 2:
          feelsLikeC = decoder2.e(descriptor, 2);
          bitMask |= 4;
          break;
        case 3:
          minC = decoder2.e(descriptor, 3);
          bitMask |= 8;
          break;
        case 4:
          maxC = decoder2.e(descriptor, 4);
          bitMask |= 16;
          break;
        case 5:
          humidityPercent = decoder2.p(descriptor, 5);
          bitMask |= 32;
          break;
        case 6:
          windSpeedMs = decoder2.e(descriptor, 6);
          bitMask |= 64;
          break;
        case 7:
          condition = decoder2.i(descriptor, 7);
          bitMask |= 128;
          break;
        case 8:
          description = decoder2.i(descriptor, 8);
          bitMask |= 256;
          break;
        case 9:
          iconCode = decoder2.i(descriptor, 9);
          bitMask |= 512;
          break;
        case 10:
          sunriseEpochSeconds = decoder2.A(descriptor, 10);
          bitMask |= 1024;
          break;
        case 11:
          sunsetEpochSeconds = decoder2.A(descriptor, 11);
          bitMask |= 2048;
          break;
        case 12:
          // The list read so far is passed back in, so a repeated days field is decoded with the
          // earlier value available to it.
          days = (List) decoder2.o(descriptor, 12, (m93) lazyValues[12].getValue(), days);
          bitMask |= 4096;
          break;
        case 13:
          fetchedAt = decoder2.A(descriptor, 13);
          bitMask |= 8192;
          break;
        case 14:
          // The nullable readers also receive the current value, which is null unless this index
          // already appeared.
          latitude = (Double) decoder2.u(descriptor, 14, gi1.a, latitude);
          bitMask |= 16384;
          break;
        case 15:
          longitude = (Double) decoder2.u(descriptor, 15, gi1.a, longitude);
          bitMask |= 32768;
          break;
        case 16:
          hours = (List) decoder2.o(descriptor, 16, (m93) lazyValues[16].getValue(), hours);
          bitMask |= 65536;
          break;
        case 17:
          airQualityIndex = (Integer) decoder2.u(descriptor, 17, b33.a, airQualityIndex);
          bitMask |= 131072;
          break;
        case 18:
          pm25 = (Float) decoder2.u(descriptor, 18, t32.a, pm25);
          bitMask |= 262144;
          break;
        default:
          // An index outside 0 to 18 is passed to ut5.h, and decoding stops without building a
          // snapshot.
          ut5.h(index);
          return null;
      }
    }
    // Runs only after index -1 ends the loop, before the snapshot is constructed.
    decoder2.l(descriptor);
    // Arguments follow the declaration order of the fields, with the presence mask first. This is
    // not the order in which the locals were initialised.
    return new WeatherSnapshot(bitMask, placeName, temperatureC, feelsLikeC, minC, maxC, humidityPercent, windSpeedMs, condition, description, iconCode, sunriseEpochSeconds, sunsetEpochSeconds, days, fetchedAt, latitude, longitude, hours, airQualityIndex, pm25);
  }

  @Override
  public final m93[] c() {
    rf3[] lazyValues = WeatherSnapshot.lazySerializers;
    // The array is created with runtime type m93[], so the cast on return succeeds even though the
    // variable is typed Object[].
    Object[] serializers = new m93[19];
    dc6 stringSerializer = dc6.a;
    serializers[0] = stringSerializer;
    t32 floatSerializer = t32.a;
    serializers[1] = floatSerializer;
    serializers[2] = floatSerializer;
    serializers[3] = floatSerializer;
    serializers[4] = floatSerializer;
    b33 intSerializer = b33.a;
    serializers[5] = intSerializer;
    serializers[6] = floatSerializer;
    serializers[7] = stringSerializer;
    serializers[8] = stringSerializer;
    serializers[9] = stringSerializer;
    xs3 longSerializer = xs3.a;
    serializers[10] = longSerializer;
    serializers[11] = longSerializer;
    // The list serializers come from the same lazy slots the encoder and decoder use.
    serializers[12] = lazyValues[12].getValue();
    serializers[13] = longSerializer;
    gi1 doubleSerializer = gi1.a;
    // Indices 14, 15, 17 and 18 are wrapped by dkb.a. These are exactly the indices the encoder
    // writes with r and the decoder reads with u, and whose values may be null.
    serializers[14] = dkb.a(doubleSerializer);
    serializers[15] = dkb.a(doubleSerializer);
    serializers[16] = lazyValues[16].getValue();
    serializers[17] = dkb.a(intSerializer);
    serializers[18] = dkb.a(floatSerializer);
    return (m93[]) serializers;
  }

  @Override
  public final zv5 d() {
    // The descriptor built once in the static block serves every call.
    return descriptor;
  }
}
