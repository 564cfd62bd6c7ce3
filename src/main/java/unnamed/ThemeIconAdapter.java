/*
 * Binds a list of ThemeItem tiles. Each tile's applied mark and pro badge are derived at bind time
 * from two strings given at construction and from stored unlock records. The constructor always
 * sets view type 1, so every switch on viewType falls to its default branch. That branch inflates
 * the wallpaper grid layout, wires its three views into a ThemeHolder, and later fills them per
 * position.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The themes store's theme list (view type 1): a tile per theme with its name, the applied mark and
 * the pro badge of a locked paid theme; a tap opens the theme (ActionClickListener4 15). View type
 * 0, the icon picker, waits in ThemeIconAdapterPending.
 */
public final class ThemeIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final byte viewType;
    public Object items;
    /**
     * Applied theme id. When null, the icon pack alone decides the applied mark.
     */
    public Object cache;
    public final Context context;
    /**
     * ThemeItem list that backs both the item count and binding.
     */
    public final List data;
    /**
     * Applied icon pack id, compared against each item's iconPack id.
     */
    public Object selection;

    public ThemeIconAdapter(BaseActivity context, List data, String selection, String cache) {
        super();
        this.viewType = (byte) 1;
        this.context = context;
        this.data = data;
        this.selection = selection;
        this.cache = cache;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            default:
                return this.data.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        byte b = this.viewType;
        String str = null;
        Context context = this.context;
        boolean z = true;
        switch (b) {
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
                    // Example: with selection "packA" and cache null, every item whose pack id is
                    // "packA" is marked. With cache "t2" as well, only the item with id "t2" and
                    // pack "packA" is marked. An item without an icon pack is never marked.
                    z = false;
                }
                StringBuilder sb = new StringBuilder("Checking theme: id=");
                sb.append(themeItem.id);
                sb.append(", name=");
                sb.append(themeItem.name).append(", iconPackId=").append(str).append(", appliedIconPackId=");
                Log.d("ThemeAdapter", sb.append((String) this.selection).append(", appliedThemeId=").append((String) this.cache).append(", isApplied=").append(z).toString());
                ImageView imageView = themeHolder.appliedIndicator;
                // Visibility is set in both branches because holders are reused across positions
                // and would otherwise keep the previous item's state.
                if (z) {
                    imageView.setVisibility(View.VISIBLE);
                    Log.d("ThemeAdapter", "SHOWING indicator for: " + themeItem.name);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                if (themeItem.isPaid) {
                    String str5 = themeItem.id;
                    boolean z3 = false;
                    // A paid theme counts as unlocked if its non-empty id equals the stored
                    // checkin_theme_unlocked_id preference, or if UnlockRegistry reports it
                    // unlocked. A null or empty id skips the preference check, and missing
                    // preferences read as an empty string.
                    if (str5 != null && !str5.isEmpty()) {
                        SharedPreferences preferences = PrefsHelper.getPreferences(context.getApplicationContext());
                        z3 = str5.equals(preferences != null ? preferences.getString("checkin_theme_unlocked_id", "") : "");
                    }
                    if (z3 || UnlockRegistry.isUnlocked(context, "Theme", themeItem.id)) {
                        // Clearing the compound drawables in each non-locked case removes a pro
                        // badge left over from a reused holder.
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        // The pro badge is placed at the left of the title.
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro_mini, 0, 0, 0);
                    }
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Glide loads the item's thumbnail image with the shared thumbnail options,
                // center-cropped into the holder's image view.
                BaseRequestOptions requestOptions = com.bumptech.glide.Glide.with(context).load(themeItem.thumbImage).apply(DialogUtils.thumbnailOptions(context));
                ((RequestBuilder) requestOptions.centerCrop()).into(themeHolder.thumbnail);
                // The listener captures the item together with its binding position i.
                themeHolder.itemView.setOnClickListener(new ActionClickListener4(this, themeItem, i, (byte) 15));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            default:
                // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_wallpaper_grid, viewGroup, false);
                ThemeHolder themeHolder = new ThemeHolder(inflate);
                themeHolder.thumbnail = (ImageView) inflate.findViewById(R.id.iv_wallpaper);
                themeHolder.title = (TextView) inflate.findViewById(R.id.tv_wallpaper_name);
                themeHolder.appliedIndicator = (ImageView) inflate.findViewById(R.id.iv_applied_indicator);
                return themeHolder;
        }
    }
}
