package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.ThemeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ThemeIconAdapter extends HomeScreenController {
    public final byte viewType;
    public Object items;
    public Object cache;
    public final Context context;
    public final List data;
    public Object selection;

    public ThemeIconAdapter(BaseActivity context, List data, String selection, String cache) {
        super();
        // View type 1 is the theme list; selection and cache hold the applied icon pack id and
        // theme id.
        this.viewType = (byte) 1;
        this.context = context;
        this.data = data;
        this.selection = selection;
        this.cache = cache;
    }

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

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            default:
                return this.data.size();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        byte b = this.viewType;
        String str = null;
        Context context = this.context;
        boolean z = true;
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
            default:
                ThemeHolder themeHolder = (ThemeHolder) baseViewHolder;
                ThemeItem themeItem = (ThemeItem) this.data.get(i);
                TextView textView = themeHolder.title;
                textView.setText(themeItem.name);
                if (themeItem.iconPack != null) {
                    str = themeItem.iconPack.id;
                }
                // Applied when the icon pack matches and, if a theme id is stored, the theme id matches too
                if (str == null || this.selection == null || !str.equals((String) this.selection) || ((String) this.cache != null && (themeItem.id == null || !themeItem.id.equals((String) this.cache)))) {
                    z = false;
                }
                StringBuilder sb = new StringBuilder("Checking theme: id=");
                sb.append(themeItem.id);
                sb.append(", name=");
                AngleMath.appendAll(sb, themeItem.name, ", iconPackId=", str, ", appliedIconPackId=");
                Log.d("ThemeAdapter", sb.append((String) this.selection).append(", appliedThemeId=").append((String) this.cache).append(", isApplied=").append(z).toString());
                ImageView imageView = themeHolder.appliedIndicator;
                if (z) {
                    imageView.setVisibility(View.VISIBLE);
                    Log.d("ThemeAdapter", "SHOWING indicator for: " + themeItem.name);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                if (themeItem.isPaid) {
                    String str5 = themeItem.id;
                    boolean z3 = false;
                    // Null or empty ids skip the check-in comparison.
                    if (str5 != null && !str5.isEmpty()) {
                        SharedPreferences preferences = PrefsHelper.get(context.getApplicationContext());
                        z3 = str5.equals(preferences != null ? preferences.getString("checkin_theme_unlocked_id", "") : "");
                    }
                    // A paid theme shows the pro badge unless it was unlocked by check-in or by
                    // the isUnlocked check.
                    if (z3 || AudioDecoder.isUnlocked(context, "Theme", themeItem.id)) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro_mini, 0, 0, 0);
                    }
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                BaseRequestOptions requestOptions = com.bumptech.glide.Glide.with(context).load(themeItem.thumbImage).apply(DialogUtils.thumbnailOptions(context));
                ((RequestBuilder) requestOptions.transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop())).into(themeHolder.thumbnail);
                themeHolder.itemView.setOnClickListener(new ActionClickListener4(this, themeItem, i, (byte) 15));
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                return new IconHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_icon_picker, viewGroup, false));
            default:
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_wallpaper_grid, viewGroup, false);
                ThemeHolder themeHolder = new ThemeHolder(inflate);
                themeHolder.thumbnail = (ImageView) inflate.findViewById(R.id.iv_wallpaper);
                themeHolder.title = (TextView) inflate.findViewById(R.id.tv_wallpaper_name);
                themeHolder.appliedIndicator = (ImageView) inflate.findViewById(R.id.iv_applied_indicator);
                return themeHolder;
        }
    }
}
