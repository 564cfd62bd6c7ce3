/*
 * Runs the launcher's app drawer. The constructor finds every view once, applyTheme colours the
 * views for a dark or light drawer, and updateSearchMode moves the drawer among the three states
 * held in curState. updateSearchMode works out the state from the search field's text and focus,
 * shows or hides the search-bar controls, and swaps the list's item decorations, padding and
 * layout manager when a query starts or ends. It also passes the query to the grid adapter and
 * finishes with updateIndexVisibility. In the focused-empty state, showRecentApps builds a
 * five-column grid of up to ten apps from a newline-separated key list in preferences, which
 * addRecentApp keeps in most-recent-first order. applyTheme sets textCol and panelBg, and
 * showRecentApps copies both into the cells it builds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.adapters.StartMenuGridAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.mh.xiaomilauncher.handler.AppIconRequestHandler;
import com.mh.xiaomilauncher.drawer.DrawerIndexView;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class AppDrawerController {
    // View references
    public final View content, searchContainer, searchPill, searchDivider;
    public final EditText searchInput;
    public final ImageView searchIcon, micButton, clearButton;
    public final TextView cancelButton;
    public final View headerView, navGrip;
    public final TextView titlePage;

    public final TextView manageText;
    public final TextView allAppsTv;
    public final ImageView foldArrow;

    public final RecyclerView appsRecycler;
    public final LinearLayout recent;
    public final DrawerIndexView drawerIndexView;

    // Padding dimens
    public final int paddingLeft, paddingRight, paddingTop;
    // Search state: 0 = idle, 1 = focused with empty query (shows recent row), 2 = query active
    public int curState = 0;
    // Panel appearance
    public int textCol = -1;
    public int panelBg;
    public int auxValue;
    // Saved/restored item decorations for search mode transitions
    public final ArrayList<RecyclerView.ItemDecoration> decorationsRemoved = new ArrayList<>();
    /**
     * One card decoration, built with this controller and shared by the list. applyTheme sets its
     * paint to panelBg. While a query is active, updateSearchMode makes it the only decoration on
     * the list and parks the others in decorationsRemoved.
     */
    public final CardItemDecoration decoration = new CardItemDecoration(this);
    // Icon loader of the current recent row, shut down when the row is rebuilt
    private Picasso recentIconLoader;

    public final Activity mContext;
    public final MainActivityCallbacks mCallBack;


    /**
     * The layout must contain appsRecycler, because its padding is read here as soon as the views
     * are found. The other views are only dereferenced later, by applyTheme and updateSearchMode.
     */
    public AppDrawerController(Activity activity, View layout, MainActivityCallbacks callBack) {
        this.mContext = activity;
        this.mCallBack = callBack;

        content = layout.findViewById(R.id.drawer_content);

        searchContainer = layout.findViewById(R.id.rl_search);

        // Search views
        searchIcon = layout.findViewById(R.id.iv_drawer_search_icon);
        micButton = layout.findViewById(R.id.iv_drawer_search_mic);
        clearButton = layout.findViewById(R.id.iv_drawer_search_clear);
        searchPill = layout.findViewById(R.id.ll_drawer_search_pill);
        searchInput = layout.findViewById(R.id.et_search);
        searchDivider = layout.findViewById(R.id.v_drawer_search_divider);
        cancelButton = layout.findViewById(R.id.tv_drawer_search_cancel);

        //Title button
        titlePage = layout.findViewById(R.id.tv_drawer_title);
        manageText = layout.findViewById(R.id.tv_drawer_manage);

        // My Apps header(include)
        headerView = layout.findViewById(R.id.rl_drawer_header);

        // Section header views
        navGrip = layout.findViewById(R.id.rl_drawer_section);
        allAppsTv = layout.findViewById(R.id.tv_drawer_section);
        foldArrow = layout.findViewById(R.id.iv_drawer_section_fold);

        drawerIndexView = layout.findViewById(R.id.drawer_index);

        // Content
        appsRecycler = layout.findViewById(R.id.recyclerView_apps);
        recent = layout.findViewById(R.id.ll_drawer_recents);

        // Save original padding
        paddingLeft = appsRecycler.getPaddingLeft();
        paddingRight = appsRecycler.getPaddingRight();
        paddingTop = appsRecycler.getPaddingTop();
    }



    // ===== Utility methods =====

    public static String buildAppKey(String pkg, String activityName, String userId) {
        // Keys have the form package/activity/user. A null activity or user is written as empty
        // but both slashes stay, so every key has three slash-separated fields; for example
        // ("com.a", null, "0") gives "com.a//0". A null package would append the text null, which
        // is why addRecentApp rejects it first.
        StringBuilder sb = new StringBuilder();
        sb.append(pkg).append("/");
        if (activityName != null) sb.append(activityName);
        sb.append("/");
        if (userId != null) sb.append(userId);
        return sb.toString();
    }


    public static ArrayList<String> loadRecentApps(SharedPreferences preferences) {
        final ArrayList<String> recents = new ArrayList<>();
        // All recents are stored as one newline-joined string under drawer_recent_apps. Empty
        // segments are skipped, so a missing or blank value, or stray blank lines, produce no
        // entries. The returned list is new and mutable, and addRecentApp relies on that when it
        // edits it.
        final String savedRecent = preferences.getString("drawer_recent_apps", "");
        if (savedRecent != null && !savedRecent.isEmpty()) {
            for (String s : savedRecent.split("\n")){
                if (!s.isEmpty()) {
                    recents.add(s);
                }
            }
        }
        return recents;
    }

    public static void addRecentApp(MainActivity activity, String pkg, String activityName, String userId) {
        // A null or empty package is ignored, so no key that starts with an empty package or the
        // text null is ever stored.
        if (pkg == null || pkg.isEmpty()) return;
        String appKey = buildAppKey(pkg, activityName, userId);

        SharedPreferences preferences = PrefsHelper.getPreferences(activity.getApplicationContext());

        ArrayList<String> recents = loadRecentApps(preferences);

        // Removing the key before inserting it at index 0 moves an existing entry to the front
        // instead of duplicating it; for example [A, B, C] with C launched becomes [C, A, B].
        recents.remove(appKey);
        recents.add(0, appKey);
        // Caps the list at ten by dropping entries from the end, so an eleventh distinct app
        // pushes out the oldest one.
        while (recents.size() > 10) {
            recents.remove(recents.size() - 1);
        }
        SharedPreferences.Editor edit = preferences.edit();
        String join = TextUtils.join("\n", recents);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // following loadRecentApps on the same preferences already sees the new order.
        edit.putString("drawer_recent_apps", join).apply();
    }

    // ===== Theme =====

    public final void applyTheme() {
        // Each colour pair uses partly transparent white for a dark drawer and partly transparent
        // black for a light one. textCol and panelBg are kept in fields because showRecentApps
        // reads them when it builds cells.
        final boolean z1 = mCallBack.activity.isDarkDrawer;
        textCol = z1 ? 0xFFFFFFFF : 0xE6000000;
        int hintCol = z1 ? 0xB3FFFFFF : 0x99000000;
        int clearCol = z1 ? 0x80FFFFFF : 0x4d000000;
        int pillBg = z1 ? 0x33FFFFFF : 0x14000000;
        int dividerCol = z1 ? 0x4dFFFFFF : 0x33000000;
        int indexHighlight = z1 ? 0xd9FFFFFF : 0xB3000000;
        int indexBg = z1 ? 0xFF000000 : 0xFFFFFFFF;
        panelBg = z1 ? 0x26FFFFFF : 0x80FFFFFF;

        GradientDrawable searchPillBg = new GradientDrawable();
        searchPillBg.setColor(pillBg);
        searchPillBg.setCornerRadius(dpToPx(100));
        searchPill.setBackground(searchPillBg);

        searchInput.setTextColor(textCol);
        searchInput.setHintTextColor(hintCol);
        colorStateList(searchIcon, hintCol);
        colorStateList(micButton, hintCol);
        colorStateList(clearButton, clearCol);
        // Search-result divider + cancel
        searchDivider.setBackgroundColor(dividerCol);
        cancelButton.setTextColor(textCol);

        // Header
        titlePage.setTextColor(textCol);
        manageText.setTextColor(textCol);
        allAppsTv.setTextColor(hintCol);
        colorStateList(foldArrow, hintCol);

        // Index bar colours
        drawerIndexView.indexColor = indexHighlight;
        drawerIndexView.indexBgColor = indexBg;
        // Assigning the fields does not by itself redraw the index bar, so it is invalidated
        // explicitly.
        drawerIndexView.invalidate();

        // Card colour of the search-result decoration
        decoration.paint.setColor(panelBg);

        // Redraw item decorations with the new colour
        RecyclerView apps = appsRecycler;
        // This runs only when decorations are attached; invalidateItemDecorations makes the list
        // recompute and redraw them, including the card decoration with its new paint colour.
        // assertNotInLayoutOrScroll throws IllegalStateException during a layout or scroll pass,
        // so applyTheme must not be called from inside one.
        if (apps.getItemDecorationCount() != 0) {
            RecyclerView.LayoutManager layoutManager = apps.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout");
            }
            apps.invalidateItemDecorations();
        }

        // Re-render recent row if visible
        if (curState == 1) {
            // When a row is built, each cell copies textCol and the card copies panelBg, so the
            // row must be rebuilt to show the new theme.
            showRecentApps();
        }
    }

    // Tint an icon with a single colour
    private void colorStateList(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    public final int dpToPx(float dp) {
        // Converts density-independent pixels using the current display metrics and rounds to the
        // nearest pixel. At density 2.75, 16dp is exactly 44px, while 2dp is 5.5 and rounds to 6.
        float ff = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());

        return Math.round(ff);
    }

    public final void clearSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText editText = searchInput;

        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (editText.getText() != null && editText.getText().length() > 0) {
            editText.setText("");
        }

        // Focus moves to content before the field clears its own focus. If content can take focus,
        // the field no longer has focus when updateSearchMode runs, and with empty text the state
        // becomes 0 rather than 1.
        content.requestFocus();
        editText.clearFocus();

        updateSearchMode();
    }

    public final void focusSearch() {
        // The field is focused before the keyboard is requested, since showSoftInput acts on the
        // view that holds focus. Flag 1 is InputMethodManager.SHOW_IMPLICIT. This method does not
        // call updateSearchMode, so curState is left unchanged here.
        searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(searchInput, 1);
        }
    }

    public final void updateIndexVisibility() {
        int curState = this.curState;
        // The index bar shows only in the idle state, when the drawer is not in custom order and
        // has more than one entry. This size check counts every entry of startMenuApps, without
        // the section filter that showRecentApps applies.
        final boolean shouldShowIndex = (curState == 0) && !PreferenceHelper.isDrawerCustomOrder(mContext) && (mCallBack.activity.startMenuApps.size() > 1);

        // 0 and 8 are View.VISIBLE and View.GONE.
        int visibility = shouldShowIndex ? 0 : 8;
        drawerIndexView.setVisibility(visibility);

        // Adjust apps padding to leave room for the fixed index bar
        if (this.curState == 2) {
            // In search mode, keep decorated panel padding.
        } else {
            // Outside query mode, the right padding is the saved value, widened while the index
            // shows to the bar's width less 2dp. For example, with saved padding 0, a 48px bar and
            // density 2 (2dp = 4px), it becomes 44px. When the index hides, the saved value
            // returns.
            int rightPadding = paddingRight;
            if (shouldShowIndex) {
                rightPadding = Math.max(rightPadding, (mContext.getResources().getDimensionPixelSize(R.dimen.drawer_index_width) - dpToPx(2.0f)));
            }
            RecyclerView drawerRecyclerView = appsRecycler;
            if (drawerRecyclerView.getPaddingRight() != rightPadding) {
                drawerRecyclerView.setPadding(drawerRecyclerView.getPaddingLeft(), drawerRecyclerView.getPaddingTop(), rightPadding, drawerRecyclerView.getPaddingBottom());
            }
        }
    }

    public final void showRecentApps() {
        // Outside state 1 this returns without touching any view, so calling it from applyTheme in
        // other states changes nothing.
        if (curState != 1) {
            return;
        }

        final MainActivity mainActivity = mCallBack.activity;
        final ArrayList<AppDetail> algion = mainActivity.startMenuApps;

        // Build lookup maps by full key and by package/user
        Map<String, AppDetail> pkgLookup = new HashMap<>();
        // pkgLookup matches a saved key exactly. pkgAct maps package/user to the first non-section
        // entry for that package and user, and serves as a fallback when the saved activity name
        // matches no entry.
        Map<String, AppDetail> pkgAct = new HashMap<>();

        for (AppDetail algion1 : algion) {
            if (algion1 != null && algion1.pkg != null && !algion1.isSection()) {
                String key2 = buildAppKey(algion1.pkg, algion1.activityInfoName, algion1.userId);
                pkgLookup.put(key2, algion1);
                String algion3 = algion1.pkg;
                StringBuilder algion4 = new StringBuilder().append(algion3).append("/");
                String userId = algion1.userId;
                // A null user becomes empty, the same way buildAppKey writes it, so fallback keys
                // built from saved keys line up with these.
                if ((userId == null)) userId = "";
                String key3 = algion4.append(userId).toString();
                // containsKey keeps the first entry seen, so a package with several activities
                // falls back to whichever comes first in startMenuApps.
                if ((!pkgAct.containsKey(key3)))
                    pkgAct.put(key3, algion1);
            }
        }

        ArrayList<AppDetail> recent = new ArrayList<>();

        ArrayList<String> savedRecent = loadRecentApps(PrefsHelper.getPreferences(mContext));
        for (String key : savedRecent) {

            AppDetail detail = pkgLookup.get(key);
            if (detail == null) {
                String key2 = key;
                // The limit of -1 keeps trailing empty fields, so "com.a/Main/" still splits into
                // three parts and falls back to "com.a/". A key whose fields contain extra slashes
                // splits into more than three parts and gets no fallback.
                String[] split = key2.split("/", -1);
                if (split.length == 3)
                    detail = pkgAct.get(split[0] + "/" + split[2]);
            }
            // Two saved keys can resolve to the same entry through the fallback; the contains
            // check keeps that entry listed only once.
            if (detail != null && !recent.contains(detail)) {
                recent.add(detail);
            }

            final int MAX_RECENT_APPS = 10;
            // Stops at ten matched apps, the same cap addRecentApp keeps, so at most two rows of
            // five are built.
            if (recent.size() == MAX_RECENT_APPS) break;
        }

        final LinearLayout navigationLayout = (this.recent);

        final View sectionHeader = this.navGrip;

        if (recent.isEmpty()) {
            sectionHeader.setVisibility(View.GONE);
            navigationLayout.setVisibility(View.GONE);
            return;
        }

        sectionHeader.setVisibility(View.VISIBLE);

        allAppsTv.setText(R.string.recent);

        ImageView arrow = this.foldArrow;
        arrow.setVisibility(View.VISIBLE);

        SharedPreferences prefs = PrefsHelper.getPreferences(mContext);
        // The fold state is kept in preferences. When folded, the arrow is turned 180 degrees and
        // the row is hidden, while the section header stays visible.
        boolean recentFolded = prefs.getBoolean("drawer_recent_folded", false);

        arrow.setRotation(recentFolded ? 180.0f : 0.0f);

        if (recentFolded) {
            navigationLayout.setVisibility(View.GONE);
            return;
        }

        // The row is rebuilt from scratch on every call, so the old cells and their click
        // listeners are dropped first.
        navigationLayout.removeAllViews();

        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(panelBg);
        cardBg.setCornerRadius(mContext.getResources().getDimension(R.dimen.drawer_card_radius));
        navigationLayout.setBackground(cardBg);
        navigationLayout.setVisibility(View.VISIBLE);

        View apps = this.appsRecycler;

        // Cell width is the list width minus the card margin on both sides, split five ways and
        // never below 1. Screen width is used while the list reports 0 width because it has not
        // been laid out. For example, 1080px with a 48px margin gives (1080 - 96) / 5 = 196px.
        int recyclerWidth = apps.getWidth();
        int panelW = recyclerWidth > 0 ? recyclerWidth : mContext.getResources().getDisplayMetrics().widthPixels;
        int cellWidth = Math.max(1, (panelW - mContext.getResources().getDimensionPixelSize(R.dimen.drawer_card_margin) * 2) / 5);

        // Icons are at most 56dp but shrink to leave 16dp of room in the cell; at density 2.75
        // with a 196px cell that is min(154, 196 - 44) = 152px.
        int iconSize = Math.min(dpToPx(56.0f), cellWidth - dpToPx(16.0f));

        // The previous loader is shut down before a new one replaces it. Each build creates its
        // own Picasso instance, whose request handler is bound to the current app list and user
        // profiles.
        if (recentIconLoader != null) {
            recentIconLoader.shutdown();
        }
        Picasso cache = new Picasso.Builder(mContext).addRequestHandler(new AppIconRequestHandler(mContext, mainActivity.startMenuApps, mainActivity.userProfiles)).build();
        recentIconLoader = cache;

        LinearLayout row = null;

        for (int i = 0; i < recent.size(); i++) {
            // A new horizontal row starts at every fifth item, so indexes 0-4 go in the first row
            // and 5-9 in the second.
            if (i % 5 == 0) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                navigationLayout.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }

            AppDetail app = recent.get(i);
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(dpToPx(2.0f), dpToPx(8.0f), dpToPx(2.0f), dpToPx(8.0f));

            TypedValue ripple = new TypedValue();
            // Resolves the theme's borderless selectable background, so each cell gives touch
            // feedback. Passing true makes resolveAttribute follow references until it reaches a
            // resource id.
            mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ripple, true);
            cell.setBackgroundResource(ripple.resourceId);

            cell.setOnClickListener(new ClickActionListener(this, app, (byte) 12));
            cell.setContentDescription(app.label);

            ImageView icon = new ImageView(mContext);
            // The cell carries the label as its content description, while the icon and label are
            // hidden from accessibility, so each cell is announced once.
            icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            String cacheKey = app.label + app.userId + app.pkg;
            Uri iconUri = AppIconRequestHandler.getUri(cacheKey);
            RequestCreator loader = cache.load(iconUri);
            loader.into(icon, null);

            TextView label = new TextView(mContext);
            label.setText(app.label);
            label.setTextColor(textCol);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so labels are 13sp and follow the user's font
            // scale.
            label.setTextSize(2, 13.0f);
            label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.topMargin = dpToPx(6.0f);
            cell.addView(label, lp);

            // A width of 0 with weight 1 splits the row evenly among its five slots.
            row.addView(cell, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }

        // The last row is filled up to five slots with blank 1px-high views, so cells in a short
        // row keep the width of a full row's cells. With seven apps, the second row gets two cells
        // and three fillers.
        if (row != null) {
            int childCount = row.getChildCount();
            while (childCount < 5) {
                row.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1.0f));
                childCount++;
            }
        }
    }


    public final void updateSearchMode() {
        EditText searchInput = this.searchInput;
        // determine new state
        int state;
        // Text is checked first, so any non-empty text gives state 2 even without focus; focus
        // only matters when the field is empty.
        if (searchInput.getText() != null && searchInput.getText().length() > 0) {
            state = 2;
        } else if (searchInput.hasFocus()) {
            state = 1;
        } else {
            state = 0;
        }

        final int prevState = curState;
        boolean stateChanged = (state != prevState);
        curState = state;

        // Logs once each time the drawer leaves the idle state, not on each keystroke or on later
        // state changes.
        if (stateChanged && prevState == 0) {
            Analytics.logEvent("search");
        }

        // --- Toggle search-bar subview visibilities ---

        Context context = mContext;

        // Mic: visible when focused-empty AND a speech recognizer exists
        boolean hasRecognizer = state == 1 && new Intent("android.speech.action.RECOGNIZE_SPEECH")
                .resolveActivity(context.getPackageManager()) != null;
        boolean showMic = (state == 1) && hasRecognizer;
        micButton.setVisibility(showMic ? View.VISIBLE : View.GONE);

        // Divider between search input and cancel
        searchDivider.setVisibility(state == 1 ? View.VISIBLE : View.GONE);

        // Cancel button: only in focused-empty state
        cancelButton.setVisibility(state == 1 ? View.VISIBLE : View.GONE);

        // Clear X: only in query-active state
        clearButton.setVisibility(state == 2 ? View.VISIBLE : View.GONE);

        // Search icon: hide when query active (replaced by X)
        searchIcon.setVisibility(state == 2 ? View.GONE : View.VISIBLE);

        // Header: only visible in the idle state
        headerView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);

        // --- Section header and recent row ---
        View sectionView = this.navGrip;
        View recentView = this.recent;

        CardItemDecoration decoration = this.decoration;
        ArrayList<RecyclerView.ItemDecoration> recentArea = this.decorationsRemoved;
        MainActivityCallbacks callBack = mCallBack;

        final RecyclerView apps = this.appsRecycler;

        if (state == 2) {
            // Toggle ItemDecoration for section offset
            if (prevState != 2) {
                // Remove all existing decorations
                recentArea.clear();
                // This runs only on entering query mode, because the method is called again for
                // every query change and would otherwise add the card decoration repeatedly.
                // Decorations are taken from index 0 one at a time and saved in order, so adding
                // them back later restores their original order.
                while (apps.getItemDecorationCount() > 0) {
                    recentArea.add(apps.getItemDecorationAt(0));
                    int itemDecorationCount = apps.getItemDecorationCount();
                    if (itemDecorationCount <= 0) {
                        throw new IndexOutOfBoundsException("0 is an invalid index for size " + itemDecorationCount);
                    }
                    apps.removeItemDecoration(apps.getItemDecorationAt(0));
                }
                // Add section-offset decoration
                apps.addItemDecoration(decoration);
                // Use the card margin as horizontal padding while searching
                int padding = context.getResources().getDimensionPixelSize(R.dimen.drawer_card_margin);
                // While searching, top padding drops to 0 and both sides take the card margin;
                // bottom padding passes through unchanged.
                apps.setPadding(padding, 0, padding, apps.getPaddingBottom());
                // Each entry into query mode replaces the layout manager with a fresh vertical
                // LinearLayoutManager. On leaving query mode, this method does not put the old one
                // back; it calls refreshDrawer on the activity instead.
                apps.setLayoutManager(new LinearLayoutManager(context));
            }
            recentView.setVisibility(View.GONE);
            apps.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the header's space when there are no apps.
            sectionView.setVisibility(callBack.activity.startMenuApps.isEmpty() ? View.INVISIBLE : View.VISIBLE);

            allAppsTv.setText(R.string.drawer_my_apps);
            foldArrow.setVisibility(View.GONE);

            StartMenuGridAdapter adapter = callBack.activity.startMenuAdapter;
            if (adapter != null) {
                String query = searchInput.getText().toString();
                // The adapter rebuilds only when search has just become active or the text differs
                // from its stored query, so repeated calls with the same text skip the rebuild.
                if (!adapter.searchActive || !Objects.equals(query, adapter.query)) {
                    adapter.searchActive = true;
                    adapter.query = query;
                    adapter.rebuild();
                }
            }
            // Every call in query mode, including each text change, scrolls the list back to its
            // first result.
            apps.scrollToPosition(0);
        } else {
            // Restore vertical panel decorations if coming from state 2
            if (prevState == 2) {
                // On leaving query mode, the card decoration comes off and the saved decorations
                // go back in their original order. The saved list is then cleared so the next
                // entry starts empty, and padding returns to the constructor's baseline.
                apps.removeItemDecoration(decoration);
                for (RecyclerView.ItemDecoration decoration1 : recentArea) {
                    apps.addItemDecoration(decoration1);
                }
                recentArea.clear();
                int padding = this.paddingRight;
                int bottom = apps.getPaddingBottom();
                apps.setPadding(this.paddingLeft, this.paddingTop, padding, bottom);
                StartMenuGridAdapter adapter2 = callBack.activity.startMenuAdapter;
                // The adapter is reset and rebuilt only if it still holds search state.
                if (adapter2 != null && (adapter2.searchActive || adapter2.query != null)) {
                    adapter2.searchActive = false;
                    adapter2.query = null;
                    adapter2.rebuild();
                }
                callBack.activity.refreshDrawer();
            }
            if (state == 1) {
                // INVISIBLE keeps the list laid out, so showRecentApps can still read its width
                // when sizing cells.
                apps.setVisibility(View.INVISIBLE);
                showRecentApps();
            } else {
                recentView.setVisibility(View.GONE);
                sectionView.setVisibility(View.GONE);
                apps.setVisibility(View.VISIBLE);
            }
        }

        // Index and padding
        updateIndexVisibility();

        // Scroll to top when returning to the idle state
        if ((stateChanged) && (state == 0)) {
            // Scrolls to the top only on the transition into idle, not on every call that ends in
            // idle.
            apps.scrollToPosition(0);
        }
    }
}
