/*
 * Converts LayoutElement to and from an encoded form, field by field, using one descriptor with 58
 * named elements in fixed index order. Encoding in a opens a structure on the encoder and writes a
 * field only when output.y asks for every field or when the value differs from a hard-coded
 * default. Decoding in b reads indexes until -1, records each index seen in two bit masks, and
 * passes the masks with the values to the LayoutElement constructor. The static block builds the
 * descriptor once, c lists one serializer per index, and all four places must use the same
 * indexes.
 */
package unnamed;

import java.util.List;

/**
 * Stateless apart from the static descriptor, so the single INSTANCE can be shared; the public
 * constructor still allows more instances.
 */
public final class LayoutElementSerializer implements nf2 {
   /**
    * Declared before the static block, so it is already set when the block passes INSTANCE into
    * the m05 constructor; moving it below the block would pass null there.
    */
   public static final LayoutElementSerializer INSTANCE = new LayoutElementSerializer();
   /**
    * Assigned once at the end of the static block after all 58 names are registered; index k here
    * must mean the same field in a, b and c.
    */
   private static final zv5 descriptor;

   // Writes only the fields that differ from their defaults, unless the format asks for all of them.
   @Override
   public final void a(sb6 encoder, Object obj) {
      // A cast to LayoutElement, so any other type throws ClassCastException before anything is
      // written.
      LayoutElement value = (LayoutElement) obj;
      zv5 serialDesc = descriptor;
      // Every write below goes through this handle, and it is closed by output.x at the end; the
      // order open, writes, close must hold.
      sb6 output = encoder.a(serialDesc);
      // Only entries 33 and 57 are read, for the two List fields dash and children, whose
      // serializers are fetched through getValue.
      rf3[] serializers = LayoutElement.lazySerializers;

      // Every field follows this pattern, checked in index order: if output.y is false, the field
      // is skipped when it equals its default. For example, an id of "" is skipped, while an id of
      // "abc" is written at index 0.
      if (output.y(serialDesc) || !i43.b(value.id, "")) output.w(serialDesc, 0, value.id);
      if (output.y(serialDesc) || !i43.b(value.type, "")) output.w(serialDesc, 1, value.type);
      if (output.y(serialDesc) || !i43.b(value.name, "")) output.w(serialDesc, 2, value.name);
      // The default here is a fresh Frame built on each call, so whether frame is skipped depends
      // on how i43.b compares it with that new instance.
      if (output.y(serialDesc) || !i43.b(value.frame, new Frame())) output.s(serialDesc, 3, FrameSerializer.INSTANCE, value.frame);
      // Float.compare rather than != means -0.0f counts as different from 0.0f and is written,
      // while NaN compares equal to NaN and is written too, since NaN is not the default 0.0f.
      if (output.y(serialDesc) || Float.compare(value.rotation, 0.0f) != 0) output.j(serialDesc, 4, value.rotation);
      // Nullable fields have null as their default and go through r, whereas non-null objects such
      // as frame go through s; c wraps the same nullable indexes in dkb.a.
      if (output.y(serialDesc) || value.rotationBinding != null) output.r(serialDesc, 5, dc6.a, value.rotationBinding);
      if (output.y(serialDesc) || !i43.b(value.pivot, new Pivot())) output.s(serialDesc, 6, PivotSerializer.INSTANCE, value.pivot);
      // The int writer n takes the index before the value and the descriptor last, unlike the
      // other writers; opacity is skipped only at exactly 100.
      if (output.y(serialDesc) || value.opacity != 100) output.n(7, value.opacity, serialDesc);
      // visible defaults to true, so only a false value is written unless output.y asks for every
      // field.
      if (output.y(serialDesc) || value.visible != true) output.c(serialDesc, 8, value.visible);
      if (output.y(serialDesc) || value.visibleIf != null) output.r(serialDesc, 9, VisibleIfSerializer.INSTANCE, value.visibleIf);
      if (output.y(serialDesc) || value.action != null) output.r(serialDesc, 10, dc6.a, value.action);
      if (output.y(serialDesc) || value.glow != null) output.r(serialDesc, 11, GlowSerializer.INSTANCE, value.glow);
      if (output.y(serialDesc) || !i43.b(value.text, "")) output.w(serialDesc, 12, value.text);
      if (output.y(serialDesc) || !i43.b(value.font, new Text())) output.s(serialDesc, 13, TextSerializer.INSTANCE, value.font);
      // String defaults are compared as literal text, so a value such as "#ffffff" in another
      // letter case is not equal to the default and is written.
      if (output.y(serialDesc) || !i43.b(value.color, "#FFFFFF")) output.w(serialDesc, 14, value.color);
      if (output.y(serialDesc) || !i43.b(value.align, "center")) output.w(serialDesc, 15, value.align);
      if (output.y(serialDesc) || !i43.b(value.verticalAlign, "middle")) output.w(serialDesc, 16, value.verticalAlign);
      if (output.y(serialDesc) || !i43.b(value.transform, "none")) output.w(serialDesc, 17, value.transform);
      if (output.y(serialDesc) || value.maxLines != 1) output.n(18, value.maxLines, serialDesc);
      if (output.y(serialDesc) || !i43.b(value.overflow, "shrink")) output.w(serialDesc, 19, value.overflow);
      if (output.y(serialDesc) || value.shadow != null) output.r(serialDesc, 20, ShadowSerializer.INSTANCE, value.shadow);
      if (output.y(serialDesc) || !i43.b(value.source, "")) output.w(serialDesc, 21, value.source);
      if (output.y(serialDesc) || value.sourceBinding != null) output.r(serialDesc, 22, dc6.a, value.sourceBinding);
      if (output.y(serialDesc) || !i43.b(value.scaleType, "fit")) output.w(serialDesc, 23, value.scaleType);
      if (output.y(serialDesc) || value.tint != null) output.r(serialDesc, 24, dc6.a, value.tint);
      if (output.y(serialDesc) || value.fallback != null) output.r(serialDesc, 25, dc6.a, value.fallback);
      if (output.y(serialDesc) || value.blur != false) output.c(serialDesc, 26, value.blur);
      if (output.y(serialDesc) || Float.compare(value.blurRadius, 24.0f) != 0) output.j(serialDesc, 27, value.blurRadius);
      if (output.y(serialDesc) || !i43.b(value.shape, "roundRect")) output.w(serialDesc, 28, value.shape);
      if (output.y(serialDesc) || !i43.b(value.fill, "#00000000")) output.w(serialDesc, 29, value.fill);
      if (output.y(serialDesc) || value.gradient != null) output.r(serialDesc, 30, GradientSerializer.INSTANCE, value.gradient);
      if (output.y(serialDesc) || Float.compare(value.cornerRadius, 0.0f) != 0) output.j(serialDesc, 31, value.cornerRadius);
      if (output.y(serialDesc) || value.stroke != null) output.r(serialDesc, 32, StrokeSerializer.INSTANCE, value.stroke);
      // dash defaults to hq1.w and is written with the serializer from entry 33 of the lazy array,
      // the same entry that b and c use for index 33.
      if (output.y(serialDesc) || !i43.b(value.dash, hq1.w)) output.s(serialDesc, 33, (m93) serializers[33].getValue(), value.dash);
      if (output.y(serialDesc) || value.backdropBlur != false) output.c(serialDesc, 34, value.backdropBlur);
      if (output.y(serialDesc) || Float.compare(value.backdropBlurRadius, 16.0f) != 0) output.j(serialDesc, 35, value.backdropBlurRadius);
      // followPresetColor is a nullable Boolean, so it goes through r with b30.a, the serializer c
      // uses for the boolean indexes, and is skipped when null.
      if (output.y(serialDesc) || value.followPresetColor != null) output.r(serialDesc, 36, b30.a, value.followPresetColor);
      if (output.y(serialDesc) || value.followPresetSlot != null) output.r(serialDesc, 37, dc6.a, value.followPresetSlot);
      if (output.y(serialDesc) || !i43.b(value.glyph, "")) output.w(serialDesc, 38, value.glyph);
      if (output.y(serialDesc) || value.glyphBinding != null) output.r(serialDesc, 39, dc6.a, value.glyphBinding);
      if (output.y(serialDesc) || value.path != null) output.r(serialDesc, 40, dc6.a, value.path);
      if (output.y(serialDesc) || Float.compare(value.viewBox, 24.0f) != 0) output.j(serialDesc, 41, value.viewBox);
      if (output.y(serialDesc) || Float.compare(value.strokeWidth, 2.0f) != 0) output.j(serialDesc, 42, value.strokeWidth);
      if (output.y(serialDesc) || value.filled != false) output.c(serialDesc, 43, value.filled);
      if (output.y(serialDesc) || !i43.b(value.style, "bar")) output.w(serialDesc, 44, value.style);
      if (output.y(serialDesc) || !i43.b(value.value, "0")) output.w(serialDesc, 45, value.value);
      if (output.y(serialDesc) || !i43.b(value.trackColor, "#33FFFFFF")) output.w(serialDesc, 46, value.trackColor);
      if (output.y(serialDesc) || !i43.b(value.fillColor, "#FFFFFFFF")) output.w(serialDesc, 47, value.fillColor);
      if (output.y(serialDesc) || Float.compare(value.thickness, 6.0f) != 0) output.j(serialDesc, 48, value.thickness);
      if (output.y(serialDesc) || value.rounded != true) output.c(serialDesc, 49, value.rounded);
      // startAngle defaults to -90.0f and sweepAngle to 360.0f; a startAngle of 0.0f differs from
      // -90.0f and is written.
      if (output.y(serialDesc) || Float.compare(value.startAngle, -90.0f) != 0) output.j(serialDesc, 50, value.startAngle);
      if (output.y(serialDesc) || Float.compare(value.sweepAngle, 360.0f) != 0) output.j(serialDesc, 51, value.sweepAngle);
      if (output.y(serialDesc) || value.trackImage != null) output.r(serialDesc, 52, dc6.a, value.trackImage);
      if (output.y(serialDesc) || value.fillImage != null) output.r(serialDesc, 53, dc6.a, value.fillImage);
      if (output.y(serialDesc) || !i43.b(value.imageFit, "stretch")) output.w(serialDesc, 54, value.imageFit);
      if (output.y(serialDesc) || !i43.b(value.fillDirection, "auto")) output.w(serialDesc, 55, value.fillDirection);
      if (output.y(serialDesc) || value.clip != false) output.c(serialDesc, 56, value.clip);
      // children uses entry 57 of the lazy array and defaults to hq1.w, so it is skipped when
      // i43.b finds it equal to hq1.w.
      if (output.y(serialDesc) || !i43.b(value.children, hq1.w)) output.s(serialDesc, 57, (m93) serializers[57].getValue(), value.children);
      // Closes the structure opened by encoder.a; it runs even when output.y is false and no field
      // was written.
      output.x(serialDesc);
   }

