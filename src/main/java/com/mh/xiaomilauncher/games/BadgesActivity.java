/*
 * Builds the badges screen entirely in code: a header with back button and title, a line counting
 * earned badges, then one card per badge of TileRegistry.all() inside a scroll view. On creation
 * PlayerProgress first syncs badges against a fresh ProgressResult, and only then is the earned
 * set read, so badges that qualify just now already show as earned. A badge counts as earned when
 * its id is a key of that JSON object; the same check drives both the count and each card's look.
 */
package com.mh.xiaomilauncher.games;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import org.json.JSONObject;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.CircleTileDrawable;
import unnamed.GameUi;
import unnamed.PlayerProgress;
import unnamed.ProgressResult;
import unnamed.SwitchClickListener;
import unnamed.TileRegistry;
import unnamed.TileSpec;

/**
 * The games badges: every badge of TileRegistry as a round tile with its name and how to earn it,
 * greyed until earned. Badges the progress already qualifies for are stored on opening.
 */
public final class BadgesActivity extends BaseActivity {
    /**
     * Both set in onCreate: the column of badge cards and the earned-of-total line.
     */
    public LinearLayout list;
    public TextView countText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerProgress progress = new PlayerProgress(this);
        // Must run before getBadges so that the earned object includes whatever syncBadges stores.
        progress.syncBadges(new ProgressResult());
        JSONObject earned = progress.getBadges();
        List<TileSpec> badges = TileRegistry.all();

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(getColor(R.color.tg_picker_background));
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(GameUi.dp(8.0f, this), GameUi.dp(12.0f, this), GameUi.dp(20.0f, this), GameUi.dp(8.0f, this));
        ImageView back = new ImageView(this);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setContentDescription(getString(androidx.appcompat.R.string.abc_action_bar_up_description));
        int pad = GameUi.dp(10.0f, this);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new SwitchClickListener(this, (byte) 0));
        header.addView(back, new LinearLayout.LayoutParams(GameUi.dp(44.0f, this), GameUi.dp(44.0f, this)));
        TextView title = GameUi.label(this, 24.0f, R.color.tg_text_primary, true);
        title.setText(R.string.eng_badges);
        // Width 0 with weight 1 gives the title all width left beside the 44dp back button; -2 is
        // WRAP_CONTENT.
        header.addView(title, new LinearLayout.LayoutParams(0, -2, 1.0f));
        column.addView(header);

        // Counts registry badges whose id is in the earned object; keys for ids not in the
        // registry are not counted, so the count is at most badges.size().
        int count = 0;
        for (TileSpec badge : badges) {
            if (earned.has(badge.id)) {
                count++;
            }
        }
        this.countText = GameUi.label(this, 14.0f, R.color.tg_text_secondary, false);
        // For example 3 earned out of 10 badges formats bdg_count with 3 and 10.
        this.countText.setText(getString(R.string.bdg_count, count, badges.size()));
        this.countText.setPadding(GameUi.dp(20.0f, this), 0, GameUi.dp(20.0f, this), GameUi.dp(8.0f, this));
        column.addView(this.countText);

        this.list = new LinearLayout(this);
        this.list.setOrientation(LinearLayout.VERTICAL);
        this.list.setPadding(GameUi.dp(12.0f, this), 0, GameUi.dp(12.0f, this), GameUi.dp(24.0f, this));
        for (TileSpec badge : badges) {
            this.list.addView(badgeRow(badge, earned.has(badge.id)));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(this.list);
        // Height 0 with weight 1 makes the scroll view fill what the header and count line leave;
        // -1 is MATCH_PARENT.
        column.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        setContentView(column);
    }

    /** A card with the badge tile (greyed when not earned), its name and how to earn it. */
    public final LinearLayout badgeRow(TileSpec badge, boolean earned) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackground(GameUi.cardBackground(this));
        int pad = GameUi.dp(12.0f, this);
        row.setPadding(pad, pad, pad, pad);
        ImageView tile = new ImageView(this);
        // The second argument is the inverse of earned, so unearned badges get
        // CircleTileDrawable's greyed form.
        tile.setImageDrawable(new CircleTileDrawable(badge, !earned));
        row.addView(tile, new LinearLayout.LayoutParams(GameUi.dp(48.0f, this), GameUi.dp(48.0f, this)));
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        // Unearned names use the secondary colour, on top of the 0.7 alpha the whole card gets
        // below.
        TextView name = GameUi.label(this, 16.0f, earned ? R.color.tg_text_primary : R.color.tg_text_secondary, true);
        name.setText(badge.nameRes);
        texts.addView(name);
        TextView desc = GameUi.label(this, 13.0f, R.color.tg_text_secondary, false);
        desc.setText(badge.descRes);
        texts.addView(desc);
        row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1.0f));
        // Set on the row itself so that the plain addView in onCreate keeps full width and an 8dp
        // gap above each card.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = GameUi.dp(8.0f, this);
        row.setLayoutParams(lp);
        // The card is announced by the badge name alone.
        row.setContentDescription(getString(badge.nameRes));
        row.setAlpha(earned ? 1.0f : 0.7f);
        return row;
    }
}
