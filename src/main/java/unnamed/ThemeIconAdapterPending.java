package unnamed;

// The icon picker (view type 0) of ThemeIconAdapter, kept verbatim but out of the build (on the exclusion list).
// Its only maker is the change-icon dialog's grid (IconPickerDialogBuilder, which pendAT's branch writes, with
// IconPickerItem of another shape: type/resId/index/name/themeIconName, where this case reads packResId, tag,
// fileName and drawableId: which field is which no file shows, so joining it would be a guess). It also needs
// IconHolder (label, icon and the backdrop GradientDrawable, with the item_icon_picker layout) and
// Executors2.packDrawable/toBitmap (the bitmap size no file shows), and a picked icon goes through ListActionListener
// kind 2 and the ColourSelectTask selection, whose bodies no file shows (the built ListActionListener has the
// panel kinds 22/23 only).
final class ThemeIconAdapterPending {
    public ThemeIconAdapter(MainActivity context, ArrayList data, ColourSelectTask selection) {
        super();
        // View type 0 is the icon picker, with a bitmap cache and its own item list.
        this.viewType = (byte) 0;
        this.items = new ArrayList();
        // A plain LruCache counts entries, so this keeps at most 120 bitmaps.
        this.cache = new LruCache(120);
        this.context = context;
        this.data = data;
        this.selection = selection;
        ((ArrayList) this.items).addAll(data);
    }

    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
        }
    }

    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (b) {
            case 0:
                IconHolder iconHolder = (IconHolder) baseViewHolder;
                IconPickerItem pickerItem = (IconPickerItem) ((ArrayList) this.items).get(i);
                iconHolder.label.setText(pickerItem.name.replace('_', ' ').replace('-', ' '));
                MainActivity mainActivity = (MainActivity) context;
                String str2 = pickerItem.name;
                int i2 = pickerItem.packResId;
                // Cache key is name and tag, so the same name with different tags is cached
                // separately.
                String str3 = str2 + "/" + pickerItem.tag;
                LruCache lruCache = (LruCache) this.cache;
                Bitmap bitmap2 = (Bitmap) lruCache.get(str3);
                Object obj = bitmap2;
                // Recycled cached bitmaps cannot be drawn, so they are loaded again like a cache
                // miss.
                if (bitmap2 == null || bitmap2.isRecycled()) {
                    Bitmap bitmap3 = null;
                    try {
                        String str4 = pickerItem.fileName;
                        // Source order: a local pack file, then a resource from the stored icon
                        // pack, then an app drawable.
                        if (str4 != null) {
                            bitmap3 = LocalThemeIconCache.loadIcon(mainActivity, str4, null);
                        } else if (i2 != 0) {
                            bitmap3 = Executors2.toBitmap(mainActivity, Executors2.packDrawable(mainActivity, PreferenceHelper.getStoredPackageName(mainActivity), i2));
                        } else {
                            int i3 = pickerItem.drawableId;
                            if (i3 != 0) {
                                bitmap3 = Executors2.toBitmap(mainActivity, mainActivity.getDrawable(i3));
                            } else {
                                bitmap3 = bitmap2;
                            }
                        }
                    } catch (Exception | OutOfMemoryError e) {
                    }
                    if (bitmap3 != null) {
                        lruCache.put(str3, bitmap3);
                    }
                    obj = bitmap3;
                }
                iconHolder.icon.setImageBitmap((Bitmap) obj);
                GradientDrawable gradientDrawable = iconHolder.background;
                // Light backdrop unless the icon's alpha-weighted luminance is high
                boolean v = true;
                if (obj != null) {
                    // Scaling to 16x16 caps the brightness scan at 256 pixels.
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap((Bitmap) obj, 16, 16, true);
                    double d = 0.0d;
                    double d2 = 0.0d;
                    for (int i4 = 0; i4 < createScaledBitmap.getHeight(); i4++) {
                        for (int i5 = 0; i5 < createScaledBitmap.getWidth(); i5++) {
                            int pixel = createScaledBitmap.getPixel(i5, i4);
                            int i6 = pixel >>> 24;
                            if (i6 != 0) {
                                double d3 = (double) i6;
                                d += d3;
                                // Luma weights 0.299, 0.587 and 0.114 give 0..1, weighted by
                                // alpha. Dividing by total alpha gives the mean; an opaque white
                                // icon gives 1.0, which exceeds 0.62 and selects the dark
                                // backdrop.
                                d2 = (((((double) ((pixel >> 16) & 255)) * 0.299d) + (((double) ((pixel >> 8) & 255)) * 0.587d) + (((double) (pixel & 255)) * 0.114d)) / 255.0d * d3) + d2;
                            }
                        }
                    }
                    // createScaledBitmap returns the source itself when it is already 16x16;
                    // recycling it then would destroy the cached icon.
                    if (obj != createScaledBitmap) {
                        createScaledBitmap.recycle();
                    }
                    // A null or fully transparent icon keeps the light backdrop, because d stays
                    // 0.
                    if (d > 0.0d && d2 / d > 0.62d) {
                        v = false;
                    }
                }
                // The first colour is the light backdrop, the second the dark one.
                gradientDrawable.setColor(v ? -1117965 : -12828860);
                iconHolder.itemView.setOnClickListener(new ListActionListener(this, pickerItem, (byte) 2));
                return;
        }
    }

    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                return new IconHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_icon_picker, viewGroup, false));
        }
    }
}
