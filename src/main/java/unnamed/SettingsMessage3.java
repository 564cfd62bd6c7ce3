/*
 * Holds a status code, a list of items and a one-of value that carries either a SettingsProto or a
 * DeviceTimingProto. The static block creates the default instance and registers it with zcb.s.
 * The zcb base calls u with a method ordinal to get the field schema, new instances, builders, the
 * default instance or the shared parser. Setters change fields directly, and getters never return
 * null: they fall back to defaults when a field or case is unset.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage3 extends zcb {
   private int bitField0_;
   /**
    * valueCase_ is 0 when no value is set, 1 when value_ holds a SettingsProto and 2 when it holds
    * a DeviceTimingProto.
    */
   private int valueCase_ = 0;
   private int statusCode_;
   private ddb items_ = adb.A;
   private Object value_;
   /**
    * Marked volatile so the double-checked creation in u publishes a fully built parser to other
    * threads.
    */
   private static volatile deb PARSER;
   private static final SettingsMessage3 DEFAULT_INSTANCE;

   static {
      SettingsMessage3 defaultInstance = new SettingsMessage3();
      DEFAULT_INSTANCE = defaultInstance;
      zcb.s(SettingsMessage3.class, defaultInstance);
   }

   public static SettingsMessage3 parseFrom(hcb input) {
      SettingsMessage3 defaultInstance = DEFAULT_INSTANCE;
      pcb emptyRegistry = pcb.a;
      int registryFlag = acb.a;
      zcb message = zcb.l(defaultInstance, input, pcb.b);
      zcb.x(message);
      return (SettingsMessage3)message;
   }

   public static SettingsMessage3Builder newBuilder() {
      return (SettingsMessage3Builder)DEFAULT_INSTANCE.p();
   }

   public static SettingsMessage3 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * A status number with no matching enum constant reads as UNSUPPORTED rather than null.
    */
   public final SettingsStatus getStatus() {
      SettingsStatus status = SettingsStatus.forNumber(this.statusCode_);
      return status == null ? SettingsStatus.UNSUPPORTED : status;
   }

   public final List getItemsList() {
      return this.items_;
   }

   public final void setSettings(SettingsProto settings) {
      // getClass throws NullPointerException on a null argument before any field changes. Setting
      // one case replaces whichever value was held before.
      settings.getClass();
      this.value_ = settings;
      this.valueCase_ = 1;
   }

   public final void setPreview(DeviceTimingProto preview) {
      preview.getClass();
      this.value_ = preview;
      this.valueCase_ = 2;
   }

   public final void setStatus(SettingsStatus status) {
      this.statusCode_ = status.number;
      // Bit 0 of bitField0_ records that a status was set explicitly.
      this.bitField0_ |= 1;
   }

   public final void addAllItems(ddb values) {
      ddb items = this.items_;
      // Replaces an immutable list with a mutable copy of twice its size.
      if (!((zbb)items).w) {
         adb list = (adb)items;
         int size = list.y;
         items = list.B(size + size);
         this.items_ = items;
      }

      xcb.b(values, items);
   }

   @Override
   public final Object u(int method, zcb other) {
      // Ordinal 0 returns 1, 2 returns the field schema, 3 a new empty message, 4 a builder, 5 the
      // default instance and 6 the parser. Any other ordinal, including 1, throws.
      int ordinal = Outlines.toOrdinal(method);
      if (ordinal != 0) {
         if (ordinal != 2) {
            if (ordinal != 3) {
               if (ordinal != 4) {
                  if (ordinal != 5) {
                     if (ordinal != 6) {
                        throw null;
                     }
                     deb parser = PARSER;
                     if (parser == null) {
                        deb created;
                        // The second read inside the lock stops two threads that both saw null
                        // from each creating a parser.
                        synchronized (SettingsMessage3.class) {
                           created = PARSER;
                           if (created == null) {
                              created = new ycb(DEFAULT_INSTANCE);
                              PARSER = created;
                           }
                        }
                        return created;
                     }
                     return parser;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new SettingsMessage3Builder(DEFAULT_INSTANCE);
            }
            return new SettingsMessage3();
         }
         Object[] objects = {"", "", "", SettingsProto.class, DeviceTimingProto.class, "", EnumVerifiers.SETTINGS_STATUS, ""};
         SettingsMessage3 defaultInstance = DEFAULT_INSTANCE;
         return new heb(defaultInstance,
                 "", objects);
      }
      return (byte)1;
   }

   public final SettingsProto getSettings() {
      // Returns the default SettingsProto when the preview case or no case is set. getPreview
      // below does the same for its own case.
      return this.valueCase_ == 1 ? (SettingsProto)this.value_ : SettingsProto.getDefaultInstance();
   }

   public final DeviceTimingProto getPreview() {
      return this.valueCase_ == 2 ? (DeviceTimingProto)this.value_ : DeviceTimingProto.getDefaultInstance();
   }
}
