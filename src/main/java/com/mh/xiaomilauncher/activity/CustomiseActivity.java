/*
 * Lists the styles of STYLES, one padded TextView row each; the row whose name equals the stored
 * "page_style" is marked selected and washed. A tap goes to ClickActionListener kind 11 with the
 * row's holder and style. applyStyle stores the new name, sets the home's reload flag, runs
 * SwitchRunnable 20 and rewrites the bottom line. The system bar insets are handled by
 * WidgetPreviewHelper on the page's root.
 */
package com.mh.xiaomilauncher.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;

import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.PageStyle;
import unnamed.SwitchRunnable;
import unnamed.PreferenceHelper;
import unnamed.PrefsHelper;
import unnamed.StyleHolder;
import unnamed.WidgetPreviewHelper;

/**
 * Customise the page style: the look of the home pages' icons (plain, on a dark or a white
 * bubble, see-through or tinted). A tapped style is stored ("page_style") and the home lays its
 * pages out again; the bottom line names the style in use.
 */
public class CustomiseActivity extends BaseActivity {
    /**
     * The name of each PageStyle is the value stored under "page_style"; its place in the array is
     * its row position.
     */
    public static final PageStyle[] STYLES = {new PageStyle("default", R.string.look_default),
            new PageStyle("dark", R.string.look_dark), new PageStyle("clear", R.string.look_clear),
            new PageStyle("bubble", R.string.look_bubble), new PageStyle("tinted", R.string.look_tinted)};

    public RecyclerView recyclerView;
    public TextView bottomView;

    /**
     * The stored style's name, or "default" while none has been stored.
     */
    public static String currentStyle(android.content.Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getString("page_style", "default");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customise_activity);
        findViewById(R.id.customise_back).setOnClickListener(v -> finish());
        bottomView = findViewById(R.id.customise_bottom);
        recyclerView = findViewById(R.id.customise_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<StyleHolder>() {
            @Override
            public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView label = new TextView(CustomiseActivity.this);
                // 16 dp worked out inline: at density 3 every side gets 48 px.
                int pad = Math.round(16 * getResources().getDisplayMetrics().density);
                label.setPadding(pad, pad, pad, pad);
                label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new StyleHolder(CustomiseActivity.this, label);
            }

            @Override
            public void onBindViewHolder(StyleHolder holder, int position) {
                PageStyle style = STYLES[position];
                holder.label.setText(style.labelRes);
                // The selected state is worked out again from the stored value on every bind, not
                // kept per row.
                holder.label.setSelected(style.name.equals(currentStyle(CustomiseActivity.this)));
                // 0 is transparent, so only the style in use gets the wash.
                holder.label.setBackgroundColor(holder.label.isSelected() ? getColor(R.color.hyper_wash) : 0);
                holder.label.setOnClickListener(new ClickActionListener(holder, style, (byte) 11));
            }

            @Override
            public int getItemCount() {
                return STYLES.length;
            }
        });
        refreshBottom();
        // The system bars' insets pad the page: its sides, the title bar's top and the bottom line.
        View header = (View) findViewById(R.id.customise_back).getParent();
        // The helper gets the header's and the bottom line's starting paddings, read before any
        // inset is applied.
        ViewCompat.setOnApplyWindowInsetsListener((View) header.getParent(),
                new WidgetPreviewHelper(header.getPaddingTop(), bottomView.getPaddingBottom(), this, header));
    }

    public final void applyStyle(String name) {
        PrefsHelper.getPreferences(getApplicationContext()).edit().putString("page_style", name).apply();
        // The flag makes the home read its apps again when it next resumes.
        PreferenceHelper.setReloadApps(this, true);
        new SwitchRunnable(this, (byte) 20).run();
        refreshBottom();
    }

    private void refreshBottom() {
        // When the stored name matches no style, the bottom line keeps whatever text it had.
        for (PageStyle style : STYLES) {
            if (style.name.equals(currentStyle(this))) {
                bottomView.setText(getString(R.string.customise_page_style) + ": " + getString(style.labelRes));
            }
        }
    }
}
