/*
 * Builds the games hub screen entirely in code and keeps it in step with stored progress. onCreate
 * assembles a fixed header (title, badges icon, profile avatar), a search bar, a scrolling
 * contentLayout and a banner slot, and starts four background Leaderboard requests. onResume then
 * checks for an expired pass, loads the avatar, calls rebuildContent, checks challenges, and moves
 * the day's play counts into an outgoing batch that is sent once a token exists. rebuildContent
 * clears contentLayout and either shows a grid of games matching searchQuery or stacks the pass
 * card, the level and streak card, the daily game, the challenge entry, active events, rows of
 * recent, new and popular games, and one grid per category. Most of this is read from
 * SharedPreferences at build time, so each rebuild reflects whatever was last written, while
 * events and popularIds leave their sections out until they are assigned.
 */
package com.mh.xiaomilauncher.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.util.Prefs;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import unnamed.NetworkTask;
import unnamed.PendingHandle;
import unnamed.Challenges;
import unnamed.Subscriber;
import unnamed.GameTileListener;
import unnamed.ScoreRequest;
import unnamed.ClickActionListener;
import unnamed.TaskDispatcher;
import unnamed.GameCategory;
import unnamed.ConsentTask;
import unnamed.TaggedDispatcher;
import unnamed.GameType;
import unnamed.GameActionListener;
import unnamed.PlayerProgress;
import unnamed.Easing;
import unnamed.GamesCallback;
import unnamed.ProgressCallback;
import unnamed.OpenHelperConfig;
import unnamed.SearchBar;
import unnamed.Leaderboard;
import unnamed.GameUi;
import unnamed.BannerAds;
import unnamed.Analytics;
import unnamed.DeferredTask;
import unnamed.GradientPalette;
import unnamed.ActiveEvent;
import unnamed.LocaleContext;
import unnamed.LongPressListener;
import unnamed.PremiumStatus;
import unnamed.ApiTask;
import unnamed.BaseActivity;

/**
 * Every view is created programmatically and handed to setContentView as a View, and sizes go
 * through dpToPx or GameUi.dp so they scale with screen density.
 */
public final class GamesActivity extends BaseActivity {

    public static final int EMPTY_FLAG;
    public LinearLayout contentLayout;
    public ImageView profileView;
    /**
     * Created in onCreate, and both rebuildContent and onResume read its prefs as
     * SharedPreferences, so neither may run before onCreate.
     */
    public PlayerProgress progressStore;
    /**
     * Game ids in display order. While this is null the popular row is left out entirely; once it
     * is set, ids that cannot be resolved are dropped.
     */
    public List popularIds;
    /**
     * ActiveEvent list; null skips every event card.
     */
    public List events;
    /**
     * Holds a ScoreRequest session that onDestroy cancels. When this is null there is nothing to
     * cancel.
     */
    public OpenHelperConfig dataLoader;
    /**
     * Set in onResume the first time the pass is found expired. Once true it stays true for this
     * activity instance and makes rebuildContent show the end-of-pass offer instead of the earning
     * hint.
     */
    public boolean passEnded;
    public boolean refreshPending;
    /**
     * An empty string means the normal hub, and any other value makes rebuildContent show only
     * matching games. It must never be null, because isEmpty is called on it without a check.
     */
    public String searchQuery = "";
    /**
     * Registered in the constructor because registerForActivityResult has to be called before the
     * activity is started. The RequestPermission contract hands the Boolean grant result to the
     * GamesCallback.
     */
    public final ActivityResultLauncher<String> resultLauncher;

    static {
        EMPTY_FLAG = 0;
    }

    public GamesActivity() {
        final ActivityResultContracts.RequestPermission resultContract = new ActivityResultContracts.RequestPermission();
        this.resultLauncher = this.registerForActivityResult(resultContract, new GamesCallback(this, (byte) 1));
    }

    /**
     * Text size is in sp (unit 2) and goes from 17 to 20 on large screens. Padding is 8dp on the
     * sides, 16dp above and 4dp below, which separates sections more than it separates a header
     * from its own row.
     */
    public final TextView createSectionHeader(final int titleRes) {
        final TextView textView = new TextView((Context) this);
        textView.setText(titleRes);
        textView.setTextSize(2, (float) (this.isLargeScreen() ? 20 : 17));
        textView.setTextColor(this.getColor(R.color.tg_text_primary));
        textView.setTypeface(Typeface.create("sans-serif-medium", 0));
        textView.setPadding(this.dpToPx(8.0f), this.dpToPx(16.0f), this.dpToPx(8.0f), this.dpToPx(4.0f));
        return textView;
    }