   // Reads fields in any order; the two bit masks record which of the 58 fields were present.
   @Override
   public final Object b(o51 decoder) {
      // Decoding mirrors encoding: open with decoder.r, loop over the indexes input.f returns,
      // then close with input.l.
      zv5 serialDesc = descriptor;
      up0 input = decoder.r(serialDesc);
      rf3[] serializers = LayoutElement.lazySerializers;
      // index0 holds bits 0 to 31 for fields 0 to 31 and index1 holds bits 0 to 25 for fields 32
      // to 57; for example, dash at index 33 sets bit 1 of index1, which is 0x00000002.
      int idx, index0 = 0, index1 = 0;
      boolean decoding = true;
      // These starting values are placeholders, not the encoder's defaults; opacity starts at 0
      // here although encoding treats 100 as its default, and only the masks record which fields
      // were actually read.
      String id = null, type = null, name = null;
      Frame frame = null;
      float rotation = 0.0f;
      String rotationBinding = null;
      Pivot pivot = null;
      int opacity = 0;
      boolean visible = false;
      VisibleIf visibleIf = null;
      String action = null;
      Glow glow = null;
      String text = null;
      Text font = null;
      String color = null;
      String align = null;
      String verticalAlign = null;
      String transform = null;
      int maxLines = 0;
      String overflow = null;
      Shadow shadow = null;
      String source = null;
      String sourceBinding = null;
      String scaleType = null;
      String tint = null;
      String fallback = null;
      boolean blur = false;
      float blurRadius = 0.0f;
      String shape = null;
      String fill = null;
      Gradient gradient = null;
      float cornerRadius = 0.0f;
      Stroke stroke = null;
      List dash = null;
      boolean backdropBlur = false;
      float backdropBlurRadius = 0.0f;
      Boolean followPresetColor = null;
      String followPresetSlot = null;
      String glyph = null;
      String glyphBinding = null;
      String path = null;
      float viewBox = 0.0f;
      float strokeWidth = 0.0f;
      boolean filled = false;
      String style = null;
      String value = null;
      String trackColor = null;
      String fillColor = null;
      float thickness = 0.0f;
      boolean rounded = false;
      float startAngle = 0.0f;
      float sweepAngle = 0.0f;
      String trackImage = null;
      String fillImage = null;
      String imageFit = null;
      String fillDirection = null;
      boolean clip = false;
      List children = null;
      // The loop runs until input.f returns -1, so fields may arrive in any order and any of them
      // may be missing.
      while (decoding) {
         switch (idx = input.f(serialDesc)) {
            case 0: { id = input.i(serialDesc, 0); index0 |= 0x00000001; } break;
            case 1: { type = input.i(serialDesc, 1); index0 |= 0x00000002; } break;
            case 2: { name = input.i(serialDesc, 2); index0 |= 0x00000004; } break;
            // The current local is passed back into o, so a repeated index receives the value from
            // its earlier read rather than null.
            case 3: { frame = (Frame) input.o(serialDesc, 3, FrameSerializer.INSTANCE, frame); index0 |= 0x00000008; } break;
            case 4: { rotation = input.e(serialDesc, 4); index0 |= 0x00000010; } break;
            case 5: { rotationBinding = (String) input.u(serialDesc, 5, dc6.a, rotationBinding); index0 |= 0x00000020; } break;
            case 6: { pivot = (Pivot) input.o(serialDesc, 6, PivotSerializer.INSTANCE, pivot); index0 |= 0x00000040; } break;
            case 7: { opacity = input.p(serialDesc, 7); index0 |= 0x00000080; } break;
            case 8: { visible = input.v(serialDesc, 8); index0 |= 0x00000100; } break;
            case 9: { visibleIf = (VisibleIf) input.u(serialDesc, 9, VisibleIfSerializer.INSTANCE, visibleIf); index0 |= 0x00000200; } break;
            case 10: { action = (String) input.u(serialDesc, 10, dc6.a, action); index0 |= 0x00000400; } break;
            case 11: { glow = (Glow) input.u(serialDesc, 11, GlowSerializer.INSTANCE, glow); index0 |= 0x00000800; } break;
            case 12: { text = input.i(serialDesc, 12); index0 |= 0x00001000; } break;
            case 13: { font = (Text) input.o(serialDesc, 13, TextSerializer.INSTANCE, font); index0 |= 0x00002000; } break;
            case 14: { color = input.i(serialDesc, 14); index0 |= 0x00004000; } break;
            case 15: { align = input.i(serialDesc, 15); index0 |= 0x00008000; } break;
            case 16: { verticalAlign = input.i(serialDesc, 16); index0 |= 0x00010000; } break;
            case 17: { transform = input.i(serialDesc, 17); index0 |= 0x00020000; } break;
            case 18: { maxLines = input.p(serialDesc, 18); index0 |= 0x00040000; } break;
            case 19: { overflow = input.i(serialDesc, 19); index0 |= 0x00080000; } break;
            case 20: { shadow = (Shadow) input.u(serialDesc, 20, ShadowSerializer.INSTANCE, shadow); index0 |= 0x00100000; } break;
            case 21: { source = input.i(serialDesc, 21); index0 |= 0x00200000; } break;
            case 22: { sourceBinding = (String) input.u(serialDesc, 22, dc6.a, sourceBinding); index0 |= 0x00400000; } break;
            case 23: { scaleType = input.i(serialDesc, 23); index0 |= 0x00800000; } break;
            case 24: { tint = (String) input.u(serialDesc, 24, dc6.a, tint); index0 |= 0x01000000; } break;
            case 25: { fallback = (String) input.u(serialDesc, 25, dc6.a, fallback); index0 |= 0x02000000; } break;
            case 26: { blur = input.v(serialDesc, 26); index0 |= 0x04000000; } break;
            case 27: { blurRadius = input.e(serialDesc, 27); index0 |= 0x08000000; } break;
            case 28: { shape = input.i(serialDesc, 28); index0 |= 0x10000000; } break;
            case 29: { fill = input.i(serialDesc, 29); index0 |= 0x20000000; } break;
            case 30: { gradient = (Gradient) input.u(serialDesc, 30, GradientSerializer.INSTANCE, gradient); index0 |= 0x40000000; } break;
            // Bit 31 gives a negative int, so index0 becomes negative once cornerRadius is read;
            // the bit pattern is still the one passed on.
            case 31: { cornerRadius = input.e(serialDesc, 31); index0 |= 0x80000000; } break;
            // From index 32 on, the bits move to index1 and start again at 0x00000001.
            case 32: { stroke = (Stroke) input.u(serialDesc, 32, StrokeSerializer.INSTANCE, stroke); index1 |= 0x00000001; } break;
            case 33: { dash = (List) input.o(serialDesc, 33, (m93) serializers[33].getValue(), dash); index1 |= 0x00000002; } break;
            case 34: { backdropBlur = input.v(serialDesc, 34); index1 |= 0x00000004; } break;
            case 35: { backdropBlurRadius = input.e(serialDesc, 35); index1 |= 0x00000008; } break;
            case 36: { followPresetColor = (Boolean) input.u(serialDesc, 36, b30.a, followPresetColor); index1 |= 0x00000010; } break;
            case 37: { followPresetSlot = (String) input.u(serialDesc, 37, dc6.a, followPresetSlot); index1 |= 0x00000020; } break;
            case 38: { glyph = input.i(serialDesc, 38); index1 |= 0x00000040; } break;
            case 39: { glyphBinding = (String) input.u(serialDesc, 39, dc6.a, glyphBinding); index1 |= 0x00000080; } break;
            case 40: { path = (String) input.u(serialDesc, 40, dc6.a, path); index1 |= 0x00000100; } break;
            case 41: { viewBox = input.e(serialDesc, 41); index1 |= 0x00000200; } break;
            case 42: { strokeWidth = input.e(serialDesc, 42); index1 |= 0x00000400; } break;
            case 43: { filled = input.v(serialDesc, 43); index1 |= 0x00000800; } break;
            case 44: { style = input.i(serialDesc, 44); index1 |= 0x00001000; } break;
            case 45: { value = input.i(serialDesc, 45); index1 |= 0x00002000; } break;
            case 46: { trackColor = input.i(serialDesc, 46); index1 |= 0x00004000; } break;
            case 47: { fillColor = input.i(serialDesc, 47); index1 |= 0x00008000; } break;
            case 48: { thickness = input.e(serialDesc, 48); index1 |= 0x00010000; } break;
            case 49: { rounded = input.v(serialDesc, 49); index1 |= 0x00020000; } break;
            case 50: { startAngle = input.e(serialDesc, 50); index1 |= 0x00040000; } break;
            case 51: { sweepAngle = input.e(serialDesc, 51); index1 |= 0x00080000; } break;
            case 52: { trackImage = (String) input.u(serialDesc, 52, dc6.a, trackImage); index1 |= 0x00100000; } break;
            case 53: { fillImage = (String) input.u(serialDesc, 53, dc6.a, fillImage); index1 |= 0x00200000; } break;
            case 54: { imageFit = input.i(serialDesc, 54); index1 |= 0x00400000; } break;
            case 55: { fillDirection = input.i(serialDesc, 55); index1 |= 0x00800000; } break;
            case 56: { clip = input.v(serialDesc, 56); index1 |= 0x01000000; } break;
            case 57: { children = (List) input.o(serialDesc, 57, (m93) serializers[57].getValue(), children); index1 |= 0x02000000; } break;
            // -1 is the only value that ends the loop normally and leads on to closing the input
            // and building the object.
            case -1: decoding = false; break;
            // Any index outside 0 to 57 and other than -1 is handed to ut5.h, and the method then
            // returns null instead of a LayoutElement.
            default: ut5.h(idx); return null;
         }
      }
      // Runs only after the -1 case has ended the loop, so the structure opened at the start is
      // closed before the object is built.
      input.l(serialDesc);
      // The arguments follow the descriptor order after the two masks, so a field added or moved
      // here must also move in a, c and the static block.
      return new LayoutElement(index0, index1, id, type, name, frame, rotation, rotationBinding, pivot,
            opacity, visible, visibleIf, action, glow, text, font, color, align, verticalAlign, transform,
            maxLines, overflow, shadow, source, sourceBinding, scaleType, tint, fallback, blur, blurRadius,
            shape, fill, gradient, cornerRadius, stroke, dash, backdropBlur, backdropBlurRadius,
            followPresetColor, followPresetSlot, glyph, glyphBinding, path, viewBox, strokeWidth, filled,
            style, value, trackColor, fillColor, thickness, rounded, startAngle, sweepAngle,
            trackImage, fillImage, imageFit, fillDirection, clip, children);
   }

