/*
 * Backs a grid of app cells: it binds each AppDetail of a shared list to a cell and drives the
 * drag of an app icon from the grid to the home screens or the dock. A drag goes through
 * beginDrag, createDragView, repeated onDragMove calls and endDrag, which passes a consumed drop
 * to handleDrop. One set of fields (dragView, dragDetail, isDragStarted, edgeScrolling) carries
 * the drag between those calls, so only one drag is tracked at a time. Icon size and theme colours
 * are computed beforehand and applied when cells are bound.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class StartMenuGridAdapter extends ExplorerAdapterBase {

    private static final String TAG = "StartMenuGridAdapter";
    public final Activity context;
    /**
     * Defines the positions: getItemCount returns its size and onBindViewHolder indexes it by
     * position. The image cache built in the constructor receives the same list.
     */
    public final ArrayList<AppDetail> allAppDetailList;
    public final HashMap<String, ArrayList<AppDetail>> allAppDetailMap;
    /**
     * Grid width in pixels, read by updateIconSize; while it holds its initial 0, the width fit
     * there is skipped.
     */
    public int availableGridWidth = 0;
    public final int[] locationIcon = new int[2];
    public EdgeAnimator edgeAnimator;
    public boolean edgeScrolling = false;
    public String searchQuery;
    public PopupWindow popupWindow;

    public boolean wasMovedPopupShowing = false;

    /**
     * Icon edge in dp; updateIconSize overwrites the default of 40, and it is converted to pixels
     * wherever a view is sized.
     */
    public int iconSize = 40;
    public final Animation scaleDownAnim;
    public final Animation scaleUpAnim;
    public final Animation scaleBackAnim;

    /**
     * While true, every position reports view type 1, so holders created during that time use the
     * drawer_search_row layout.
     */
    public boolean isDragging = false;
    public final int[] lastRawPosition = new int[2];
    public boolean isDragStarted = false;

    /**
     * -1 means no pressed cell; endDrag resets it to that value.
     */
    public int pressedPosition = -1;

    public final Handler handler = new Handler();
    /**
     * Delayed popup task; beginDrag removes it from handler so it cannot fire once a drag has
     * begun.
     */
    public ShowPopupRunnable pendingRunnable;

    public boolean isAnimating = false;

    public final ImageCache imageLoader;

    /**
     * Floating copy of the dragged icon, added to the activity's content view; null when no drag
     * view exists.
     */
    public ImageView dragView = null;
    public AppDetail dragDetail = null;

    public int titleTextColor;
    public int hiddenIcon;
    public int lockedIcon;
    public boolean isDark;

    public StartMenuGridAdapter(
            MainActivity context,
            ArrayList<AppDetail> list,
            HashMap<String, ArrayList<AppDetail>> map) {
        // context is assigned first because updateIconSize, loadThemeIcons and the animation loads
        // below all read it.
        this.context = context;
        this.allAppDetailList = list;
        this.allAppDetailMap = map;

        this.imageLoader = ImageCacheFactory.create(
                context,
                allAppDetailList,
                allAppDetailMap
        );

        // Runs while availableGridWidth is still 0, so this first size comes only from the
        // preference and the screen class.
        updateIconSize();
        loadThemeIcons();

        scaleDownAnim = AnimationUtils.loadAnimation(context, R.anim.scale_down_back_anim);
        scaleUpAnim = AnimationUtils.loadAnimation(context, R.anim.scale_up_anim);
        scaleBackAnim = AnimationUtils.loadAnimation(context, R.anim.scale_back_anim);

        // An EdgeAnimator is created here and replaced after every cancel, so onDragMove always
        // has one ready to start.
        initEdgeAnimator();
    }

    @Override
    public final int getItemViewType(int position) {
        // The position is ignored: the type depends only on the drag flag, 1 while dragging and 0
        // otherwise, and onCreateViewHolder maps it to a layout.
        return isDragging ? 1 : 0;
    }

    /**
     * Moves the icon so its unscaled box is centred in the frame, scaling it from 1x to 2x over
     * 500 ms; with the default centre pivot the enlarged icon stays centred. For a 1080x1920 frame
     * and a 120x120 icon the target is (480, 900).
     */
    public static void animateToCenter(FrameLayout frameLayout, final ImageView icon) {
        int screenWidth = frameLayout.getWidth();
        int screenHeight = frameLayout.getHeight();
        int iconWidth = icon.getWidth();
        int iconHeight = icon.getHeight();

        float targetX = (screenWidth - iconWidth) / 2f;
        float targetY = (screenHeight - iconHeight) / 2f;

        // Animate position + scale
        ObjectAnimator animX = ObjectAnimator.ofFloat(icon, "x", icon.getX(), targetX);
        ObjectAnimator animY = ObjectAnimator.ofFloat(icon, "y", icon.getY(), targetY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 2f);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(animX, animY, scaleX, scaleY);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Passes the view to a TaskRunnable on the UI thread and clears both references at once, so
     * later calls see no drag view even before that task runs. If posting throws, the error is
     * logged and both references stay set.
     */
    public final void removeDragView() {

        ImageView view = dragView;
        if (view == null || context == null)
            return;

        try {

            context.runOnUiThread(new TaskRunnable(this, view, false, (byte) 17));

            dragView = null;
            dragDetail = null;

        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * Takes a size from IconSizes.VALUES at the preference index clamped to 0..4 and multiplies it
     * by 1.3 when the smallest screen width is at least 600 dp. Once a grid width is known, it
     * shrinks the size toward the grid width in dp minus 14. Example: size 60 with a 110 px grid
     * at density 2 gives 55 - 14 = 41, and max(min(60, 36), min(60, 41)) = 41.
     */
    public final void updateIconSize() {
        int gridWidth = availableGridWidth;
        int[] sizes = IconSizes.VALUES;
        Context ctx = context;
        int size = sizes[Math.max(0, Math.min(4, LauncherPrefs.getIconSizeIndex(ctx)))];
        // larger icons on tablets
        if (ctx.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            size = Math.round(size * 1.3F);
        }
        float density = ctx.getResources().getDisplayMetrics().density;
        if (gridWidth > 0) {
            int fitSize = Math.round(gridWidth / density) - 14;
            // The result never exceeds the chosen size and never falls below 36 unless the chosen
            // size is itself smaller.
            size = Math.max(Math.min(size, 36), Math.min(size, fitSize));
        }
        iconSize = size;
    }

    /**
     * onBindViewHolder reads these cached values, so after a theme change this must run again
     * before cells are rebound.
     */
    public final void loadThemeIcons() {
        if (((MainActivity) context).isDarkTheme) {
            titleTextColor = Color.WHITE;
            hiddenIcon = R.drawable.white_hidden_icon;
            lockedIcon = R.drawable.white_locked_icon;
        } else {
            titleTextColor = Color.BLACK;
            hiddenIcon = R.drawable.hidden_icon;
            lockedIcon = R.drawable.locked_icon;
        }
    }

    /**
     * Starts a drag: marks it started, tells the activity a drag is active, plays scaleBackAnim on
     * the pressed view, records the dragged app, stops any pending or visible popup and posts
     * DragStartRunnable with the touch point to the UI thread.
     */
    public final void beginDrag(
            AppDetail detail,
            ImageView draggingView,
            int x,
            int y) {
        // our drag starts here
        isDragStarted = true;

        if (context instanceof MainActivity) {
            ((MainActivity) context).setDragActive(true);
        }

        isAnimating = true;

        if (draggingView != null) {
            draggingView.startAnimation(scaleBackAnim);
        }

        wasMovedPopupShowing = false;
        dragDetail = detail;

        // Cancelling the pending popup task and dismissing a shown popup keeps a menu from opening
        // on top of the drag.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        context.runOnUiThread(new DragStartRunnable(this, (MainActivity) context, draggingView, x, y));
    }

    /**
     * Rebuilds the floating icon. The old one is removed, and a new ImageView iconSize dp square
     * is filled from the cache. It is made 80% opaque, enlarged 1.2x and raised 10 dp, added to
     * the content root when that root is a FrameLayout, and placed at (x, y).
     */
    public final void createDragView(MainActivity main, int x, int y) {
        try {
            // removeDragView nulls dragDetail, so the dragged app is saved first and restored
            // right after.
            AppDetail detail = dragDetail;
            removeDragView();
            dragDetail = detail;

            dragView = new ImageView(main);

            int sizePx = (int) StorageUtils.dpToPx(iconSize, main);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sizePx, sizePx);
            dragView.setLayoutParams(params);

            if (dragDetail != null) {
                // The key is label + userId + pkg, the same string onBindViewHolder uses for the
                // cell's icon.
                Uri uri = ImageUriFactory.create(dragDetail.label + dragDetail.userId + dragDetail.pkg);
                new ImageRequest(imageLoader, uri).into(
                        dragView,
                        new IconLoadCallback(this, main, false, (byte) 14)
                );
            }

            dragView.setAlpha(0.8f);
            dragView.setScaleX(1.2f);
            dragView.setScaleY(1.2f);
            dragView.setElevation(StorageUtils.dpToPx(10f, main));

            ViewGroup root = main.findViewById(android.R.id.content);

            if (root instanceof FrameLayout)
                ((FrameLayout) root).addView(dragView);

            positionDragView(x, y);

        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * Centres the enlarged icon on the point by subtracting half its scaled size. With iconSize 40
     * at density 3 the icon is 120 px, half is 120 * 1.2 / 2 = 72, so a touch at x 500 puts the
     * left edge at 428.
     */
    public final void positionDragView(int x, int y) {

        if (dragView == null || context == null)
            return;

        try {

            // Matches the 1.2 scale set in createDragView; if one changes without the other, the
            // icon sits off the touch point.
            float scale = 1.2f;
            int iconPx = (int) StorageUtils.dpToPx(iconSize, context);
            float half = iconPx * scale / 2f;

            dragView.setX(x - half);
            dragView.setY(y - half);

        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    public final void onDragMove(int x, int y) {
        // Ignored until beginDrag has run and a drag view exists.
        if (!isDragStarted || dragView == null) return;

        // always move the floating icon first
        positionDragView(x, y);

        if (context instanceof MainActivity) {
            MainActivity main = (MainActivity) context;

            HomeScreenView current = main.getCurrentHomeScreen();
            if (current != null) {
                current.updateDrag(x, y);
            }

            main.setDragPosition(x, y); // store latest position
            if (main.homeScreenHolder == null) {
                // no holder, so no edge paging
                return;
            }

            // The edge zone is 30 dp on either side. At density 3 on a 1080 px wide screen that is
            // 90 px, so x below 90 or above 990 counts as near an edge.
            DisplayMetrics dm = main.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;

            float edge = StorageUtils.dpToPx(30, context);

            boolean nearLeft = x < edge;
            boolean nearRight = (screenWidth - x) < edge;

            // edgeScrolling makes start run once per edge visit rather than on every move event,
            // and cancel run once on leaving.
            if ((nearLeft || nearRight)) {
                if (!edgeScrolling) {
                    edgeScrolling = true;
                    edgeAnimator.start();
                }
            } else {
                if (edgeScrolling) {
                    edgeScrolling = false;
                    edgeAnimator.cancel();
                    // A fresh EdgeAnimator replaces the cancelled one for the next edge visit.
                    initEdgeAnimator();
                }
            }
        }
    }

    public final void initEdgeAnimator() {
        edgeAnimator = new EdgeAnimator(this);
    }

    /**
     * Also clears the activity's drag-active flag; each entry of getHomeScreens is cast to
     * HomeScreenView before refresh.
     */
    public final void refreshHomeScreens() {
        if (context instanceof MainActivity) {
            MainActivity main = (MainActivity) context;
            main.setDragActive(false);
            for (Object homeScreen : main.getHomeScreens())
                ((HomeScreenView) homeScreen).refresh();
        }
    }

    /**
     * Finishes a drag: stops edge paging, refreshes home screens, clears drag state and removes
     * the floating icon. Then, only if beginDrag started this drag, it applies a consumed drop and
     * posts DeferredTaskRunner after 500 ms when consumed, or at once otherwise.
     */
    public final void endDrag(int x, int y, boolean consumed) {

        if (edgeScrolling) {
            edgeScrolling = false;
            edgeAnimator.cancel();
            initEdgeAnimator();
        }

        refreshHomeScreens();

        final MainActivity main = (MainActivity) context;

        // Both are read before they are reset, since removeDragView and the lines below clear
        // them.
        final AppDetail detail = dragDetail;
        final boolean didDrag = isDragStarted;

        isDragStarted = false;
        pressedPosition = -1;

        removeDragView();

        dragDetail = null;

        // Without a started drag nothing is dropped and no deferred task is posted.
        if (!didDrag)
            return;

        if (consumed && detail != null) {
            handleDrop(detail, x, y);
        }

        handler.postDelayed(new DeferredTaskRunner(this, main, (byte) 14), consumed ? 500 : 0);
    }

    /**
     * Drops onto the dock when the dock reports the point as over it. Otherwise it clears the
     * stored drag position and passes the app to launchApp with a DropCallback holding the point.
     */
    public final void handleDrop(
            AppDetail detail,
            int x,
            int y) {

        if (detail == null || context == null)
            return;

        MainActivity main = (MainActivity) context;

        boolean insideDock =
                main.dock != null &&
                        main.dock.isOver(
                                x,
                                y
                        );

        if (insideDock) {

            DockItem2 item =
                    new DockItem2(
                            detail.pkg,
                            detail.activityInfoName,
                            detail.label,
                            detail.userId,
                            detail.isCurrentUser,
                            6
                    );

            // A hover index of 0 or more lets addToDock handle the insert, skipping the index,
            // duplicate and capacity checks below.
            if (main.dock.hoverIndex >= 0) {
                main.addToDock(item);
                return;
            }

            // The dock's own dropIndex wins; a negative value falls back to the slot under x.
            int idx = main.dock.dropIndex;

            if (idx < 0) {
                idx = main.dock.indexAt(
                        x
                );
            }

            main.dock.resetHover();

            // A duplicate shows the dock_has_app toast and is not added; an add that returns false
            // shows dock_full.
            if (main.dock.contains(item)) {
                ToastMaker.makeText(main.toastContext, R.string.dock_has_app, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!main.dock.add(idx, item)) {
                ToastMaker.makeText(main.toastContext, R.string.dock_full, Toast.LENGTH_SHORT).show();
            }

        } else {

            main.setDragPosition(-1, -1);

            try {
                main.launchApp(detail, new DropCallback(this, x, y));
            } catch (Exception e) {
                Logger2.error(TAG, e);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return allAppDetailList.size();
    }

    /**
     * Binds one cell: sets the folder renderer's key and id, hides the cell being dragged and
     * fills the title. It sizes and loads the icon, sets the badges and attaches listeners.
     * Positions outside the list are skipped.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        final StartMenuViewHolder viewHolder = (StartMenuViewHolder) holder;

        if (position < 0 || position >= allAppDetailList.size()) return;

        AppDetail detail = allAppDetailList.get(position);

        IconKey key;
        // Without a non-empty package the renderer gets a null key.
        if (detail != null && detail.pkg != null && !detail.pkg.isEmpty()) {
            key = new IconKey(AppKeyUtils.makeKey(detail.pkg, detail.userId, detail.isCurrentUser));
        } else {
            key = null;
        }

        // prefer the user id, else fall back to package/activity
        String itemId;
        if (detail == null) {
            itemId = null;
        } else {
            itemId = detail.userId != null && !detail.userId.isEmpty()
                    ? detail.userId
                    : detail.pkg + "/" + detail.activityInfoName;
        }

        FolderRenderer renderer = viewHolder.folderRenderer;
        renderer.iconKey = key;
        renderer.itemId = itemId;
        renderer.invalidateSelf();

        // hide the cell of the app that is being dragged
        DragState dragState;
        // The cell stays invisible while the activity's drag state names this exact AppDetail
        // instance and is not finished.
        if (context instanceof MainActivity
                && (dragState = ((MainActivity) context).dragState) != null
                && detail != null
                && detail == dragState.draggedApp
                && !dragState.finished) {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);
        }

        viewHolder.titleTextView.setTextColor(titleTextColor);

        // Badges that are not shown become GONE in rows with an action image and INVISIBLE in grid
        // cells, where they keep their space.
        int badgeVisibility = viewHolder.actionImage != null ? View.GONE : View.INVISIBLE;

            // Grid cells get a plain label and an icon iconSize dp square; rows with an action
            // image get the highlighted label and keep their layout's icon size.
            if (viewHolder.actionImage == null) {
                viewHolder.titleTextView.setText(allAppDetailList.get(position).label);
                viewHolder.iconView.getLayoutParams().height =
                        (int) StorageUtils.dpToPx(iconSize, context);
                viewHolder.iconView.getLayoutParams().width =
                        (int) StorageUtils.dpToPx(iconSize, context);
            } else {

                final String value = allAppDetailList.get(position).label;
                CharSequence text = value != null ? value : "";

                if (value != null && searchQuery != null && !searchQuery.isEmpty()) {

                    // The match is case-insensitive. For label "Calendar" and query "lend",
                    // "CALENDAR" holds "LEND" at 2, so characters 2 to 6 are highlighted.
                    int start = value.toUpperCase(Locale.getDefault())
                            .indexOf(searchQuery.toUpperCase(Locale.getDefault()));

                    // Upper-casing can change a string's length, so a match that would run past
                    // the original label's end is not highlighted.
                    if (start >= 0 && start + searchQuery.length() <= value.length()) {

                        SpannableString spannable = new SpannableString(value);

                        // Keeps the title colour's RGB and sets alpha 0x26 (38 of 255, about 15%),
                        // giving a faint tint of the text colour.
                        int color2 = (titleTextColor & 0x00FFFFFF) | 0x26000000;

                        spannable.setSpan(
                                new BackgroundColorSpan(color2),
                                start,
                                start + searchQuery.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        text = spannable;
                    }
                }

                viewHolder.titleTextView.setText(text);
                // 0xB3FFFFFF is white at alpha 179; 0x99000000 is black at alpha 153.
                viewHolder.actionImage.setImageTintList(ColorStateList.valueOf(
                        ((MainActivity) context).isDarkTheme
                                ? 0xB3FFFFFF    // dark mode
                                : 0x99000000)); // light mode
                viewHolder.actionImage.setOnClickListener(
                        new ClickDispatcher(this, viewHolder, (byte) 23));
            }

        Uri iconUri = ImageUriFactory.create(
                allAppDetailList.get(position).label +
                        allAppDetailList.get(position).userId +
                        allAppDetailList.get(position).pkg
        );

        new ImageRequest(imageLoader, iconUri).into(
                viewHolder.iconView,
                null
        );

        if (allAppDetailList.get(position).isHidden) {
            viewHolder.hiddenBadge.setVisibility(View.VISIBLE);
            viewHolder.hiddenBadge.setImageResource(hiddenIcon);
        } else {
            viewHolder.hiddenBadge.setVisibility(badgeVisibility);
        }

        if (allAppDetailList.get(position).isLocked) {
            viewHolder.lockedBadge.setVisibility(View.VISIBLE);
            viewHolder.lockedBadge.setImageResource(lockedIcon);
        } else {
            viewHolder.lockedBadge.setVisibility(badgeVisibility);
        }

        // Click, long-click and touch listeners are set anew on every bind, replacing the ones
        // from the holder's previous position.
        viewHolder.itemView.setOnClickListener(new ActivityHolder2(this, viewHolder, (byte) 5));

        viewHolder.itemView.setOnLongClickListener(new ItemLongClick(this, viewHolder));

        viewHolder.itemView.setOnTouchListener(new DrawerTouchListener(this, viewHolder));

    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1, reported while dragging, inflates drawer_search_row; any other value
        // inflates start_apps_grid_items.
        View view = context.getLayoutInflater()
                .inflate(viewType == 1
                                ? R.layout.drawer_search_row
                                : R.layout.start_apps_grid_items,
                        parent,
                        false);

        return new StartMenuViewHolder(view);
    }
}