    /**
     * Uses smallestScreenWidthDp, which does not change with rotation, so a phone stays "small" in
     * landscape. The column counts in rebuildContent use screenWidthDp instead, which does change.
     */
    public final boolean isLargeScreen() {
        return this.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Discards every child of contentLayout and rebuilds from the current fields and preferences,
     * so it is safe to call repeatedly, as onResume and saveStreak do. Search mode returns early
     * after its results grid; otherwise sections are appended top to bottom in a fixed order.
     */
    public final void rebuildContent() {
        this.contentLayout.removeAllViews();
        if (!this.searchQuery.isEmpty()) {
            // games_best maps enum names to best scores. The -1 default marks a game that has
            // never been scored, and createGameTile then adds no best line.
            final SharedPreferences bestScores = this.getSharedPreferences("games_best", 0);
            int columns;
            // screenWidthDp follows the current orientation, so a phone 400dp wide upright and
            // 700dp wide in landscape gets 3 columns upright and 5 in landscape.
            if (this.getResources().getConfiguration().screenWidthDp >= 600) {
                columns = 5;
            } else {
                columns = 3;
            }
            final GridLayout gridLayout = new GridLayout((Context) this);
            gridLayout.setColumnCount(columns);
            for (final GameType game : GameType.values()) {
                // Only available games are tested, and SearchBar.matches receives the query, the
                // game title and the category title, both resolved in the current locale.
                if (game.isAvailable(this) && SearchBar.matches(this.searchQuery, this.getString(game.titleRes), this.getString(game.getCategory().titleRes))) {
                    final LinearLayout tile = this.createGameTile(game, bestScores.getInt(game.name(), -1), "search");
                    // Integer.MIN_VALUE is GridLayout.UNDEFINED, so each tile is auto-placed in
                    // the next free cell. A column weight of 1 with width 0 splits the row width
                    // equally between the columns.
                    final GridLayout.LayoutParams tileParams = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE), GridLayout.spec(Integer.MIN_VALUE, 1.0f));
                    tileParams.width = 0;
                    gridLayout.addView(tile, tileParams);
                }
            }
            // With no match, a centred message (gravity 17) replaces the grid, and the method
            // returns before any other section is built.
            if (gridLayout.getChildCount() == 0) {
                final TextView noResults = GameUi.label(this, 15.0f, R.color.tg_text_secondary, false);
                noResults.setText(R.string.search_none);
                noResults.setGravity(17);
                noResults.setPadding(this.dpToPx(24.0f), this.dpToPx(48.0f), this.dpToPx(24.0f), this.dpToPx(24.0f));
                this.contentLayout.addView((View) noResults);
                return;
            }
            // Pad the last row with empty cells so the tiles keep their width
            for (int childCount = gridLayout.getChildCount() % columns; childCount > 0 && childCount < columns; ++childCount) {
                final View view = new View((Context) this);
                final GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE), GridLayout.spec(Integer.MIN_VALUE, 1.0f));
                layoutParams.width = 0;
                // Zero-sized fillers draw nothing but still take a weighted column cell, which
                // stops the real tiles in a short last row from stretching.
                layoutParams.height = 0;
                gridLayout.addView(view, (ViewGroup.LayoutParams) layoutParams);
            }
            this.contentLayout.addView((View) gridLayout, new LinearLayout.LayoutParams(-1, -2));
            return;
        }
        LinearLayout linearLayout;
        // Premium users get no pass card. linearLayout stays null and is skipped when the cards
        // are added.
        if (PremiumStatus.isActive(this)) {
            linearLayout = null;
        } else {
            linearLayout = this.createCard();
            final TextView passTitle = GameUi.label(this, 12.0f, R.color.tg_accent, true);
            passTitle.setText(R.string.eng_pass_title);
            linearLayout.addView((View) passTitle);
            // Remaining pass time in ms, clamped at 0 so that an unset pro_pass_until (default 0)
            // or an expired one counts as no active pass.
            final long max = Math.max(0L, Prefs.of(this.getApplicationContext()).getLong("pro_pass_until", 0L) - System.currentTimeMillis());
            // Pass time held but not yet started, in ms; it drives the start row below.
            final long wallet = Prefs.of(this.getApplicationContext()).getLong("pro_pass_wallet", 0L);
            if (max > 0L) {
                final TextView passOn = GameUi.label(this, 16.0f, R.color.tg_text_primary, true);
                passOn.setText(this.getString(R.string.eng_pass_on, GameUi.formatDuration(this, max)));
                linearLayout.addView((View) passOn);
            }
            if (wallet > 0L) {
                // Whole days in the wallet, never below 1. For example, 36 hours gives 1, 3.5 days
                // gives 3, and 2 hours is raised to 1, so the plural never reads zero days.
                final int days = (int) Math.max(1L, wallet / 86400000L);
                linearLayout.addView((View) this.createActionRow(this.getResources().getQuantityString(R.plurals.eng_pass_ready, days, new Object[] { days }), this.getString(R.string.eng_pass_start), new GameActionListener(this, (byte) 7)));
            }
            // With neither an active pass nor a wallet, a pass that has just ended gets the offer
            // with two purchase buttons. Otherwise an earning hint is shown, worded by whether the
            // pass_first7 flag is set. An active pass and a wallet can both show at once.
            if (max <= 0L && wallet <= 0L) {
                if (this.passEnded) {
                    final TextView endTitle = GameUi.label(this, 16.0f, R.color.tg_text_primary, true);
                    endTitle.setText(R.string.eng_pass_end_title);
                    linearLayout.addView((View) endTitle);
                    final TextView endText = GameUi.label(this, 14.0f, R.color.tg_text_secondary, false);
                    endText.setText(R.string.eng_pass_end_text);
                    linearLayout.addView((View) endText);
                    final LinearLayout linearLayout2 = new LinearLayout((Context) this);
                    linearLayout2.setPadding(0, this.dpToPx(10.0f), 0, 0);
                    final View lifetimeButton = GameUi.primaryButton(this, this.getString(R.string.eng_pass_lifetime));
                    lifetimeButton.setOnClickListener(new GameActionListener(this, (byte) 8));
                    linearLayout2.addView(lifetimeButton);
                    final View monthlyButton = GameUi.secondaryButton(this, this.getString(R.string.eng_pass_monthly));
                    monthlyButton.setOnClickListener(new GameActionListener(this, (byte) 9));
                    // Only the second button carries a left margin, which leaves 8dp between the
                    // pair.
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.leftMargin = this.dpToPx(8.0f);
                    linearLayout2.addView(monthlyButton, (ViewGroup.LayoutParams) layoutParams);
                    linearLayout.addView((View) linearLayout2);
                }
                else {
                    final TextView hint = GameUi.label(this, 14.0f, R.color.tg_text_primary, false);
                    int hintRes;
                    if (this.progressStore.getFlag("pass_first7")) {
                        hintRes = R.string.eng_pass_hint_more;
                    }
                    else {
                        hintRes = R.string.eng_pass_hint_first;
                    }
                    hint.setText(hintRes);
                    linearLayout.addView((View) hint);
                }
            }
        }
        if (linearLayout != null) {
            this.contentLayout.addView((View) linearLayout);
        }
        final ViewGroup viewGroup = this.contentLayout;
        final LinearLayout card = this.createCard();
        final int level = this.progressStore.getLevel();
        final int xp = ((SharedPreferences) this.progressStore.prefs).getInt("xp", 0);
        // XP bounds for the current level are 50*level*(level-1) and 50*level*(level+1). Example:
        // level 3 spans 300 to 600, so 420 xp fills the bar to 120/300 = 0.4, and the label below
        // shows 120 of 300.
        final int levelStartXp = (level - 1) * (level * 50);
        final int levelEndXp = (level + 1) * 50 * level;
        final LinearLayout linearLayout3 = new LinearLayout((Context) this);
        linearLayout3.setGravity(16);
        final TextView levelView = GameUi.label(this, 17.0f, R.color.tg_text_primary, true);
        levelView.setText(this.getString(R.string.eng_level, new Object[] { level }));
        linearLayout3.addView((View) levelView, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(0, -2, 1.0f));
        final TextView streakView = GameUi.label(this, 15.0f, R.color.tg_text_primary, true);
        // A streak above 0 is shown with a fire emoji and a plural count; a streak of 0 shows the
        // no-streak text instead.
        final int streak = this.progressStore.getStreak();
        String text;
        if (streak > 0) {
            text = "\ud83d\udd25 " + this.getResources().getQuantityString(R.plurals.eng_streak, streak, new Object[] { streak });
        }
        else {
            text = this.getString(R.string.eng_streak_none);
        }
        streakView.setText(text);
        linearLayout3.addView((View) streakView);
        card.addView((View) linearLayout3);
        // Math.max(1, ...) keeps the divisor positive; at level 0 both bounds are 0 and the span
        // would be zero. The next line casts the bar's layout params, so GameUi.progressBar must
        // already have given it LinearLayout.LayoutParams.
        final View progressBar = GameUi.progressBar(this, (float) (xp - levelStartXp) / Math.max(1, levelEndXp - levelStartXp), this.getColor(R.color.tg_accent));
        ((LinearLayout.LayoutParams) progressBar.getLayoutParams()).topMargin = this.dpToPx(8.0f);
        card.addView(progressBar);
        final TextView xpView = GameUi.label(this, 12.0f, R.color.tg_text_secondary, false);
        xpView.setText(this.getString(R.string.eng_xp, new Object[] { xp - levelStartXp, levelEndXp - levelStartXp }));
        xpView.setPadding(0, this.dpToPx(4.0f), 0, 0);
        card.addView((View) xpView);
        final SharedPreferences sharedPreferences = (SharedPreferences) this.progressStore.prefs;
        // Streak can still be saved: last played two days ago, no save in the past week
        if (sharedPreferences.getLong("last_day", Long.MIN_VALUE) == PlayerProgress.today() - 2L && sharedPreferences.getInt("streak", 0) >= 2 && PlayerProgress.today() - sharedPreferences.getLong("saved_day", -4611686018427387904L) >= 7L) {
            // saved_day has a large negative default, so a user who has never saved passes the
            // 7-day test, while today minus that default still cannot overflow the way
            // Long.MIN_VALUE would. Example: streak 5, last played on day 100, today is 102, last
            // save on day 90; 102 - 90 = 12 ≥ 7, so the save row appears.
            card.addView((View) this.createActionRow(this.getResources().getQuantityString(R.plurals.eng_streak_risk, ((SharedPreferences) this.progressStore.prefs).getInt("streak", 0), new Object[] { ((SharedPreferences) this.progressStore.prefs).getInt("streak", 0) }), this.getString(R.string.eng_streak_save), new GameActionListener(this, (byte) 3)));
        }
        // The reward row stays until reward_day equals today. The reward grows by 5 per streak
        // day, capped at 10 days: a streak of 0 gives 20, 3 gives 35, and 10 or more gives 70.
        if (((SharedPreferences) this.progressStore.prefs).getLong("reward_day", Long.MIN_VALUE) != PlayerProgress.today()) {
            card.addView((View) this.createActionRow(this.getString(R.string.eng_reward, new Object[] { Math.min(this.progressStore.getStreak(), 10) * 5 + 20 }), this.getString(R.string.eng_reward_claim), new GameActionListener(this, (byte) 4)));
        }
        // The reminder link is offered only to users who have a running streak and have not turned
        // the reminder on.
        if (streak > 0 && !((SharedPreferences) this.progressStore.prefs).getBoolean("reminder", false)) {
            final TextView reminderView = GameUi.label(this, 13.0f, R.color.tg_accent, true);
            reminderView.setText(R.string.eng_reminder);
            reminderView.setPadding(0, this.dpToPx(10.0f), 0, 0);
            reminderView.setOnClickListener(new GameActionListener(this, (byte) 5));
            card.addView((View) reminderView);
        }
        // The whole progress card is clickable, and the row buttons inside it keep their own
        // listeners.
        card.setOnClickListener(new GameActionListener(this, (byte) 6));
        viewGroup.addView((View) card);
        final ViewGroup viewGroup2 = this.contentLayout;
        // The daily game comes from GameType.dailyGame and is shown with a 56dp icon, a text
        // column taking the free width, and a play button.
        final GameType dailyGame = GameType.dailyGame(this);
        final LinearLayout card2 = this.createCard();
        card2.setOrientation(0);
        card2.setGravity(16);
        card2.addView(GameUi.gameIcon(this, dailyGame, 56.0f));
        final LinearLayout linearLayout4 = new LinearLayout((Context) this);
        linearLayout4.setOrientation(1);
        linearLayout4.setPadding(this.dpToPx(14.0f), 0, this.dpToPx(8.0f), 0);
        final TextView todayLabel = GameUi.label(this, 12.0f, R.color.tg_accent, true);
        todayLabel.setText(R.string.eng_today);
        final TextView dailyTitle = GameUi.label(this, 17.0f, R.color.tg_text_primary, true);
        dailyTitle.setText(dailyGame.titleRes);
        final TextView dailyStatus = GameUi.label(this, 12.0f, R.color.tg_text_secondary, false);
        // games_daily holds the UTC date and the end time of the current daily round.
        final SharedPreferences sharedPreferences2 = this.getApplicationContext().getSharedPreferences("games_daily", 0);
        long endsAt = sharedPreferences2.getLong("ends", 0L);
        // A stored round that belongs to another UTC day, or whose end has already passed, is
        // replaced by a countdown to the next UTC midnight. Example: at 18:00 UTC the remaining
        // time is 6 hours.
        if (!LocalDate.now(ZoneOffset.UTC).toString().equals(sharedPreferences2.getString("date", (String) null)) || endsAt <= System.currentTimeMillis()) {
            endsAt = LocalDate.now(ZoneOffset.UTC).plusDays(1L).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        }
        String text2 = this.getString(R.string.eng_ends_in, GameUi.formatDuration(this, endsAt - System.currentTimeMillis()));
        // When today's daily is done, the status gets a done prefix with a middle-dot separator,
        // and the button below switches to the play-again text.
        if (this.progressStore.isDailyDone(dailyGame)) {
            text2 = this.getString(R.string.eng_today_done) + " \u00b7 " + text2;
        }
        dailyStatus.setText(text2);
        linearLayout4.addView((View) todayLabel);
        linearLayout4.addView((View) dailyTitle);
        linearLayout4.addView((View) dailyStatus);
        card2.addView((View) linearLayout4, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(0, -2, 1.0f));
        final View playButton = GameUi.primaryButton(this, this.getString(this.progressStore.isDailyDone(dailyGame) ? R.string.eng_today_again : R.string.eng_today_play));
        // The card and its button share one listener, so a tap anywhere on the card is handled
        // like a tap on the button.
        final ClickActionListener dailyClick = new ClickActionListener(this, dailyGame, (byte) 18);
        playButton.setOnClickListener(dailyClick);
        card2.setOnClickListener(dailyClick);
        card2.addView(playButton);
        viewGroup2.addView((View) card2);
        final ViewGroup viewGroup3 = this.contentLayout;
        // The challenge entry is laid out like createCard, with the same padding, background and
        // margins, but horizontal and sized through GameUi.dp.
        final LinearLayout linearLayout5 = new LinearLayout((Context) this);
        linearLayout5.setOrientation(0);
        linearLayout5.setGravity(16);
        linearLayout5.setPadding(GameUi.dp(16.0f, this), GameUi.dp(14.0f, this), GameUi.dp(16.0f, this), GameUi.dp(14.0f, this));
        linearLayout5.setBackground(GameUi.cardBackground(this));
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        final int margin = GameUi.dp(8.0f, this);
        layoutParams2.setMargins(margin, GameUi.dp(6.0f, this), margin, GameUi.dp(6.0f, this));
        linearLayout5.setLayoutParams((ViewGroup.LayoutParams) layoutParams2);
        final FrameLayout frameLayout = new FrameLayout((Context) this);
        final ImageView imageView = new ImageView((Context) this);
        imageView.setImageResource(R.drawable.ic_game_versus);
        // A colour of -1 is opaque white, which tints the icon over its gradient background.
        imageView.setColorFilter(-1);
        final int iconPadding = GameUi.dp(14.0f, this);
        imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        final GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, GradientPalette.VERSUS_GRADIENT);
        background.setCornerRadius((float) GameUi.dp(17.0f, this));
        imageView.setBackground(background);
        frameLayout.addView((View) imageView, (ViewGroup.LayoutParams) new FrameLayout.LayoutParams(GameUi.dp(56.0f, this), GameUi.dp(56.0f, this)));
        if (Challenges.hasNewResults(this)) {
            // Red dot marking new challenge results
            final View badgeDot = new View((Context) this);
            final GradientDrawable background2 = new GradientDrawable();
            background2.setShape(1);
            background2.setColor(-50384);
            // The stroke in the sheet group colour rings the dot. Gravity 8388661 is Gravity.TOP |
            // Gravity.END, which pins the 16dp dot in the top-end corner of the 60dp frame, over
            // the 56dp icon.
            background2.setStroke(GameUi.dp(2.0f, this), this.getColor(R.color.tg_sheet_group));
            badgeDot.setBackground(background2);
            badgeDot.setContentDescription((CharSequence) this.getString(R.string.chl_new_results));
            frameLayout.addView(badgeDot, (ViewGroup.LayoutParams) new FrameLayout.LayoutParams(GameUi.dp(16.0f, this), GameUi.dp(16.0f, this), 8388661));
        }
        linearLayout5.addView((View) frameLayout, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(GameUi.dp(60.0f, this), GameUi.dp(60.0f, this)));
        final LinearLayout linearLayout6 = new LinearLayout((Context) this);
        linearLayout6.setOrientation(1);
        linearLayout6.setPadding(GameUi.dp(12.0f, this), 0, GameUi.dp(8.0f, this), 0);
        final TextView challengeTitle = GameUi.label(this, 17.0f, R.color.tg_text_primary, true);
        challengeTitle.setText(R.string.chl_title);
        final TextView challengeHint = GameUi.label(this, 12.0f, R.color.tg_text_secondary, false);
        challengeHint.setText(R.string.chl_entry_hint);
        linearLayout6.addView((View) challengeTitle);
        linearLayout6.addView((View) challengeHint);
        Easing.addWeighted(0, -2, 1.0f, linearLayout5, linearLayout6);
        final TextView joinButton = GameUi.primaryButton(this, this.getString(R.string.chl_join_button));
        final GradientDrawable background3 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GradientPalette.JOIN_GRADIENT);
        background3.setCornerRadius((float) GameUi.dp(20.0f, this));
        joinButton.setBackground(background3);
        joinButton.setTextColor(-1);
        joinButton.setContentDescription((CharSequence) this.getString(R.string.chl_join));
        // The join button and the card body get different listener tags, so a tap on the button
        // and a tap elsewhere on the card are handled separately.
        joinButton.setOnClickListener(new GameActionListener(this, (byte) 0));
        linearLayout5.addView((View) joinButton);
        linearLayout5.setOnClickListener(new GameActionListener(this, (byte) 1));
        viewGroup3.addView((View) linearLayout5);
        final List events = this.events;
        if (events != null) {
            for (final ActiveEvent activeEvent : (List<ActiveEvent>) events) {
                // Event ids are resolved with GameType.find, and ids it cannot resolve are dropped
                // without notice. Events are shown in list order.
                final ArrayList eventGames = new ArrayList();
                for (final Object id : activeEvent.ids) {
                    final GameType eventGame = GameType.find(this, (String) id);
                    if (eventGame != null) {
                        eventGames.add(eventGame);
                    }
                }
                LinearLayout linearLayout7 = null;
                // An event is shown only if at least one of its ids resolves to a game, its
                // start time has passed and its end time has not. An endTime of 0 or less means
                // no end and no countdown.
                if (!eventGames.isEmpty() && activeEvent.startTime <= System.currentTimeMillis() && (activeEvent.endTime <= 0L || activeEvent.endTime > System.currentTimeMillis())) {
                    linearLayout7 = this.createCard();
                    final TextView eventLabel = GameUi.label(this, 12.0f, R.color.tg_accent, true);
                    String string = "";
                    // Only events that have an end time get the ends-in suffix after the event
                    // label.
                    if (activeEvent.endTime > 0L) {
                        string = " \u00b7 " + this.getString(R.string.eng_ends_in, GameUi.formatDuration(this, activeEvent.endTime - System.currentTimeMillis()));
                    }
                    eventLabel.setText((CharSequence) (this.getString(R.string.eng_event) + string));
                    final TextView eventTitle = GameUi.label(this, 17.0f, R.color.tg_text_primary, true);
                    eventTitle.setText(activeEvent.title);
                    linearLayout7.addView((View) eventLabel);
                    linearLayout7.addView((View) eventTitle);
                    if (!activeEvent.description.isEmpty()) {
                        final TextView eventDescription = GameUi.label(this, 13.0f, R.color.tg_text_secondary, false);
                        eventDescription.setText(activeEvent.description);
                        linearLayout7.addView((View) eventDescription);
                    }
                    final String badge = activeEvent.badge;
                    // A null or empty badge adds no line, while an empty description was already
                    // skipped above.
                    if (badge != null && !badge.isEmpty()) {
                        final TextView eventBadge = GameUi.label(this, 13.0f, R.color.tg_text_secondary, false);
                        eventBadge.setText(this.getString(R.string.eng_event_badge, activeEvent.badge));
                        linearLayout7.addView((View) eventBadge);
                    }
                    final LinearLayout linearLayout8 = new LinearLayout((Context) this);
                    linearLayout8.setPadding(0, this.dpToPx(10.0f), 0, 0);
                    for (final Object item : eventGames) {
                        final GameType game = (GameType) item;
                        final LinearLayout linearLayout9 = new LinearLayout((Context) this);
                        linearLayout9.setOrientation(1);
                        linearLayout9.setGravity(1);
                        linearLayout9.addView(GameUi.gameIcon(this, game, 48.0f));
                        final TextView gameTitle = GameUi.label(this, 12.0f, R.color.tg_text_primary, false);
                        gameTitle.setText(game.titleRes);
                        gameTitle.setMaxLines(2);
                        gameTitle.setGravity(17);
                        // Titles wrap to at most two lines within a fixed 76dp width, so the event
                        // tiles line up in the strip.
                        linearLayout9.addView((View) gameTitle, new LinearLayout.LayoutParams(this.dpToPx(76.0f), -2));
                        linearLayout9.setPadding(0, 0, this.dpToPx(10.0f), 0);
                        // Each event tile passes the event as well as the game to its listener,
                        // unlike the tiles from createGameTile, which pass a source tag.
                        linearLayout9.setOnClickListener(new GameTileListener(this, game, activeEvent, (byte) 10));
                        linearLayout8.addView((View) linearLayout9);
                    }
                    final HorizontalScrollView horizontalScrollView = new HorizontalScrollView((Context) this);
                    horizontalScrollView.setHorizontalScrollBarEnabled(false);
                    horizontalScrollView.addView((View) linearLayout8);
                    linearLayout7.addView((View) horizontalScrollView);
                }
                if (linearLayout7 != null) {
                    this.contentLayout.addView((View) linearLayout7);
                }
            }
        }
        final SharedPreferences sharedPreferences3 = this.getSharedPreferences("games_best", 0);
        final ArrayList recentGames = new ArrayList();
        // "recent" holds enum names joined by commas. Two kinds of entry are skipped: blanks (an
        // empty preference splits into one empty string) and names that valueOf no longer finds in
        // GameType.
        for (final String name : ((SharedPreferences) this.progressStore.prefs).getString("recent", "").split(",")) {
            try {
                if (!name.isEmpty()) {
                    // The stored order is kept, and a name that appears twice in the string is
                    // listed twice.
                    recentGames.add(GameType.valueOf(name));
                }
            }
            catch (IllegalArgumentException ex) {}
        }
        // Each source tag passed to addGameRow ("recent", "new", "popular") reaches the click
        // listener of every tile in that row.
        this.addGameRow(R.string.eng_continue_playing, recentGames, sharedPreferences3, "recent");
        final ArrayList newGames = new ArrayList();
        for (final GameType game : GameType.values()) {
            // New for you: available games that are neither in the played set nor holding a best
            // score, taken in enum order until 8 are collected.
            if (game.isAvailable(this) && !((SharedPreferences) this.progressStore.prefs).getStringSet("played", new HashSet<>()).contains(game.name()) && sharedPreferences3.getInt(game.name(), -1) < 0 && newGames.size() < 8) {
                newGames.add(game);
            }
        }
        this.addGameRow(R.string.eng_new_for_you, newGames, sharedPreferences3, "new");
        // Without popularIds the popular row is omitted, header included.
        if (this.popularIds != null) {
            final ArrayList popularGames = new ArrayList();
            for (final String id : (List<String>) this.popularIds) {
                final GameType game = GameType.find(this, id);
                // Ids that GameType.find cannot resolve are dropped. At most 8 games are
                // kept, in the order of popularIds.
                if (game != null && popularGames.size() < 8) {
                    popularGames.add(game);
                }
            }
            this.addGameRow(R.string.eng_popular, popularGames, sharedPreferences3, "popular");
        }
        int columns;
        if (this.getResources().getConfiguration().screenWidthDp >= 600) {
            columns = 5;
        }
        else {
            columns = 3;
        }
        // One grid per category, in GameCategory order. The header and grid are created on the
        // first available game, so a category with no available games leaves no empty header
        // behind.
        for (final GameCategory gameCategory : GameCategory.values()) {
            GridLayout categoryGrid = null;
            for (final GameType game : GameType.values()) {
                if (game.getCategory() == gameCategory && game.isAvailable(this)) {
                    if (categoryGrid == null) {
                        this.contentLayout.addView((View) this.createSectionHeader(gameCategory.titleRes));
                        categoryGrid = new GridLayout((Context) this);
                        categoryGrid.setColumnCount(columns);
                        this.contentLayout.addView((View) categoryGrid, new LinearLayout.LayoutParams(-1, -2));
                    }
                    final LinearLayout tile = this.createGameTile(game, sharedPreferences3.getInt(game.name(), -1), "grid");
                    final GridLayout.LayoutParams tileParams = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE), GridLayout.spec(Integer.MIN_VALUE, 1.0f));
                    tileParams.width = 0;
                    categoryGrid.addView(tile, tileParams);
                }
            }
            if (categoryGrid != null) {
                // Fills the last row exactly as in search mode: 4 tiles in 3 columns get 2
                // fillers.
                for (int childCount2 = categoryGrid.getChildCount() % columns; childCount2 > 0 && childCount2 < columns; ++childCount2) {
                    final View view3 = new View((Context) this);
                    final GridLayout.LayoutParams layoutParams3 = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE), GridLayout.spec(Integer.MIN_VALUE, 1.0f));
                    layoutParams3.width = 0;
                    layoutParams3.height = 0;
                    categoryGrid.addView(view3, (ViewGroup.LayoutParams) layoutParams3);
                }
            }
        }
    }

    /**
     * Skips the rebuild once the activity is finishing or destroyed.
     */
    public final void refreshIfAlive() {
        if (!this.isFinishing() && !this.isDestroyed()) {
            this.rebuildContent();
        }
    }

    /**
     * An empty list adds neither a header nor a strip. Each tile is 96dp wide, or 120dp on large
     * screens, and the row scrolls horizontally with its scroll bar hidden.
     */
    public final void addGameRow(final int titleRes, final ArrayList list, final SharedPreferences sharedPreferences, final String source) {
        if (list.isEmpty()) {
            return;
        }
        this.contentLayout.addView((View) this.createSectionHeader(titleRes));
        final LinearLayout linearLayout = new LinearLayout((Context) this);
        for (final Object item : list) {
            final GameType errorCode = (GameType) item;
            linearLayout.addView((View) this.createGameTile(errorCode, sharedPreferences.getInt(errorCode.name(), -1), source), (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(this.dpToPx(this.isLargeScreen() ? 120.0f : 96.0f), -2));
        }
        final HorizontalScrollView horizontalScrollView = new HorizontalScrollView((Context) this);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.addView((View) linearLayout);
        this.contentLayout.addView((View) horizontalScrollView);
    }

    /**
     * Moves last_day to yesterday and stamps saved_day with today. The save condition in
     * rebuildContent then fails twice over: last_day is no longer two days back, and another save
     * is blocked for 7 days. The toast uses duration 1 (LENGTH_LONG), and the rebuild removes the
     * risk row at once.
     */
    public final void saveStreak() {
        ((SharedPreferences) this.progressStore.prefs).edit().putLong("last_day", PlayerProgress.today() - 1L).putLong("saved_day", PlayerProgress.today()).apply();
        Analytics.logEvent("games_streak_saved");
        Toast.makeText((Context) this, R.string.eng_streak_saved, 1).show();
        this.rebuildContent();
    }

    /**
     * A best below 0 means no score, and no best line is added. On large screens the scale of 1.35
     * enlarges the icon from 64 to 86.4dp and the vertical padding from 12 to 16.2dp.
     */
    public final LinearLayout createGameTile(final GameType game, final int best, final String source) {
        final LinearLayout linearLayout = new LinearLayout((Context) this);
        linearLayout.setOrientation(1);
        linearLayout.setGravity(1);
        float scale;
        if (this.isLargeScreen()) {
            scale = 1.35f;
        } else {
            scale = 1.0f;
        }
        final int sidePadding = this.dpToPx(4.0f);
        final float verticalPadding = 12.0f * scale;
        linearLayout.setPadding(sidePadding, this.dpToPx(verticalPadding), this.dpToPx(4.0f), this.dpToPx(verticalPadding));
        final TypedValue typedValue = new TypedValue();
        // selectableItemBackground gives the tile the theme's touch feedback. Passing true lets
        // resolveAttribute follow references, so resourceId points at a usable drawable.
        this.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        linearLayout.setBackgroundResource(typedValue.resourceId);
        linearLayout.addView(GameUi.gameIcon(this, game, 64.0f * scale));
        final TextView titleView = new TextView((Context) this);
        titleView.setText(game.titleRes);
        titleView.setTextSize(2, this.isLargeScreen() ? 16.0f : 13.0f);
        titleView.setTextColor(this.getColor(R.color.tg_text_primary));
        titleView.setGravity(17);
        titleView.setMaxLines(2);
        titleView.setPadding(0, this.dpToPx(scale * 8.0f), 0, 0);
        linearLayout.addView((View) titleView);
        if (best >= 0) {
            final TextView bestView = new TextView((Context) this);
            bestView.setText(this.getString(R.string.games_best, Integer.valueOf(best)));
            bestView.setTextSize(2, !this.isLargeScreen() ? 11.0f : 13.0f);
            bestView.setTextColor(this.getColor(R.color.tg_text_secondary));
            bestView.setGravity(17);
            linearLayout.addView((View) bestView);
        }
        // The source tag records where the tile was shown, and a long press gets its own listener.
        linearLayout.setOnClickListener(new GameTileListener(this, source, game, (byte) 11));
        linearLayout.setOnLongClickListener(new LongPressListener(this, game, (byte) 2));
        return linearLayout;
    }

    /**
     * Layout params are set on the card itself, so callers can add it with plain addView(View) and
     * still keep the 8dp side and 6dp vertical margins.
     */
    public final LinearLayout createCard() {
        final LinearLayout linearLayout = new LinearLayout((Context) this);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(this.dpToPx(16.0f), this.dpToPx(14.0f), this.dpToPx(16.0f), this.dpToPx(14.0f));
        linearLayout.setBackground(GameUi.cardBackground(this));
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(this.dpToPx(8.0f), this.dpToPx(6.0f), this.dpToPx(8.0f), this.dpToPx(6.0f));
        linearLayout.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
        return linearLayout;
    }

    /**
     * The label takes the remaining width (width 0, weight 1) and the button sits at the end, both
     * centred vertically by gravity 16.
     */
    public final LinearLayout createActionRow(final String text, final String buttonText, final View.OnClickListener onClickListener) {
        final LinearLayout linearLayout = new LinearLayout((Context) this);
        linearLayout.setGravity(16);
        linearLayout.setPadding(0, this.dpToPx(10.0f), 0, 0);
        final TextView label = GameUi.label(this, 14.0f, R.color.tg_text_primary, false);
        label.setText((CharSequence) text);
        linearLayout.addView((View) label, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(0, -2, 1.0f));
        final View button = GameUi.secondaryButton(this, buttonText);
        button.setOnClickListener(onClickListener);
        linearLayout.addView(button);
        return linearLayout;
    }

    /**
     * Rounds to the nearest pixel: 16dp at density 2.75 is 44px, and 1dp at density 1.5 is 2px.
     */
    public final int dpToPx(final float dp) {
        return Math.round(dp * this.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void attachBaseContext(final Context context) {
        super.attachBaseContext(LocaleContext.wrap(context));
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.progressStore = new PlayerProgress(this);
        final LinearLayout contentView = new LinearLayout((Context) this);
        contentView.setOrientation(1);
        contentView.setFitsSystemWindows(true);
        contentView.setBackgroundColor(this.getColor(R.color.tg_picker_background));
        final TextView textView = new TextView((Context) this);
        textView.setText(R.string.games_title);
        textView.setTextSize(2, 28.0f);
        textView.setTextColor(this.getColor(R.color.tg_text_primary));
        textView.setTypeface(Typeface.create("sans-serif-medium", 0));
        textView.setPadding(this.dpToPx(20.0f), this.dpToPx(20.0f), this.dpToPx(20.0f), this.dpToPx(12.0f));
        final LinearLayout linearLayout = new LinearLayout((Context) this);
        linearLayout.setGravity(16);
        // The title takes the free width, and the badges and profile icons are fixed 40dp squares
        // with a top margin of 8dp.
        linearLayout.addView((View) textView, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(0, -2, 1.0f));
        final ImageView imageView = new ImageView((Context) this);
        imageView.setImageResource(R.drawable.games_badges);
        imageView.setPadding(this.dpToPx(6.0f), this.dpToPx(6.0f), this.dpToPx(6.0f), this.dpToPx(6.0f));
        imageView.setContentDescription((CharSequence) this.getString(R.string.eng_badges));
        imageView.setOnClickListener(new GameActionListener(this, (byte) 2));
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.dpToPx(40.0f), this.dpToPx(40.0f));
        layoutParams.rightMargin = this.dpToPx(8.0f);
        layoutParams.topMargin = this.dpToPx(8.0f);
        linearLayout.addView((View) imageView, (ViewGroup.LayoutParams) layoutParams);
        this.profileView = new ImageView((Context) this);
        this.profileView.setContentDescription((CharSequence) this.getString(R.string.lb_profile));
        this.profileView.setOnClickListener(new GameActionListener(this, (byte) 10));
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.dpToPx(40.0f), this.dpToPx(40.0f));
        layoutParams2.rightMargin = this.dpToPx(20.0f);
        layoutParams2.topMargin = this.dpToPx(8.0f);
        linearLayout.addView((View) this.profileView, (ViewGroup.LayoutParams) layoutParams2);
        contentView.addView((View) linearLayout);
        final SearchBar searchBar = new SearchBar(this, R.string.games_search_hint, new GamesCallback(this, (byte) 0));
        final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.setMargins(this.dpToPx(20.0f), 0, this.dpToPx(20.0f), this.dpToPx(8.0f));
        contentView.addView((View) searchBar, (ViewGroup.LayoutParams) layoutParams3);
        (this.contentLayout = new LinearLayout((Context) this)).setOrientation(1);
        this.contentLayout.setPadding(this.dpToPx(12.0f), 0, this.dpToPx(12.0f), this.dpToPx(24.0f));
        final ScrollView scrollView = new ScrollView((Context) this);
        // contentLayout wraps its height inside the ScrollView. The ScrollView has height 0 with
        // weight 1, so it fills the space between the search bar and the banner frame.
        scrollView.addView((View) this.contentLayout, (ViewGroup.LayoutParams) new FrameLayout.LayoutParams(-1, -2));
        contentView.addView((View) scrollView, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(-1, 0, 1.0f));
        final FrameLayout frameLayout = new FrameLayout((Context) this);
        contentView.addView((View) frameLayout, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(-1, -2));
        // The banner goes into its own wrap-height frame at the bottom, outside the scrolling
        // area.
        BannerAds.attach(this, frameLayout);
        this.setContentView((View) contentView);
        // Four background requests start once per creation. Each runAsync call pairs a handler
        // built from this activity with an ApiTask on the application context, and the first
        // handler is given today's daily game.
        final TaskDispatcher taskDispatcher = new TaskDispatcher(this, (byte) 10);
        final Subscriber subscriber = new Subscriber(this, GameType.dailyGame(this), taskDispatcher, (byte) 2);
        final ExecutorService executor = Leaderboard.executor;
        final Context applicationContext = this.getApplicationContext();
        Leaderboard.runAsync(subscriber, new ApiTask(applicationContext, (byte) 4));
        final GamesCallback gamesCallback = new GamesCallback(this, (byte) 2);
        final Context applicationContext2 = this.getApplicationContext();
        Leaderboard.runAsync(gamesCallback, new ApiTask(applicationContext2, (byte) 5));
        final GamesCallback gamesCallback2 = new GamesCallback(this, (byte) 3);
        final Context applicationContext3 = this.getApplicationContext();
        Leaderboard.runAsync(gamesCallback2, new ApiTask(applicationContext3, (byte) 10));
        final GamesCallback gamesCallback3 = new GamesCallback(this, (byte) 4);
        final Context applicationContext4 = this.getApplicationContext();
        Leaderboard.runAsync(gamesCallback3, new ApiTask(applicationContext4, (byte) 6));
    }

    @Override
    public final void onDestroy() {
        // Marks the pending session cancelled, drops its listener, and cancels and then clears its
        // handle, all before the superclass teardown.
        final OpenHelperConfig dataLoader = this.dataLoader;
        if (dataLoader != null) {
            final ScoreRequest chunkSession = (ScoreRequest) dataLoader.session;
            chunkSession.cancelled = true;
            chunkSession.listener = null;
            PendingHandle.cancel((PendingHandle) chunkSession.handle);
            chunkSession.handle = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(final Bundle bundle) {
        super.onPostCreate(bundle);
        // Applies LocaleContext once the activity has finished creation, matching the wrapped base
        // context from attachBaseContext.
        LocaleContext.apply(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final SharedPreferences passPrefs = Prefs.of(this.getApplicationContext());
        final long passUntil = passPrefs.getLong("pro_pass_until", 0L);
        // Pass expiry is detected once. When pro_pass_until is set and has passed and the end has
        // not yet been seen, passEnded is raised and pro_pass_end_seen and pro_pass_ended_at are
        // written, so later resumes skip this block.
        if (passUntil > 0L && System.currentTimeMillis() >= passUntil && !passPrefs.getBoolean("pro_pass_end_seen", false)) {
            this.passEnded = true;
            Prefs.of(this.getApplicationContext()).edit().putBoolean("pro_pass_end_seen", true).putLong("pro_pass_ended_at", Prefs.of(this.getApplicationContext()).getLong("pro_pass_until", 0L)).apply();
            Analytics.logEvent("games_pass_ended");
            if (!PremiumStatus.isActive(this)) {
                // The end-of-pass message is queued only for users without an active premium
                // status.
                Analytics.send(new DeferredTask((byte) 6, "pro_pass_end", false));
            }
        }
        this.progressStore.checkPendingPasses(this, new ProgressCallback(this, (byte) 1));
        LeaderboardActivity.loadAvatar(this.profileView, Leaderboard.prefs(this).getString("avatar", (String) null), 40);
        // passEnded is set before this rebuild, so the first rebuild after expiry already shows
        // the end offer. The rebuild also picks up any progress written while the screen was away.
        this.rebuildContent();
        final TaskDispatcher taskDispatcher = new TaskDispatcher(this, (byte) 10);
        Challenges.checkIncoming(this, null);
        // The new-results flag is read after checkIncoming runs and is passed into the consent
        // task.
        final boolean hasNewResults = Challenges.hasNewResults(this);
        final ConsentTask consentTask = new ConsentTask(this, hasNewResults, taskDispatcher);
        final ExecutorService executor = Leaderboard.executor;
        final Context applicationContext = this.getApplicationContext();
        Leaderboard.runAsync(consentTask, new ApiTask(applicationContext, (byte) 0));
        this.progressStore.syncProgress(this);
        final PlayerProgress progressManager = this.progressStore;
        final long today = PlayerProgress.today();
        final JSONObject plays = progressManager.getJsonObject("plays");
        final SharedPreferences sharedPreferences = (SharedPreferences) progressManager.prefs;
        // A new day started: move yesterday's plays to the outgoing batch
        if (sharedPreferences.getLong("plays_day", today) != today && plays.length() > 0) {
            // plays_day defaults to today, so a missing day never starts a rollover. When plays is
            // empty, the day stamp is left as it is. The moved batch keeps its original day in
            // plays_send_day.
            sharedPreferences.edit().putString("plays_send", plays.toString()).putLong("plays_send_day", sharedPreferences.getLong("plays_day", 0L)).putString("plays", "{}").putLong("plays_day", today).apply();
        }
        // apply() updates the in-memory preferences at once, so this read already sees a batch
        // moved just above.
        final JSONObject playsToSend = progressManager.getJsonObject("plays_send");
        // The batch is sent only when a leaderboard token is stored; otherwise it stays in
        // plays_send until a later resume. Its day is read as an epoch-day number, defaulting to
        // yesterday, and sent as yyyy-MM-dd text.
        if (playsToSend.length() != 0 && Leaderboard.prefs(this).getString("token", (String) null) != null) {
            final String string = playsToSend.toString();
            final String sendDay = LocalDate.ofEpochDay(sharedPreferences.getLong("plays_send_day", today - 1L)).toString();
            final TaggedDispatcher taggedDispatcher = new TaggedDispatcher(progressManager, string, (byte) 11);
            final Context applicationContext2 = this.getApplicationContext();
            Leaderboard.runAsync(taggedDispatcher, new NetworkTask(applicationContext2, playsToSend, sendDay));
        }
        // The reminder is scheduled again on every resume, after the progress and play data have
        // been handled.
        GameReminder.schedule(this);
    }
}
