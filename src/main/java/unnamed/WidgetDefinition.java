/*
 * Immutable value object describing a widget: its identity, size, properties, style, optional
 * layout, flags, sort order, version and timestamps. It has a plain constructor that takes every
 * field, a deserialization constructor that fills absent fields with defaults according to a
 * bitmask, and a copy helper that can swap properties and style. equals, hashCode and toString all
 * work field by field.
 */
package unnamed;

public final class WidgetDefinition {
	public static final WidgetDefinitionCompanion Companion = new WidgetDefinitionCompanion();
	public final String widgetId;
	public final String name;
	public final String type;
	public final String category;
	public final int width;
	public final int height;
	public final PropertyMap properties;
	public final WidgetStyle style;
	/**
	 * layout is the only field whose default for an absent value is null; hashCode counts it as 0
	 * when it is null.
	 */
	public final WidgetLayout layout;
	public final String previewUrl;
	public final boolean isPremium;
	public final boolean isFeatured;
	public final boolean isResizable;
	public final boolean isDebug;
	public final int sortOrder;
	public final int version;
	public final String updatedAt;
	public final String createdAt;

	/**
	 * Stores the values as given, without checks; copy runs its null checks before calling this
	 * constructor.
	 */
	public WidgetDefinition(String widgetId, String name, String type, String category, int width, int height, PropertyMap properties, WidgetStyle style, WidgetLayout layout, String previewUrl, boolean isPremium, boolean isFeatured, boolean isResizable, boolean isDebug, int sortOrder, int version, String updatedAt, String createdAt) {
		this.widgetId = widgetId;
		this.name = name;
		this.type = type;
		this.category = category;
		this.width = width;
		this.height = height;
		this.properties = properties;
		this.style = style;
		this.layout = layout;
		this.previewUrl = previewUrl;
		this.isPremium = isPremium;
		this.isFeatured = isFeatured;
		this.isResizable = isResizable;
		this.isDebug = isDebug;
		this.sortOrder = sortOrder;
		this.version = version;
		this.updatedAt = updatedAt;
		this.createdAt = createdAt;
	}