   /**
    * Returns one serializer per index in descriptor order. Nullable fields are wrapped in dkb.a,
    * and plain strings use dc6.a. Floats such as rotation use t32.a, ints such as opacity use
    * b33.a, and booleans such as visible use b30.a.
    */
   @Override
   public final m93[] c() {
      // Entries 33 and 57 come from the same lazy array that a and b use, so all three see the
      // same list serializers.
      rf3[] serializers = LayoutElement.lazySerializers;
      return new m93[] {
         dc6.a,
         dc6.a,
         dc6.a,
         FrameSerializer.INSTANCE,
         t32.a,
         dkb.a(dc6.a),
         PivotSerializer.INSTANCE,
         b33.a,
         b30.a,
         dkb.a(VisibleIfSerializer.INSTANCE),
         dkb.a(dc6.a),
         dkb.a(GlowSerializer.INSTANCE),
         dc6.a,
         TextSerializer.INSTANCE,
         dc6.a,
         dc6.a,
         dc6.a,
         dc6.a,
         b33.a,
         dc6.a,
         dkb.a(ShadowSerializer.INSTANCE),
         dc6.a,
         dkb.a(dc6.a),
         dc6.a,
         dkb.a(dc6.a),
         dkb.a(dc6.a),
         b30.a,
         t32.a,
         dc6.a,
         dc6.a,
         dkb.a(GradientSerializer.INSTANCE),
         t32.a,
         dkb.a(StrokeSerializer.INSTANCE),
         (m93) serializers[33].getValue(),
         b30.a,
         t32.a,
         dkb.a(b30.a),
         dkb.a(dc6.a),
         dc6.a,
         dkb.a(dc6.a),
         dkb.a(dc6.a),
         t32.a,
         t32.a,
         b30.a,
         dc6.a,
         dc6.a,
         dc6.a,
         dc6.a,
         t32.a,
         b30.a,
         t32.a,
         t32.a,
         dkb.a(dc6.a),
         dkb.a(dc6.a),
         dc6.a,
         dc6.a,
         b30.a,
         (m93) serializers[57].getValue()
      };
   }

