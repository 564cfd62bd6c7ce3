/*
 * Converts WidgetStylePatch to and from an encoded form by element index. The static block builds
 * one descriptor that names 28 elements in a fixed order. c returns a serializer for each element
 * in that order, and d returns the descriptor. b decodes elements in whatever order they arrive,
 * keeping a bitmask of the indices seen, and a encodes by writing each non-null field, or every
 * field when the output reports y as true. Element names, c's array, b's cases and a's writes must
 * stay aligned by index.
 */
package unnamed;

public final class WidgetStylePatchSerializer implements nf2 {
   public static final WidgetStylePatchSerializer INSTANCE;

   private static final zv5 descriptor;
   static {
      // INSTANCE is created first because the descriptor constructor below takes it as an
      // argument.
      INSTANCE = new WidgetStylePatchSerializer();
      // 28 is the element count, and it must match the number of l calls below, the length of c's
      // array and the cases in b.
      m05 serialDescriptor = new m05("com.game.studio.launcherwidgets.data.model.WidgetStylePatch", INSTANCE, 28);
      serialDescriptor.l("backgroundEnabled", true);
      serialDescriptor.l("backgroundColor", true);
      serialDescriptor.l("backgroundOpacity", true);
      serialDescriptor.l("gradientColor", true);
      serialDescriptor.l("gradientAngle", true);
      serialDescriptor.l("borderColor", true);
      serialDescriptor.l("borderWidth", true);
      serialDescriptor.l("cornerRadius", true);
      serialDescriptor.l("padding", true);
      serialDescriptor.l("paddingHorizontal", true);
      serialDescriptor.l("paddingVertical", true);
      serialDescriptor.l("marginHorizontal", true);
      serialDescriptor.l("marginVertical", true);
      serialDescriptor.l("contentScale", true);
      serialDescriptor.l("opacity", true);
      serialDescriptor.l("textColor", true);
      serialDescriptor.l("shapeBackgroundColor", true);
      serialDescriptor.l("fontFamily", true);
      serialDescriptor.l("fontSize", true);
      serialDescriptor.l("fontWeight", true);
      serialDescriptor.l("fontStyle", true);
      serialDescriptor.l("textTransform", true);
      serialDescriptor.l("textAlignment", true);
      serialDescriptor.l("lineHeight", true);
      serialDescriptor.l("letterSpacing", true);
      serialDescriptor.l("shadow", true);
      serialDescriptor.l("shadowColor", true);
      serialDescriptor.l("textShadow", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final m93[] c() {
      b30 booleanSerializer = b30.a;
      m93 backgroundEnabled = dkb.a(booleanSerializer);
      dc6 stringSerializer = dc6.a;
      m93 backgroundColor = dkb.a(stringSerializer);
      b33 intSerializer = b33.a;
      m93 backgroundOpacity = dkb.a(intSerializer);
      m93 gradientColor = dkb.a(stringSerializer);
      m93 gradientAngle = dkb.a(intSerializer);
      m93 borderColor = dkb.a(stringSerializer);
      t32 floatSerializer = t32.a;
      // Array positions 6 to 13 are the eight Float elements from borderWidth to contentScale,
      // which sit between borderColor at 5 and opacity at 14.
      return new m93[]{backgroundEnabled, backgroundColor, backgroundOpacity, gradientColor, gradientAngle, borderColor,
              dkb.a(floatSerializer), dkb.a(floatSerializer), dkb.a(floatSerializer), dkb.a(floatSerializer),
              dkb.a(floatSerializer), dkb.a(floatSerializer), dkb.a(floatSerializer), dkb.a(floatSerializer),
              dkb.a(intSerializer), dkb.a(stringSerializer), dkb.a(stringSerializer), dkb.a(stringSerializer),
              dkb.a(floatSerializer), dkb.a(stringSerializer), dkb.a(stringSerializer), dkb.a(stringSerializer),
              dkb.a(stringSerializer), dkb.a(floatSerializer), dkb.a(floatSerializer), dkb.a(booleanSerializer),
              dkb.a(stringSerializer), dkb.a(booleanSerializer)};
   }

   @Override
   public final zv5 d() {
      return descriptor;
   }

   @Override
   public final Object b(o51 decoder) {
      zv5 descriptor = WidgetStylePatchSerializer.descriptor;
      // Opens the structure for reading. The matching input.l call after the loop closes it.
      up0 input = decoder.r(descriptor);
      // Every local starts as null, so an element that never arrives stays null in the patch.
      Boolean backgroundEnabled = null;
      String backgroundColor = null;
      Integer backgroundOpacity = null;
      String gradientColor = null;
      Integer gradientAngle = null;
      String borderColor = null;
      Float borderWidth = null;
      Float cornerRadius = null;
      Float padding = null;
      Float paddingHorizontal = null;
      Float paddingVertical = null;
      Float marginHorizontal = null;
      Float marginVertical = null;
      Float contentScale = null;
      Integer opacity = null;
      String textColor = null;
      String shapeBackgroundColor = null;
      String fontFamily = null;
      Float fontSize = null;
      String fontWeight = null;
      String fontStyle = null;
      String textTransform = null;
      String textAlignment = null;
      Float lineHeight = null;
      Float letterSpacing = null;
      Boolean shadow = null;
      String shadowColor = null;
      Boolean textShadow = null;
      boolean reading = true;
      // Bit n is set once the element with index n has been read.
      int seenMask = 0;

      // For example, input that carries only padding (index 8) and fontSize (index 18) ends with
      // seenMask 256 | 262144 = 262400 and all other fields null.
      while (reading) {
         // f returns the index of the next element present, or -1 once the structure is exhausted.
         int index = input.f(descriptor);
         switch (index) {
            case -1:
               reading = false;
               break;
            case 0:
               // The value read so far is passed back into u. A repeated index replaces the local
               // with u's result and sets the same bit again.
               backgroundEnabled = (Boolean)input.u(descriptor, 0, b30.a, backgroundEnabled);
               seenMask |= 1;
               break;
            case 1:
               backgroundColor = (String)input.u(descriptor, 1, dc6.a, backgroundColor);
               seenMask |= 2;
               break;
            case 2:
               backgroundOpacity = (Integer)input.u(descriptor, 2, b33.a, backgroundOpacity);
               seenMask |= 4;
               break;
            case 3:
               gradientColor = (String)input.u(descriptor, 3, dc6.a, gradientColor);
               seenMask |= 8;
               break;
            case 4:
               gradientAngle = (Integer)input.u(descriptor, 4, b33.a, gradientAngle);
               seenMask |= 16;
               break;
            case 5:
               borderColor = (String)input.u(descriptor, 5, dc6.a, borderColor);
               seenMask |= 32;
               break;
            case 6:
               borderWidth = (Float)input.u(descriptor, 6, t32.a, borderWidth);
               seenMask |= 64;
               break;
            case 7:
               cornerRadius = (Float)input.u(descriptor, 7, t32.a, cornerRadius);
               seenMask |= 128;
               break;
            case 8:
               padding = (Float)input.u(descriptor, 8, t32.a, padding);
               seenMask |= 256;
               break;
            case 9:
               paddingHorizontal = (Float)input.u(descriptor, 9, t32.a, paddingHorizontal);
               seenMask |= 512;
               break;
            case 10:
               paddingVertical = (Float)input.u(descriptor, 10, t32.a, paddingVertical);
               seenMask |= 1024;
               break;
            case 11:
               marginHorizontal = (Float)input.u(descriptor, 11, t32.a, marginHorizontal);
               seenMask |= 2048;
               break;
            case 12:
               marginVertical = (Float)input.u(descriptor, 12, t32.a, marginVertical);
               seenMask |= 4096;
               break;
            case 13:
               contentScale = (Float)input.u(descriptor, 13, t32.a, contentScale);
               seenMask |= 8192;
               break;
            case 14:
               opacity = (Integer)input.u(descriptor, 14, b33.a, opacity);
               seenMask |= 16384;
               break;
            case 15:
               textColor = (String)input.u(descriptor, 15, dc6.a, textColor);
               seenMask |= 32768;
               break;
            case 16:
               shapeBackgroundColor = (String)input.u(descriptor, 16, dc6.a, shapeBackgroundColor);
               seenMask |= 65536;
               break;
            case 17:
               fontFamily = (String)input.u(descriptor, 17, dc6.a, fontFamily);
               seenMask |= 131072;
               break;
            case 18:
               fontSize = (Float)input.u(descriptor, 18, t32.a, fontSize);
               seenMask |= 262144;
               break;
            case 19:
               fontWeight = (String)input.u(descriptor, 19, dc6.a, fontWeight);
               seenMask |= 524288;
               break;
            case 20:
               fontStyle = (String)input.u(descriptor, 20, dc6.a, fontStyle);
               seenMask |= 1048576;
               break;
            case 21:
               textTransform = (String)input.u(descriptor, 21, dc6.a, textTransform);
               seenMask |= 2097152;
               break;
            case 22:
               textAlignment = (String)input.u(descriptor, 22, dc6.a, textAlignment);
               seenMask |= 4194304;
               break;
            case 23:
               lineHeight = (Float)input.u(descriptor, 23, t32.a, lineHeight);
               seenMask |= 8388608;
               break;
            case 24:
               letterSpacing = (Float)input.u(descriptor, 24, t32.a, letterSpacing);
               seenMask |= 16777216;
               break;
            case 25:
               shadow = (Boolean)input.u(descriptor, 25, b30.a, shadow);
               seenMask |= 33554432;
               break;
            case 26:
               shadowColor = (String)input.u(descriptor, 26, dc6.a, shadowColor);
               seenMask |= 67108864;
               break;
            case 27:
               textShadow = (Boolean)input.u(descriptor, 27, b30.a, textShadow);
               seenMask |= 134217728;
               break;
            default:
               // For an index outside 0 to 27, ut5.h is called with it and the method returns null
               // without building a patch or calling input.l.
               ut5.h(index);
               return null;
         }
      }

      input.l(descriptor);
      // The mask goes in ahead of the field values, in the same index order as the descriptor.
      return new WidgetStylePatch(seenMask, backgroundEnabled, backgroundColor, backgroundOpacity, gradientColor, gradientAngle, borderColor, borderWidth, cornerRadius, padding, paddingHorizontal, paddingVertical, marginHorizontal, marginVertical, contentScale, opacity, textColor, shapeBackgroundColor, fontFamily, fontSize, fontWeight, fontStyle, textTransform, textAlignment, lineHeight, letterSpacing, shadow, shadowColor, textShadow);
   }

   @Override
   public final void a(sb6 encoder, Object value) {
      // The cast throws ClassCastException if value is not a WidgetStylePatch.
      WidgetStylePatch patch = (WidgetStylePatch)value;
      zv5 descriptor = WidgetStylePatchSerializer.descriptor;
      // Opens the structure for writing on the output that encoder.a returns, and output.x closes
      // it at the end.
      sb6 output = encoder.a(descriptor);
      // Each element is written when the format encodes defaults or the value is set.
      if (output.y(descriptor) || patch.backgroundEnabled != null) {
         output.r(descriptor, 0, b30.a, patch.backgroundEnabled);
      }
      if (output.y(descriptor) || patch.backgroundColor != null) {
         output.r(descriptor, 1, dc6.a, patch.backgroundColor);
      }
      if (output.y(descriptor) || patch.backgroundOpacity != null) {
         output.r(descriptor, 2, b33.a, patch.backgroundOpacity);
      }
      if (output.y(descriptor) || patch.gradientColor != null) {
         output.r(descriptor, 3, dc6.a, patch.gradientColor);
      }
      if (output.y(descriptor) || patch.gradientAngle != null) {
         output.r(descriptor, 4, b33.a, patch.gradientAngle);
      }
      if (output.y(descriptor) || patch.borderColor != null) {
         output.r(descriptor, 5, dc6.a, patch.borderColor);
      }
      if (output.y(descriptor) || patch.borderWidth != null) {
         // Elements 6 to 13 all use the Float serializer, so a slip in index order between these
         // writes would not show up as a type error.
         output.r(descriptor, 6, t32.a, patch.borderWidth);
      }
      if (output.y(descriptor) || patch.cornerRadius != null) {
         output.r(descriptor, 7, t32.a, patch.cornerRadius);
      }
      if (output.y(descriptor) || patch.padding != null) {
         output.r(descriptor, 8, t32.a, patch.padding);
      }
      if (output.y(descriptor) || patch.paddingHorizontal != null) {
         output.r(descriptor, 9, t32.a, patch.paddingHorizontal);
      }
      if (output.y(descriptor) || patch.paddingVertical != null) {
         output.r(descriptor, 10, t32.a, patch.paddingVertical);
      }
      if (output.y(descriptor) || patch.marginHorizontal != null) {
         output.r(descriptor, 11, t32.a, patch.marginHorizontal);
      }
      if (output.y(descriptor) || patch.marginVertical != null) {
         output.r(descriptor, 12, t32.a, patch.marginVertical);
      }
      if (output.y(descriptor) || patch.contentScale != null) {
         output.r(descriptor, 13, t32.a, patch.contentScale);
      }
      if (output.y(descriptor) || patch.opacity != null) {
         output.r(descriptor, 14, b33.a, patch.opacity);
      }
      if (output.y(descriptor) || patch.textColor != null) {
         output.r(descriptor, 15, dc6.a, patch.textColor);
      }
      if (output.y(descriptor) || patch.shapeBackgroundColor != null) {
         output.r(descriptor, 16, dc6.a, patch.shapeBackgroundColor);
      }
      if (output.y(descriptor) || patch.fontFamily != null) {
         output.r(descriptor, 17, dc6.a, patch.fontFamily);
      }
      if (output.y(descriptor) || patch.fontSize != null) {
         // fontSize is the only Float among elements 15 to 22. All its neighbours in that range
         // are String.
         output.r(descriptor, 18, t32.a, patch.fontSize);
      }
      if (output.y(descriptor) || patch.fontWeight != null) {
         output.r(descriptor, 19, dc6.a, patch.fontWeight);
      }
      if (output.y(descriptor) || patch.fontStyle != null) {
         output.r(descriptor, 20, dc6.a, patch.fontStyle);
      }
      if (output.y(descriptor) || patch.textTransform != null) {
         output.r(descriptor, 21, dc6.a, patch.textTransform);
      }
      if (output.y(descriptor) || patch.textAlignment != null) {
         output.r(descriptor, 22, dc6.a, patch.textAlignment);
      }
      if (output.y(descriptor) || patch.lineHeight != null) {
         output.r(descriptor, 23, t32.a, patch.lineHeight);
      }
      if (output.y(descriptor) || patch.letterSpacing != null) {
         output.r(descriptor, 24, t32.a, patch.letterSpacing);
      }
      if (output.y(descriptor) || patch.shadow != null) {
         output.r(descriptor, 25, b30.a, patch.shadow);
      }
      if (output.y(descriptor) || patch.shadowColor != null) {
         output.r(descriptor, 26, dc6.a, patch.shadowColor);
      }
      if (output.y(descriptor) || patch.textShadow != null) {
         // textShadow is the last index, 27, and goes out just before output.x closes the
         // structure.
         output.r(descriptor, 27, b30.a, patch.textShadow);
      }
      output.x(descriptor);
   }
}
