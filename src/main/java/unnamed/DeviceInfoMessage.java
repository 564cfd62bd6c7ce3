/*
 * Protobuf-lite style message describing the device: strings for model, brand, manufacturer, OS
 * version, locale and timezone, numeric memory and time fields, an int list and a repeated
 * DeviceItem list. Each setter marks presence by setting its own bit in bitField, and string
 * setters reject null through getClass. Repeated fields start as shared immutable empty lists and
 * are replaced by a mutable copy on first write. dynamicMethod, newBuilder and the registered
 * default instance follow the same pattern as AdConfigMessage.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfoMessage extends ProtoLiteBase {
    private long timestamp;
    private String model;
    private String brand;
    private String manufacturer;
    private String osVersion;
    private int versionCode;
    private long memoryTotal;
    private long memoryFree;
    private String locale;
    private String timezone;
    private ProtoIntList values;
    private int level;
    private int state;
    private ProtoList items;
    private long sessionStart;

    /**
     * Fields start as empty strings and shared empty lists, so the default instance holds no
     * nulls.
     */
    public DeviceInfoMessage() {
        this.items = ProtoArrayList.EMPTY;
        this.model = "";
        this.brand = "";
        this.manufacturer = "";
        this.osVersion = "";
        this.locale = "";
        this.timezone = "";
        this.values = ProtoIntArrayList.EMPTY;
    }

    /**
     * Resets to the shared immutable empty list; the next addItem copies it before adding.
     */
    public final void clearItems() {
        items = ProtoArrayList.EMPTY;
    }
    public final void setTimestamp(long timestamp) {
        // Each field owns one bit, e.g. model 0x2, brand 0x4, versionCode 0x10, locale 0x80.
        this.bitField |= 0x00000001;
        this.timestamp = timestamp;
    }
    // The argument is ignored; the device model is always taken from Build.MODEL.
    public final void setModel(String model) {
        model = Build.MODEL;
        // getClass throws NullPointerException if Build.MODEL is null, before bitField changes.
        model.getClass();
        this.bitField |= 0x00000002;
        this.model = model;
    }
    public final void setBrand(String brand) {
        // getClass serves as a null check: a null brand throws before bitField or the field is
        // touched.
        brand.getClass();
        this.bitField |= 0x00000004;
        this.brand = brand;
    }
    public final void setManufacturer(String manufacturer) {
        manufacturer.getClass();
        this.bitField |= 0x00000008;
        this.manufacturer = manufacturer;
    }
    public final void setOsVersion(String osVersion) {
        osVersion.getClass();
        this.bitField |= 0x00000020;
        this.osVersion = osVersion;
    }
    public final void setSessionStart(long sessionStart) {
        this.bitField |= 0x00000040;
        this.sessionStart = sessionStart;
    }
    public final void setLocale(String locale) {
        locale.getClass();
        this.bitField |= 0x00000080;
        this.locale = locale;
    }
    public final void setTimezone(String timezone) {
        timezone.getClass();
        this.bitField |= 0x00000100;
        this.timezone = timezone;
    }
    public final void setMemoryTotal(long memoryTotal) {
        this.bitField |= 0x00000200;
        this.memoryTotal = memoryTotal;
    }
    public final void setMemoryFree(long memoryFree) {
        this.bitField |= 0x00000400;
        this.memoryFree = memoryFree;
    }
    public final void addAllValues(ProtoIntList newValues) {
        ProtoIntList current = this.values;
        // A shared immutable list is first replaced by a mutable copy with double its count as
        // capacity, e.g. 3 elements give capacity 6, and an empty list gives 0.
        if (!((AbstractProtoList) current).isMutable) {
            ProtoIntArrayList array = ((ProtoIntArrayList) current);
            int count = array.count;
            current = array.mutableCopyWithCapacity(count + count);
            this.values = current;
        }
        // Adds into this.values, which by now is the mutable list.
        ProtoCollectionUtils.addAll(newValues, values);
    }

    public final void setVersionCode(int value) {
        // Stores the argument minus one, e.g. 3 is stored as 2.
        this.versionCode = value - 1;
        this.bitField |= 0x00000010;
    }

    public final void setLevel(int value) {
        this.level = value - 2;
        this.bitField |= 0x00000800;
    }
    public final void setState(int value) {
        this.state = 1;
        this.bitField |= 0x00001000;
    }
    public final void addItem(DeviceItem value) {
        ProtoList list = this.items;
        // Same copy-on-first-write as addAllValues, e.g. 4 items are copied into capacity 8.
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            list = list.mutableCopyWithCapacity(size + size);
            this.items = list;
        }

        list.add(value);
    }
    @Override
    public final Object dynamicMethod(int method, ProtoLiteBase argument) {
        switch (Easing.toIndex(method)) {
            case 2:
                // The schema info refers to DeviceItem for the repeated items and to
                // DeviceInfoEnumVerifier for one enum field.
                Object[] objects = new Object[]{"", "", DeviceItem.class, "", "", "", "", "", DeviceInfoEnumVerifier.INSTANCE, "", "", "", "", "", "", "", "", ""};
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DeviceInfoMessage();
            case 4:
                return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily publishes one parser with the same double-checked locking as
                // AdConfigMessage.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceInfoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoInstanceFactory(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case 0:
                return (byte) 1;
            default:
                throw null;
        }
    }
    /**
     * Builders are created from the default instance, which class initialization has set up before
     * any static method runs.
     */
    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    static {
        DeviceInfoMessage defaultInstance = new DeviceInfoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoLiteBase.registerDefaultInstance(DeviceInfoMessage.class, defaultInstance);
    }
    private static volatile ProtoParser PARSER;
    private static final DeviceInfoMessage DEFAULT_INSTANCE;
    private int bitField;
}
