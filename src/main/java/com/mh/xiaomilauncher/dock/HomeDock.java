package com.mh.xiaomilauncher.dock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import unnamed.DockBackgroundDrawable;
import unnamed.DockHost;
import unnamed.DockItem2;
import unnamed.DockItemIconSource;
import unnamed.DockStorage;
import unnamed.DockTouchListener;
import unnamed.DragDetector;
import unnamed.DragSession;
import unnamed.ForegroundIconDrawable;
import unnamed.HomeDockTouchListener;
import unnamed.CellMetrics;
import unnamed.Interpolators;
import unnamed.ItemTypes;
import unnamed.MainActivityCallbacks;
import unnamed.SwitchClickListener;
import unnamed.TaggedGestureListener;
import unnamed.TaskDispatcher;

/**
 * A horizontal row of dock cells. Item order in `items` is cell order, and each change to `items`
 * goes through persistItems, which rebuilds every cell and saves a copy through the host.
 */
public final class HomeDock extends LinearLayout {
    // Marker tag telling "this slot is the pinned App Drawer button" apart from a regular item.
    public static final Object APPS_BUTTON_TAG = new Object();
    // homeB2: guards the dock's item moves (TaskDispatcher 13 takes it).
    public static final Object lock = new Object();

    /**
     * May hold more entries than `capacity`. Only the first getVisibleCount() of them get cells;
     * the rest stay stored.
     */
    public final ArrayList<DockItem2> items = new ArrayList<>();
    public final Animation scaleUpAnimation, scaleBackAnimation;
    public int capacity = 5;
    public boolean appsButtonShown;
    public boolean editing;
    public DragSession dragSession;                  // live drag session while an icon from this dock is on screen
    public DragDetector dragHelper;            // lazy
    public boolean dragStarted;            // we already swallowed the event stream into a drag
    public DockHost host;
    public DockItem2 liftedItem;          // item currently lifted into the drag (rendered invisible, reserving its slot); null while idle
    public int hoverIndex = -1;         // slot the lifted item is about to move to; -1 = none
    public final TaskDispatcher hoverRunnable = new TaskDispatcher(this, (byte) 13);
    public final GestureDetector gestureDetector;
    public int pendingInsertIndex = -1;   // slot the empty placeholder box is parked on; only one at a time; -1 = none
    public int folderHoverIndex = -1;     // icon the dragged item is hovering to merge into as a folder; -1 = none
    public final IdentityHashMap iconCache = new IdentityHashMap<>();
    public final IdentityHashMap drawableCache = new IdentityHashMap<>();
    public ImageView appsButton;
    /**
     * Bumped every time both icon caches are cleared (setItems, refreshIcons).
     */
    public int revision;
    public final float density;
    // homeB2: a finger is on one of the dock's icons (set by its touch listeners).
    public boolean touching;

    public HomeDock(Context context) {
        this(context, null);
    }