   /**
    * Returns the descriptor built in the static block, the same one a and b pass to every read and
    * write.
    */
   @Override
   public final zv5 d() {
      return descriptor;
   }

   public LayoutElementSerializer() {}

   static {
      // The constructor gets a fully qualified class name, the shared INSTANCE and 58, which must
      // match the number of l calls below.
      m05 pluginSerialDesc =
            new m05("com.game.studio.launcherwidgets.data.model.LayoutElement", INSTANCE, 58);
      // Each l call registers the next index, so id is 0 and children is 57; every call passes
      // true, which agrees with b accepting any field as missing.
      pluginSerialDesc.l("id", true);
      pluginSerialDesc.l("type", true);
      pluginSerialDesc.l("name", true);
      pluginSerialDesc.l("frame", true);
      pluginSerialDesc.l("rotation", true);
      pluginSerialDesc.l("rotationBinding", true);
      pluginSerialDesc.l("pivot", true);
      pluginSerialDesc.l("opacity", true);
      pluginSerialDesc.l("visible", true);
      pluginSerialDesc.l("visibleIf", true);
      pluginSerialDesc.l("action", true);
      pluginSerialDesc.l("glow", true);
      pluginSerialDesc.l("text", true);
      pluginSerialDesc.l("font", true);
      pluginSerialDesc.l("color", true);
      pluginSerialDesc.l("align", true);
      pluginSerialDesc.l("verticalAlign", true);
      pluginSerialDesc.l("transform", true);
      pluginSerialDesc.l("maxLines", true);
      pluginSerialDesc.l("overflow", true);
      pluginSerialDesc.l("shadow", true);
      pluginSerialDesc.l("source", true);
      pluginSerialDesc.l("sourceBinding", true);
      pluginSerialDesc.l("scaleType", true);
      pluginSerialDesc.l("tint", true);
      pluginSerialDesc.l("fallback", true);
      pluginSerialDesc.l("blur", true);
      pluginSerialDesc.l("blurRadius", true);
      pluginSerialDesc.l("shape", true);
      pluginSerialDesc.l("fill", true);
      pluginSerialDesc.l("gradient", true);
      pluginSerialDesc.l("cornerRadius", true);
      pluginSerialDesc.l("stroke", true);
      // dash is index 33, the first of the two fields whose serializers come from the lazy array.
      pluginSerialDesc.l("dash", true);
      pluginSerialDesc.l("backdropBlur", true);
      pluginSerialDesc.l("backdropBlurRadius", true);
      pluginSerialDesc.l("followPresetColor", true);
      pluginSerialDesc.l("followPresetSlot", true);
      pluginSerialDesc.l("glyph", true);
      pluginSerialDesc.l("glyphBinding", true);
      pluginSerialDesc.l("path", true);
      pluginSerialDesc.l("viewBox", true);
      pluginSerialDesc.l("strokeWidth", true);
      pluginSerialDesc.l("filled", true);
      pluginSerialDesc.l("style", true);
      pluginSerialDesc.l("value", true);
      pluginSerialDesc.l("trackColor", true);
      pluginSerialDesc.l("fillColor", true);
      pluginSerialDesc.l("thickness", true);
      pluginSerialDesc.l("rounded", true);
      pluginSerialDesc.l("startAngle", true);
      pluginSerialDesc.l("sweepAngle", true);
      pluginSerialDesc.l("trackImage", true);
      pluginSerialDesc.l("fillImage", true);
      pluginSerialDesc.l("imageFit", true);
      pluginSerialDesc.l("fillDirection", true);
      pluginSerialDesc.l("clip", true);
      // children is index 57, the last one, so the count of 58 given to m05 holds.
      pluginSerialDesc.l("children", true);
      // The descriptor is published only after all names are registered, so d, a and b never see a
      // partly built one.
      descriptor = pluginSerialDesc;
   }
}