	// deserialization constructor: each bit of mask marks a field that was present
	public WidgetDefinition(int mask, String widgetId, String name, String type, String category, int width, int height, PropertyMap properties, WidgetStyle style, WidgetLayout layout, String previewUrl, boolean isPremium, boolean isFeatured, boolean isResizable, boolean isDebug, int sortOrder, int version, String updatedAt, String createdAt) {
		// widgetId (bit 1) is the only required field: when it is absent, throwMissingFields
		// reports it against the serializer's descriptor, and the throw that follows makes sure
		// the constructor never completes.
		if (1 != (mask & 1)) {
			SerializationErrors.throwMissingFields(mask, 1, WidgetDefinitionSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.widgetId = widgetId;
		// A missing name falls back to widgetId rather than to an empty string.
		if ((mask & 2) == 0) {
			this.name = widgetId;
		} else {
			this.name = name;
		}
		if ((mask & 4) == 0) {
			this.type = "";
		} else {
			this.type = type;
		}
		if ((mask & 8) == 0) {
			this.category = "";
		} else {
			this.category = category;
		}
		// The size defaults to 2 by 1; e.g. mask 1 alone gives name = widgetId, width 2, height 1,
		// an empty property map, the default style, null layout, isResizable true, version 1, and
		// false, 0 or "" for the rest.
		if ((mask & 16) == 0) {
			this.width = 2;
		} else {
			this.width = width;
		}
		if ((mask & 32) == 0) {
			this.height = 1;
		} else {
			this.height = height;
		}
		if ((mask & 64) == 0) {
			// Each absent properties field gets its own PropertyMap wrapper around the shared
			// empty map.
			this.properties = new PropertyMap(EmptyMapInstance.INSTANCE);
		} else {
			this.properties = properties;
		}
		if ((mask & 128) == 0) {
			// getClass on Companion only checks it for null; the value actually used is
			// WidgetStyle.DEFAULT.
			WidgetStyle.Companion.getClass();
			this.style = WidgetStyle.DEFAULT;
		} else {
			this.style = style;
		}
		if ((mask & 256) == 0) {
			this.layout = null;
		} else {
			this.layout = layout;
		}
		if ((mask & 512) == 0) {
			this.previewUrl = "";
		} else {
			this.previewUrl = previewUrl;
		}
		if ((mask & 1024) == 0) {
			this.isPremium = false;
		} else {
			this.isPremium = isPremium;
		}
		if ((mask & 2048) == 0) {
			this.isFeatured = false;
		} else {
			this.isFeatured = isFeatured;
		}
		// isResizable is the only flag that defaults to true.
		if ((mask & 4096) == 0) {
			this.isResizable = true;
		} else {
			this.isResizable = isResizable;
		}
		if ((mask & 8192) == 0) {
			this.isDebug = false;
		} else {
			this.isDebug = isDebug;
		}
		if ((mask & 16384) == 0) {
			this.sortOrder = 0;
		} else {
			this.sortOrder = sortOrder;
		}
		if ((mask & 32768) == 0) {
			this.version = 1;
		} else {
			this.version = version;
		}
		if ((mask & 65536) == 0) {
			this.updatedAt = "";
		} else {
			this.updatedAt = updatedAt;
		}
		if ((mask & 131072) == 0) {
			this.createdAt = "";
		} else {
			this.createdAt = createdAt;
		}
	}

	/**
	 * Copies every field from widget. Mask bits 64 and 128 keep the original properties and style
	 * in place of the arguments, the same bit positions the mask constructor uses; e.g. mask 64
	 * with a new style replaces only the style.
	 */
	public static WidgetDefinition copy(WidgetDefinition widget, PropertyMap newProperties, WidgetStyle newStyle, int mask) {
		String widgetId = widget.widgetId;
		String name = widget.name;
		String type = widget.type;
		String category = widget.category;
		int width = widget.width;
		int height = widget.height;
		if((mask & 64) != 0){
			newProperties = widget.properties;
		}
		if((mask & 128) != 0){
			newStyle = widget.style;
		}
		WidgetLayout layout = widget.layout;
		String previewUrl = widget.previewUrl;
		boolean isPremium = widget.isPremium;
		boolean isFeatured = widget.isFeatured;
		boolean isResizable = widget.isResizable;
		boolean isDebug = widget.isDebug;
		int sortOrder = widget.sortOrder;
		int version = widget.version;
		String updatedAt = widget.updatedAt;
		String createdAt = widget.createdAt;
		// Each getClass call throws NullPointerException if that reference is null; style and
		// layout are not checked.
		widgetId.getClass();
		name.getClass();
		type.getClass();
		category.getClass();
		newProperties.getClass();
		previewUrl.getClass();
		updatedAt.getClass();
		createdAt.getClass();
		return new WidgetDefinition(widgetId, name, type, category, width, height, newProperties, newStyle, layout, previewUrl, isPremium, isFeatured, isResizable, isDebug, sortOrder, version, updatedAt, createdAt);
	}

	@Override
	public final boolean equals(Object obj) {
		// Compares all 18 fields in declaration order, using ObjectUtils.equal for references and
		// != for primitives, and returns false at the first field that differs.
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof WidgetDefinition)) {
			return false;
		}
		WidgetDefinition widgetDefinition = (WidgetDefinition) obj;
		if (!ObjectUtils.equal(this.widgetId, widgetDefinition.widgetId)) {
			return false;
		}
		if (!ObjectUtils.equal(this.name, widgetDefinition.name)) {
			return false;
		}
		if (!ObjectUtils.equal(this.type, widgetDefinition.type)) {
			return false;
		}
		if (!ObjectUtils.equal(this.category, widgetDefinition.category)) {
			return false;
		}
		if (this.width != widgetDefinition.width) {
			return false;
		}
		if (this.height != widgetDefinition.height) {
			return false;
		}
		if (!ObjectUtils.equal(this.properties, widgetDefinition.properties)) {
			return false;
		}
		if (!ObjectUtils.equal(this.style, widgetDefinition.style)) {
			return false;
		}
		if (!ObjectUtils.equal(this.layout, widgetDefinition.layout)) {
			return false;
		}
		if (!ObjectUtils.equal(this.previewUrl, widgetDefinition.previewUrl)) {
			return false;
		}
		if (this.isPremium != widgetDefinition.isPremium) {
			return false;
		}
		if (this.isFeatured != widgetDefinition.isFeatured) {
			return false;
		}
		if (this.isResizable != widgetDefinition.isResizable) {
			return false;
		}
		if (this.isDebug != widgetDefinition.isDebug) {
			return false;
		}
		if (this.sortOrder != widgetDefinition.sortOrder) {
			return false;
		}
		if (this.version != widgetDefinition.version) {
			return false;
		}
		if (!ObjectUtils.equal(this.updatedAt, widgetDefinition.updatedAt)) {
			return false;
		}
		if (!ObjectUtils.equal(this.createdAt, widgetDefinition.createdAt)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Folds the fields in with multiplier 31, in the same order as equals. widgetId,
		// properties.content, style and createdAt are dereferenced directly, so they must not be
		// null, while a null layout counts as 0.
		int idHash = this.widgetId.hashCode() * 31;
		int nameHash = StringUtils.mixHash(this.name, idHash, 31);
		int typeHash = StringUtils.mixHash(this.type, nameHash, 31);
		int categoryHash = StringUtils.mixHash(this.category, typeHash, 31);
		int widthHash = Geometry.mixHash(this.width, categoryHash, 31);
		int heightHash = Geometry.mixHash(this.height, widthHash, 31);
		int propertiesHash = (this.properties.content.hashCode() + heightHash) * 31;
		int styleHash = (this.style.hashCode() + propertiesHash) * 31;
		WidgetLayout layout = this.layout;
		int layoutHash = (styleHash + (layout == null ? 0 : layout.hashCode())) * 31;
		int flagsHash = ClassLoaderHelper.mixHash(ClassLoaderHelper.mixHash(ClassLoaderHelper.mixHash(ClassLoaderHelper.mixHash(StringUtils.mixHash(this.previewUrl, layoutHash, 31), 31, this.isPremium), 31, this.isFeatured), 31, this.isResizable), 31, this.isDebug);
		int sortOrderHash = Geometry.mixHash(this.sortOrder, flagsHash, 31);
		int versionHash = Geometry.mixHash(this.version, sortOrderHash, 31);
		int updatedAtHash = StringUtils.mixHash(this.updatedAt, versionHash, 31);
		// createdAt's hash is added last, without a further multiply by 31.
		return this.createdAt.hashCode() + updatedAtHash;
	}

	@Override
	public final String toString() {
		// The output lists every field as name=value, in declaration order, inside
		// "WidgetDefinition(" and ")".
		StringBuilder builder = Geometry.newBuilder("WidgetDefinition(widgetId=", this.widgetId, ", name=", this.name, ", type=");
		LayoutFactory.appendPair(builder, this.type, ", category=", this.category, ", width=");
		StringUtils.appendInts(this.width, this.height, ", height=", ", properties=", builder);
		builder.append(this.properties);
		builder.append(", style=");
		builder.append(this.style);
		builder.append(", layout=");
		builder.append(this.layout);
		builder.append(", previewUrl=");
		builder.append(this.previewUrl);
		builder.append(", isPremium=");
		builder.append(this.isPremium);
		builder.append(", isFeatured=");
		builder.append(this.isFeatured);
		builder.append(", isResizable=");
		builder.append(this.isResizable);
		builder.append(", isDebug=");
		builder.append(this.isDebug);
		builder.append(", sortOrder=");
		StringUtils.appendInts(this.sortOrder, this.version, ", version=", ", updatedAt=", builder);
		return StringUtils.finish(builder, this.updatedAt, ", createdAt=", this.createdAt, ")");
	}
}