    public HomeDock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        density = getResources().getDisplayMetrics().density;
        scaleUpAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_up_anim);
        scaleBackAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_back_anim);
        gestureDetector = new GestureDetector(context, new TaggedGestureListener(this, (byte) 1));

        // Keep the first and last elements away from the screen's rounded corners
        // with ~22dp of horizontal inset.
        // Also giving the background a clickable attribute
        setClickable(true);
        // For example, at density 2.75 this is round(60.5) = 61 px on each side.
        int borderSpaceInPixel = Math.round(density * 22f);
        setPadding(borderSpaceInPixel, getPaddingTop(), borderSpaceInPixel, getPaddingBottom());
    }

    // Where the drawn cell content starts: a fixed measured width (cellWidth * count)
    // centered inside the padded area.
    public final int getCellLeft(int count) {
        int paddingLeft = getPaddingLeft();
        int cellsWidth = getCellWidth(count) * count;
        // Example: 1000 px content width with 4 cells of 200 px leaves 200 px, so 100 px on each
        // side. The floor at 0 covers cells wider than the area, which happens while the view is
        // unlaid and getCellWidth returns the preferred width.
        int slack = Math.max(0, (getContentWidth() - cellsWidth) / 2);
        return paddingLeft + slack;
    }

    /**
     * Returns false when the dock is full or an item that is sameAs this one is already there. The
     * index is clamped: -3 becomes 0, and 99 with 4 items appends at 4.
     */
    public final boolean insertItem(int index, DockItem2 item) {
        if (!hasRoom() || containsItem(item)) {
            return false;
        }
        int safeIndex = Math.max(0, Math.min(index, items.size()));
        items.add(safeIndex, item);
        persistItems();
        return true;
    }

    // Bound the slot count from the available width.
    public final int computeCapacity(int width) {
        // Phone rule: full width (padding included) divided by cell size plus 4dp, at least 1.
        // Example: 1080 px at density 2.75 with a 176 px cell gives 1080 / 187 = 5.
        int iconSize = new CellMetrics(getContext()).cellSize;
        // Usually the gap between items when there's capacity for them
        float itemsDelta = 4f * density;
        int myCapacity = Math.max(1, (int) (width / (itemsDelta + iconSize)));

        // On tablets the result never drops below the current item count plus the apps button, so
        // existing items keep their cells. It is still capped by the phone figure.
        if (isTabletLayout()) {
            // Each tablet cell is the cell size plus 28dp on both sides
            int itemsDelta2 = Math.round(28f * density);
            int currentWidth = width - getPaddingLeft() - getPaddingRight();
            int iconSize2 = new CellMetrics(getContext()).cellSize;
            int itemsCap = Math.max(1, currentWidth / (2 * itemsDelta2 + iconSize2));
            int fullItems = items.size() + (appsButtonShown ? 1 : 0);
            return Math.min(myCapacity, Math.max(itemsCap, fullItems));
        }
        return myCapacity;
    }

    // Whether another item still fits into the dock.
    public final boolean hasRoom() {
        return items.size() < getCapacity();
    }

    public int getCapacity() {
        // The apps button takes one slot. The floor of 1 still lets one item in when capacity is
        // 1.
        return appsButtonShown ? Math.max(1, capacity - 1) : capacity;
    }

    public List<DockItem2> getItems() {
        // A copy, so callers and the saved snapshot can't change the live list.
        return new ArrayList<>(items);
    }

    // How many content items are visible right now (the rest stay hidden until an item is removed).
    public final int getVisibleCount() {
        // Counts against `capacity`, not getCapacity(), so the apps button is not subtracted here.
        return Math.min(items.size(), capacity);
    }

    /**
     * Phones split the width by layout weight. Tablets use fixed pixels, so a weight of n becomes
     * n cell widths.
     */
    public final LayoutParams createCellParams(float weight, int count) {
        if (isTabletLayout()) {
            return new LayoutParams(Math.round(getCellWidth(count) * weight), LayoutParams.MATCH_PARENT);
        } else {
            return new LayoutParams(0, LayoutParams.MATCH_PARENT, weight);
        }
    }


    // The dock's laid-out content width minus padding (>= 1 so divisions stay safe).
    public final int getContentWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    // A session is fetched from the host on ACTION_DOWN. Once the detector takes the
    // drag we swallow the stream (super gets ACTION_CANCEL so the children's
    // long-press can't revive) and drop the session on ACTION_UP/CANCEL.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // A new session is fetched on every ACTION_DOWN. The detector is created once and reused
        // for later gestures.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragSession = host != null ? ((MainActivityCallbacks) host).activity.obtainDragSession(true) : null;
            dragStarted = false;
            if (dragHelper == null) {
                dragHelper = new DragDetector(getContext(), -1, true);
            }
        }
        boolean beforeLongPress = event.getEventTime() - event.getDownTime() <
                ViewConfiguration.getLongPressTimeout();
        DragSession session = dragSession;
        if (session != null && dragHelper != null && dragHelper.handle(event, session, beforeLongPress)) {
            if (!dragStarted) {
                dragStarted = true;
                // A copy of the current event turned into a cancel. It is recycled once
                // dispatched.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                // End the child views' streams (e.g. their long-press checker)
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            int a = event.getActionMasked();
            // dragStarted is not cleared here; the next ACTION_DOWN resets it.
            if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
                dragSession = null;
            }
            return true; // the detector has the stream now; swallow it here
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Without a host the cells are still rebuilt, but nothing is saved.
     */
    public final void persistItems() {
        rebuildChildren();
        DockHost host = this.host;
        if (host != null) {
            List<DockItem2> current = getItems();
            DockStorage.save(((MainActivityCallbacks) host).activity.dockPrefs, current);
        }
    }

    public final int indexOfItem(DockItem2 item) {
        for (int i = 0; i < items.size(); i++) {
            // Matches by sameAs, not by reference, so an equivalent item counts as already
            // present.
            if (items.get(i).sameAs(item)) return i;
        }
        return -1;
    }

    public final boolean containsItem(DockItem2 item) {
        return indexOfItem(item) != -1;
    }

    // The icon views of the content cells, excluding the apps button. Indices map to `items`
    // order, since content is added in that order before the apps button.
    public final ImageView getIconView(int index) {
        // A negative index returns null, which lets setFolderHover(-1) clear the highlight safely.
        if (index < 0) return null;
        int content = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ViewGroup)) continue;
            ViewGroup cell = (ViewGroup) child;
            // The spacer is a plain View and the placeholder cell holds a single non-ImageView
            // child. Neither consumes an index, so index i stays aligned with items.get(i).
            if (cell.getChildCount() == 0 || child.getTag() == APPS_BUTTON_TAG) continue;
            View view = cell.getChildAt(0);
            // The first child is the hover-card View (not an ImageView); the icon is the next child.
            if (!(view instanceof ImageView) && cell.getChildCount() > 1) {
                view = cell.getChildAt(1);
            }
            if (view instanceof ImageView) {
                if (content++ == index) return (ImageView) view;
            }
        }
        return null;
    }

    // The item at a given index, or null when out of range.
    public final DockItem2 getItemAt(int index) {
        if (index < 0 || index >= items.size()) return null;
        return items.get(index);
    }

    // Large screens (smallest width >= 600dp) use fixed-width centered cells.
    public final boolean isTabletLayout() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // Cell width for an even `count`-way split of the content area, capped at the
    // preferred width (cell size plus 28dp on each side).
    public final int getCellWidth(int count) {
        // Example: 176 px cell and 77 px for 28dp give a preferred width of 330. With 1878 px of
        // content and 6 cells, 313 px is used.
        int icon = new CellMetrics(getContext()).cellSize;
        int preferred = icon + 2 * Math.round(28f * density);
        int contentWidth = getWidth();
        if (contentWidth <= 0 || count <= 0) {
            return preferred;
        }
        return Math.max(1, Math.min(preferred, getContentWidth() / count));
    }


    // Recompute the capacity for the new width and rebuild the cells when needed.
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Phones rebuild only when the capacity changes. Tablets also rebuild on any width change,
        // because their cells have fixed pixel widths.
        int newCapacity = computeCapacity(w);
        if (newCapacity != capacity) {
            capacity = newCapacity;
            rebuildChildren();
        } else if (isTabletLayout() && w != oldw) {
            rebuildChildren();
        }
    }

    // Feed every touch to the gesture detector and consume it.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here, so the detector sees the full
        // sequence.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // The insert slot for a finger at sx, counting the visible items, one extra slot and the
    // apps button. Returns 0..items.
    public final int getInsertIndexAt(float sx) {
        int[] host = new int[2];
        getLocationOnScreen(host);
        // Counts one extra slot for the placeholder. The result is clamped to items.size(), so 0
        // means before the first item and items.size() means append.
        int total = getVisibleCount() + 1 + (appsButtonShown ? 1 : 0);
        if (!isTabletLayout()) {
            float slotWidth = (float) getContentWidth() / total;
            // Example: 1000 px of content and 5 slots give 200 px slots, so a finger 450 px in
            // maps to slot 2.
            return Math.max(0, Math.min((int) ((sx - host[0] - getPaddingLeft()) / slotWidth), items.size()));
        }
        int offset = getCellLeft(total);
        float slotWidth = getCellWidth(total);
        return Math.max(0, Math.min((int) Math.floor((sx - host[0] - offset) / slotWidth), items.size()));
    }

    // Whether a screen point counts as being over the dock.
    public final boolean isInsideDock(float sx, float sy) {
        if (getWidth() <= 0 || getVisibility() != VISIBLE) return false;
        int[] host = new int[2];
        getLocationOnScreen(host);
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        // The point has to be inside the dock's horizontal extent.
        int horizontal = host[0];
        // Half-open range: the right edge pixel is outside.
        if (sx < horizontal || sx >= horizontal + getWidth()) return false;
        // Vertical test is generous: from 28dp above the dock down to the bottom of the screen.
        float top = host[1] - density * 28;
        // Anything below the dock, down to the screen bottom, still counts as inside.
        int bottom = Math.max(host[1] + getHeight(), displayHeight);
        return sy >= top && sy < bottom;
    }

    // Empty placeholder cell that reserves the slot an item would be dropped into.
    public final FrameLayout createPlaceholder(int cellCount) {
        FrameLayout cell = new FrameLayout(getContext());
        cell.setLayoutParams(createCellParams(1, cellCount)); // takes an equal row slot, like a real icon
        View cube = new View(getContext());
        // Size the cube like an icon and center it in the slot.
        int cubeSize = computeIconSize(cellCount);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cubeSize, cubeSize);
        lp.gravity = Gravity.CENTER;
        cube.setLayoutParams(lp);
        GradientDrawable rect = new GradientDrawable();
        rect.setColor(0x33FFFFFF); // faint filled placeholder
        rect.setStroke(Math.max(1, Math.round(density)), 0x8CFFFFFF); // translucent white edge
        rect.setCornerRadius(cubeSize * 0.22f);
        cube.setBackground(rect);
        cell.addView(cube);
        return cell;
    }

    // Index of the folder (or type 7 item) under the given screen point, or -1.
    public final int findFolderTargetIndex(float sx, float sy, DockItem2 excludeItem) {
        // When an excluded item is given, only a folder looks for a merge target; any other item
        // gets -1.
        if (excludeItem != null && !excludeItem.isFolder()) {
            return -1;
        }
        int drawn = getVisibleCount();
        int[] location = new int[2];
        for (int i = 0; i < drawn; i++) {
            DockItem2 item = items.get(i);
            if (excludeItem != null && item.sameAs(excludeItem)) continue;
            if (!item.isFolder() && item.type != 7) {
                continue; // only these accept a merge
            }
            View iconView = getIconView(i);
            if (iconView == null || iconView.getWidth() == 0) continue;
            iconView.getLocationOnScreen(location);
            // Uses the scaled size, so an icon that is currently scaled up has a larger hitbox.
            float width = iconView.getWidth() * iconView.getScaleX();
            float height = iconView.getHeight() * iconView.getScaleY();
            // this below is the hitbox for the folder overlap
            boolean overlap = Math.abs(sx - (location[0] + width / 2f)) < width * 0.30f
                    && Math.abs(sy - (location[1] + height / 2f)) < height * 0.9f;
            if (overlap) return i;
        }
        return -1;
    }

    // highlight the merge-target icon
    public void setFolderHover(int index) {
        int previous = folderHoverIndex;
        // The early return keeps the haptic tick from repeating while the finger stays on one
        // icon.
        if (index == previous) return;
        View previousIcon = getIconView(previous);
        if (previousIcon != null) {
            ((ViewGroup) previousIcon.getParent()).getChildAt(0).animate().alpha(0f).scaleX(0.7f).scaleY(0.7f)
                    .setDuration(160).start();
        }
        folderHoverIndex = index;
        View icon = getIconView(index);
        if (icon != null) {
            ViewGroup cell = (ViewGroup) icon.getParent();
            // Fade and pop in the hover card behind the icon.
            cell.getChildAt(0)
                    .animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(260)
                    .setInterpolator(Interpolators.POP)
                    .start();
            // The tick fires only when a new target is highlighted, never when clearing.
            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
    }

    public final void clearPendingInsert() {
        setFolderHover(-1);
        // Rebuilds only when a placeholder was actually parked.
        if (pendingInsertIndex != -1) {
            pendingInsertIndex = -1;
            rebuildChildren();
        }
    }
    public void setAppsButtonShown(boolean shown) {
        if (appsButtonShown != shown) {
            appsButtonShown = shown;
            rebuildChildren();
        }
    }

    public void setHost(DockHost host) {
        this.host = host;
    }

    // Scale the dock while hovered
    @Override
    public void setHovered(boolean hovered) {
        animate().scaleX(hovered ? 1.06f : 1f) // Scale to +6%
                .scaleY(hovered ? 1.06f : 1f) // Scale to +6%
                .setDuration(120) // 0.12s
                .start();
    }

    // Replace the dock items and rebuild the cells
    public void setItems(List<DockItem2> newItems) {
        // Does not persist. The list is replaced, both caches are dropped and the revision is
        // bumped.
        items.clear();
        items.addAll(newItems);
        iconCache.clear();
        drawableCache.clear();
        revision++;
        rebuildChildren();
    }

    // Hide the icon of the lifted item (and show all others); no-op when the lifted item doesn't change.
    public void setLifted(DockItem2 item) {
        // Passing null shows every icon again. The same item, by reference or sameAs, changes
        // nothing.
        if (item == liftedItem || (item != null && liftedItem != null && item.sameAs(liftedItem))) {
            return;
        }
        liftedItem = item;
        for (int i = 0; i < items.size(); i++) {
            ImageView view = getIconView(i);
            if (view == null) continue;
            boolean hidden = liftedItem != null && items.get(i).sameAs(liftedItem);
            if (hidden) {
                // A view with an attached animation is still drawn while INVISIBLE, so the
                // animation is cleared for the hide to take effect.
                view.clearAnimation();
            }
            view.setVisibility(hidden ? INVISIBLE : VISIBLE);
        }
    }

    // Rebind the icons in place, resizing them to the current icon size; rebuilds the cells
    // instead when the capacity has changed.
    public final void refreshIcons() {
        iconCache.clear();
        drawableCache.clear();
        revision++;
        // The capacity is checked only once the view has a width.
        if (getWidth() > 0) {
            int newCapacity = computeCapacity(getWidth());
            if (newCapacity != capacity) {
                capacity = newCapacity;
                rebuildChildren(); // capacity changed, skip resize
                return;
            }
        }
        // Sized from the current child count, which includes the spacer, the placeholder and the
        // apps-button cells.
        int measuredChild = Math.max(1, getChildCount());
        int iconPixelSize = computeIconSize(measuredChild);
        int padded = getPreferredHeight() - getPaddingTop() - getPaddingBottom();
        // Clipping is turned off when the icon is taller than the padded dock height, so the icon
        // is not cut off.
        setClipChildren(iconPixelSize <= padded);
        for (int i = 0; i < items.size(); i++) {
            ImageView view = getIconView(i);
            DockItem2 item = getItemAt(i);
            if (view == null || item == null || this.host == null) continue;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null && (layoutParams.width != iconPixelSize || layoutParams.height != iconPixelSize)) {
                layoutParams.width = iconPixelSize;
                layoutParams.height = iconPixelSize;
                view.setLayoutParams(layoutParams);
            }
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((MainActivityCallbacks) host).bindIcon(item, view);
        }

        ImageView aButton = appsButton;
        if (aButton != null) {
            ViewGroup.LayoutParams layoutParams = aButton.getLayoutParams();
            if (layoutParams != null && (layoutParams.width != iconPixelSize || layoutParams.height != iconPixelSize)) {
                layoutParams.width = iconPixelSize;
                layoutParams.height = iconPixelSize;
                aButton.setLayoutParams(layoutParams);
            }
            aButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (this.host != null) {
                ((MainActivityCallbacks) host).bindAppsButton(appsButton);
            }
        }
    }

    // Recreate all cells: optional leading spacer, the visible items (with the placeholder
    // at the pending insert index) and the apps button.
    public final void rebuildChildren() {
        // disable transition animations as they got overlapped
        setLayoutTransition(null);
        // appsButton stays null unless the apps button is added again below.
        removeAllViews();
        appsButton = null;

        // On tablets the capacity depends on the laid-out width.
        if (isTabletLayout() && getWidth() > 0) {
            // On tablets the capacity depends on the item count, so it is recomputed on every
            // rebuild.
            capacity = computeCapacity(getWidth());
        }

        int drawn = getVisibleCount();
        // The placeholder is drawn only for indices 0..drawn; any other pending index is ignored.
        boolean showBox = pendingInsertIndex >= 0 && pendingInsertIndex <= drawn;
        // Example: 3 items, a placeholder and the apps button make 5 cells.
        int visibleCount = drawn + (showBox ? 1 : 0) + (appsButtonShown ? 1 : 0);

        int iconPixelSize = computeIconSize(visibleCount);
        int preferred = getPreferredHeight() - getPaddingTop() - getPaddingBottom();
        setClipChildren(iconPixelSize <= preferred);

        // When the dock only shows the apps button, a spacer fills the other slots
        // so the button keeps its position at the end.
        int emptyPlaceholder = 0;

        if (appsButtonShown && drawn == 0 && !showBox) {
            // Example: capacity 5 gives a spacer weighted 4, leaving the apps button in the fifth
            // slot.
            emptyPlaceholder = Math.max(1, capacity - 1);
        }

        if (isTabletLayout()) {
            setGravity(Gravity.CENTER_HORIZONTAL);
            // Let the parent redraw its background around the new bar.
            if (getParent() instanceof View) {
                ((View) getParent()).invalidate();
            }
        } else {
            // The weight sum equals the cell count, so each weight-1 cell gets an equal share of
            // the width.
            setWeightSum(Math.max(visibleCount + emptyPlaceholder, 1));
        }
        if (emptyPlaceholder > 0) {
            View spacer = new View(getContext());
            spacer.setLayoutParams(createCellParams(emptyPlaceholder, visibleCount + emptyPlaceholder));
            spacer.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            addView(spacer);
        }
        for (int i = 0; i < drawn; i++) {
            // Added before item i, so the placeholder takes slot i and pushes that item right.
            if (showBox && i == pendingInsertIndex) {
                addView(createPlaceholder(visibleCount));
            }
            DockItem2 item = items.get(i);
            FrameLayout cell = new FrameLayout(getContext()); // Use and manage a FrameLayout to lay out each dock cell
            cell.setLayoutParams(createCellParams(1f, visibleCount));
            // The hoverCard is larger than the icon and must not be clipped by the cell.
            cell.setClipChildren(false);

            // Hover card shown behind the icon while a folder merge is pending.
            View hoverCard = new View(getContext());
            // 18% larger than the icon, e.g. 150 px becomes 177 px.
            int bgSize = Math.round(iconPixelSize * 1.18f);
            FrameLayout.LayoutParams hoverStats = new FrameLayout.LayoutParams(bgSize, bgSize);
            hoverStats.gravity = Gravity.CENTER;
            hoverCard.setLayoutParams(hoverStats);
            GradientDrawable rect = new GradientDrawable();
            rect.setColor(0x47FFFFFF);
            rect.setStroke(Math.max(1, Math.round(density)), 0x8CFFFFFF);
            rect.setCornerRadius(bgSize * 0.22f);
            hoverCard.setBackground(rect);
            // Restores the folder highlight across rebuilds.
            boolean isHovered = i == folderHoverIndex;
            hoverCard.setAlpha(isHovered ? 1f : 0f);
            hoverCard.setScaleX(isHovered ? 1f : 0.7f);
            hoverCard.setScaleY(isHovered ? 1f : 0.7f);
            hoverCard.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO); // Avoid TalkBack navigate to the hoverCard as its only visual.
            cell.addView(hoverCard);
            ImageView iconView = new ImageView(getContext());
            FrameLayout.LayoutParams iconStats = new FrameLayout.LayoutParams(iconPixelSize, iconPixelSize);
            iconStats.gravity = Gravity.CENTER; // Center align the icon inside the cell
            iconView.setLayoutParams(iconStats);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String desc = item.label;
            int type = item.type;
            iconView.setContentDescription(desc != null ? desc : ItemTypes.label(type));
            // Keeps the lifted item invisible after a rebuild, so its slot stays reserved.
            if (liftedItem != null && item.sameAs(liftedItem)) {
                iconView.setVisibility(INVISIBLE);
            }
            // The hover card must be child 0 and the icon child 1; getIconView and setFolderHover
            // rely on this order.
            cell.addView(iconView);

            ForegroundIconDrawable drawable = new ForegroundIconDrawable(iconView);
            DockItemIconSource getDrawable = new DockItemIconSource(this, item);

            // Null fields are included as the text "null".
            String logKeyMaker = "dock:"
                    + ItemTypes.name(type) + "/" + item.packageName + "/"
                    + item.className + "/" + item.extra;
            drawable.source = getDrawable;
            drawable.cacheKey = logKeyMaker;
            drawable.invalidateSelf();
            cell.setForeground(drawable);

            addView(cell);
            if (host != null) ((MainActivityCallbacks) host).bindIcon(item, iconView);

            // The listener captures i. Every list change rebuilds the cells, so the index matches
            // the item.
            cell.setOnTouchListener(new DockTouchListener(this, i, iconView));
        }
        if (showBox && pendingInsertIndex == drawn) {
            addView(createPlaceholder(visibleCount));
        }
        if (appsButtonShown) {
            // the apps launcher Icon
            FrameLayout cell = new FrameLayout(getContext());
            // getIconView skips cells with this tag, so the button never takes an item index.
            cell.setTag(APPS_BUTTON_TAG);
            cell.setLayoutParams(createCellParams(1f, visibleCount));
            // Icon
            ImageView aButton = new ImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconPixelSize, iconPixelSize);
            layoutParams.gravity = Gravity.CENTER;
            aButton.setLayoutParams(layoutParams);
            aButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            aButton.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            cell.addView(aButton);
            appsButton = aButton;
            if (host != null) {
                ((MainActivityCallbacks) host).bindAppsButton(aButton);
            } else {
                // Without a host the button still shows the built-in drawable.
                aButton.setImageResource(R.drawable.mi_dock_apps);
            }
            cell.setContentDescription(getContext().getString(R.string.apps));
            cell.setOnClickListener(new SwitchClickListener(this, (byte) 12));
            cell.setOnTouchListener(new HomeDockTouchListener(this, aButton));
            addView(cell);
        }

    }

    // Remove the item at the given index and persist the dock.
    public final void removeItemAt(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        DockItem2 removed = items.remove(index);
        persistItems();
    }

    public final void setItemAt(int index, DockItem2 item) {
        if (index < 0 || index >= items.size()) return;
        items.set(index, item);
        persistItems();
    }

    // Track an item dragged over the dock: highlight a folder under the finger, otherwise
    // park the placeholder on the insert slot when there is room.
    public final void updateHover(float sx, float sy) {
        // Folder targets take precedence. While one is hovered, or the dock is full, the
        // placeholder stays where it was.
        int targetFolder = findFolderTargetIndex(sx, sy, null);
        setFolderHover(targetFolder);
        if (targetFolder >= 0 || !hasRoom()) return;
        int insertIndex = getInsertIndexAt(sx);
        if (insertIndex != pendingInsertIndex) {
            pendingInsertIndex = insertIndex;
            rebuildChildren();
        }
    }

    // Track the lifted dock item: highlight a folder under the finger, otherwise schedule a
    // move to the slot under the finger unless the finger is near that slot's center.
    public final void updateLiftedPosition(float x, float y) {
        if (liftedItem == null) return;
        int currIndex = indexOfItem(liftedItem); // our current position
        int savedIndex;
        int[] arrL = new int[2];
        getLocationOnScreen(arrL);

        int visibleCount = getVisibleCount();
        if (visibleCount != 0 && getWidth() > 0) {
            // Counts the apps button but not the placeholder.
            int cellCount = Math.max(1,
                    visibleCount + (appsButtonShown ? 1 : 0));
            if (isTabletLayout()) {
                int cellIndex = getCellLeft(cellCount);
                savedIndex = Math.max(0, Math.min((int) Math.floor((x - arrL[0] - cellIndex)
                        / getCellWidth(cellCount)), visibleCount));
            } else {
                float f = (float) getContentWidth() / cellCount;
                savedIndex = Math.max(0, Math.min((int) ((x - arrL[0] - getPaddingLeft()) / f), visibleCount));
            }
        } else {
            savedIndex = 0;
        }

        // Clamped into the drawn items. With none drawn this becomes max(0, -1) = 0.
        savedIndex = Math.max(0,
                Math.min(savedIndex, getVisibleCount() - 1));
        int folderIndex = findFolderTargetIndex(x, y, liftedItem);
        setFolderHover(folderIndex);
        // A move is considered only while the lifted item is drawn and the finger maps to another
        // slot.
        if (currIndex >= 0 && savedIndex != currIndex && currIndex < getVisibleCount()) {
            if (folderIndex < 0) {
                int itemCount = getVisibleCount();
                if (savedIndex >= 0 && savedIndex < itemCount && getWidth() > 0) {
                    getLocationOnScreen(arrL);
                    int cellCount = Math.max(1, itemCount + (appsButtonShown ? 1 : 0));
                    float cellWidth;
                    int left;
                    if (isTabletLayout()) {
                        cellWidth = (float) getCellWidth(cellCount);
                        left = arrL[0] + getCellLeft(cellCount);
                    } else {
                        cellWidth = (float) getContentWidth() / cellCount;
                        left = arrL[0] + getPaddingLeft();
                    }

                    float f = left + cellWidth * (savedIndex + 0.5f);
                    // Within 20% of a cell width of the target slot's center, any pending move is
                    // cancelled. For a 200 px cell that is 40 px.
                    if (Math.abs(x - f) < cellWidth * 0.2f) {
                        removeCallbacks(hoverRunnable);
                        hoverIndex = -1;
                        return;
                    }
                }
                // Debounced: the move runs 130 ms later and is rescheduled only when the target
                // slot changes.
                if (hoverIndex != savedIndex) {
                    removeCallbacks(hoverRunnable);
                    hoverIndex = savedIndex;
                    postDelayed(hoverRunnable, 130);
                }
                return;
            }
        }
        removeCallbacks(hoverRunnable);
        hoverIndex = -1;
    }

    // Icon size that fits the slot width minus a 4dp gap, between 24dp and the ideal icon size.
    public final int computeIconSize(int count) {
        // Example: 958 px of content over 5 cells gives 191 px, minus an 11 px gap is 180. That is
        // then capped at the ideal size and floored at 24dp.
        int ideal = new CellMetrics(getContext()).iconSize;
        if (count <= 0 || getWidth() <= 0) return ideal;
        int slot = isTabletLayout() ? getCellWidth(count) : getContentWidth() / count;
        int padding = Math.round(4f * density);
        int fitted = slot - padding;
        return Math.max(Math.round(24f * density), Math.min(ideal, fitted));
    }

    // Natural dock height: cell size plus padding, floored at the suggested minimum; an empty
    // dock without a visible placeholder only takes the suggested minimum.
    public final int getPreferredHeight() {
        int visibleCount = getVisibleCount();
        boolean hasBox = pendingInsertIndex >= 0 && pendingInsertIndex <= visibleCount;

        int suggested = getSuggestedMinimumHeight();
        // An empty dock with no placeholder shrinks to the minimum height.
        if (visibleCount <= 0 && !hasBox) {
            return suggested;
        }
        int edge = new CellMetrics(getContext()).cellSize;
        return Math.max(suggested, edge + getPaddingTop() + getPaddingBottom());
    }

    // The dock owns its height, so it is always measured exactly.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours the parent's limit. The result is then forced as EXACTLY for the
        // LinearLayout pass.
        int h = View.resolveSize(getPreferredHeight(), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    // Give the parent view the dock background.
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!(getParent() instanceof View)) return;
        View shadow = (View) getParent();
        Drawable current = shadow.getBackground();
        // Checking the type avoids installing a second background when the dock is attached again.
        if (!(current instanceof DockBackgroundDrawable)) {
            shadow.setBackground(new DockBackgroundDrawable(this, shadow));
        }
    }

    // pendAQ: the dock's refresh after the default-theme reset (UiTaskRunnable2 17); no file shows what it redraws.
    public void refresh() {
    }
}
