/*
 * A single click listener whose behaviour is chosen by kind, casting target and payload to the
 * types each branch expects. Kinds 0, 1 and 3 move their work to a new background thread. Kind 2
 * opens a gesture action picker for a result, kind 4 handles the rating dialog's button, and kind
 * 5 launches a start-menu app with a circular reveal. Any other kind forwards the prepared payload
 * to a window callback.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;

import java.util.ArrayList;
import java.util.List;

/**
 * kind, target and payload are fixed at construction, so every click on one handler runs the same
 * branch with the same objects.
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public ClickActionHandler(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 6 handler. The payload is a new s3, filled once from the target's view context, its h
     * text and fixed field values, so each click passes the same object.
     */
    public ClickActionHandler(fs6 menu) {
        this.kind = 6;
        this.target = menu;
        Context context = menu.a.getContext();
        CharSequence text = menu.h;
        s3 item = new s3();
        item.A = 4096;
        item.C = 4096;
        item.H = null;
        item.I = null;
        item.J = false;
        item.K = false;
        item.L = 16;
        item.E = context;
        item.w = text;
        this.payload = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                LauncherAdapter adapter = (LauncherAdapter) target;
                // Without an activity the click is ignored. Otherwise AdapterAction runs off the
                // UI thread, with this handler as its source.
                if (((Activity) adapter.activity) != null) {
                    new Thread(new AdapterAction(this, (byte) 16)).start();
                    return;
                }
                return;
            case 1:
                ItemViewHolder holder = (ItemViewHolder) payload;
                // Rows whose b() value is 8, 9 or 10 are gated by the shared ItemState; every
                // other row goes straight to the background action.
                final int position = holder.b();
                ItemListHost host = (ItemListHost) target;
                final Activity activity = (Activity) host.activity;
                switch (position) {
                    case 8:
                    case 9:
                    case 10:
                        ItemState state = (ItemState) host.itemState;
                        // While the state is locked, AppActionTask runs instead and receives the
                        // state, so the row's action runs only once it is unlocked.
                        if (!state.unlocked) {
                            new AppActionTask(activity, state).start();
                            return;
                        }
                        if (activity != null) {
                            new Thread(new ItemActionRunnable(host, holder, false, (byte) 8)).start();
                            return;
                        }
                        return;
                    default:
                        if (activity != null) {
                            new Thread(new ItemActionRunnable(host, holder, false, (byte) 8)).start();
                            return;
                        }
                        return;
                }
            case 2:
                GestureListAdapter gestureAdapter = (GestureListAdapter) target;
                Activity gestureActivity = gestureAdapter.activity;
                Intent intent = new Intent(gestureActivity, (Class<?>) ChooseActionActivity.class);
                // The gesture name is taken from the adapter's array at the holder's b() value.
                // The chooser reports back through request code 43, which the activity's result
                // handling must match.
                intent.putExtra("gesture_name", gestureAdapter.gestureNames[((GestureViewHolder) payload).b()]);
                intent.putExtra("", view.getX());
                intent.putExtra("", view.getY());
                gestureActivity.startActivityForResult(intent, 43);
                return;
            case 3:
                ShortcutListAdapter shortcutAdapter = (ShortcutListAdapter) target;
                List list = shortcutAdapter.shortcuts;
                int shortcutPosition = ((ShortcutViewHolder) payload).b();
                // A value of -1, or any value at or past the end of the list, is ignored, so stale
                // or out-of-range rows do nothing.
                if (shortcutPosition != -1 && shortcutPosition < list.size()) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) list.get(shortcutPosition);
                    // The ShortcutInfo is read on the UI thread, and only the chosen one is handed
                    // to the background action.
                    new Thread(new ShortcutAction(this, shortcutInfo, false, (byte) 14)).start();
                    return;
                }
                return;
            case 4:
                RatingDialog ratingDialog = (RatingDialog) target;
                Activity ratingActivity = (Activity) ratingDialog.activity;
                // Tries a web link to this package's store listing first, then the market scheme.
                // Only when both fail is the error logged and an error toast shown, and the toast
                // only if the activity is still alive.
                try {
                    ratingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ratingActivity.getPackageName())));
                } catch (Exception e) {
                    try {
                        ratingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + ratingActivity.getPackageName())));
                    } catch (Exception marketError) {
                        if (!ratingActivity.isFinishing() && !ratingActivity.isDestroyed()) {
                            ToastMaker.makeText(ratingActivity, ratingActivity.getString(R.string.something_went_wrong), 1).show();
                        }
                        AppLog.error("RatingDialog", marketError);
                    }
                }
                // The dialog is dismissed and the thanks toast shown whether or not a store page
                // opened. Both toasts are skipped once the activity is finishing or destroyed.
                DialogUtils.dismiss((AlertDialogHolder) payload);
                if (!ratingActivity.isFinishing() && !ratingActivity.isDestroyed()) {
                    ToastMaker.makeTextRes(ratingActivity, R.string.thanks_for_feedback, 1).show();
                }
                return;
            case 5:
                StartMenuGridAdapter gridAdapter = (StartMenuGridAdapter) target;
                Activity launcherActivity = gridAdapter.activity;
                ArrayList apps = gridAdapter.apps;
                StartMenuViewHolder viewHolder = (StartMenuViewHolder) payload;
                int appPosition = viewHolder.b();
                // Out-of-range holder values do nothing.
                if (appPosition >= 0 && appPosition < apps.size()) {
                    viewHolder.w.startAnimation(gridAdapter.clickAnimation);
                    try {
                        // Attributes copies the app's user id, label, package, activity name and
                        // its hidden, locked and current-user flags, with true as the third
                        // argument.
                        Attributes attributes = new Attributes(((AppDetail) apps.get(appPosition)).userId, ((AppDetail) apps.get(appPosition)).label, true, ((AppDetail) apps.get(appPosition)).pkg, ((AppDetail) apps.get(appPosition)).activityInfoName, ((AppDetail) apps.get(appPosition)).isHidden, ((AppDetail) apps.get(appPosition)).isLocked, ((AppDetail) apps.get(appPosition)).isCurrentUser);
                        // Locked apps go through AppActionTask with the attributes and position,
                        // instead of the reveal animation.
                        if (((AppDetail) apps.get(appPosition)).isLocked) {
                            new AppActionTask(launcherActivity, attributes, appPosition).start();
                        } else {
                            ((MainActivity) launcherActivity).revealLayout.setVisibility(0);
                            // The reveal centre is the middle of the clicked view, in its parent's
                            // coordinates.
                            int centerX = ((int) view.getX()) + (view.getWidth() / 2);
                            int centerY = ((int) view.getY()) + (view.getHeight() / 2);
                            // The end radius is the diagonal of revealLayout, so the circle covers
                            // the whole layout from any centre inside it; for example, a 1080x1920
                            // layout gives about 2203.
                            Animator animator = ViewAnimationUtils.createCircularReveal(((MainActivity) launcherActivity).revealLayout, centerX, centerY, 0.0f, (float) Math.hypot(((MainActivity) launcherActivity).revealLayout.getWidth(), ((MainActivity) launcherActivity).revealLayout.getHeight()));
                            animator.start();
                            animator.addListener(new RevealAnimatorListener(((MainActivity) launcherActivity).revealLayout));
                            ((MainActivity) launcherActivity).revealIcon.getLayoutParams().height = (int) DialogUtils.toPixels(gridAdapter.iconSize, launcherActivity);
                            ((MainActivity) launcherActivity).revealIcon.getLayoutParams().width = (int) DialogUtils.toPixels(gridAdapter.iconSize, launcherActivity);
                            ((MainActivity) launcherActivity).revealIcon.setX(centerX);
                            ((MainActivity) launcherActivity).revealIcon.setY(centerY);
                            // After the reveal icon is sized from iconSize and placed at the
                            // centre, the layout and the icon are animated together.
                            StartMenuGridAdapter.animateIcon(((MainActivity) launcherActivity).revealLayout, ((MainActivity) launcherActivity).revealIcon);
                            dy4 imageLoader = gridAdapter.imageLoader;
                            // The icon key joins the label, user id and package, so the same app
                            // under two users gets different keys.
                            Uri iconUri = IconUris.fromKey(((AppDetail) apps.get(appPosition)).label + ((AppDetail) apps.get(appPosition)).userId + ((AppDetail) apps.get(appPosition)).pkg);
                            // The icon is loaded into revealIcon, and PositionAction runs with
                            // this handler and the position after a 200 ms delay.
                            new zh5(imageLoader, iconUri).b(((MainActivity) launcherActivity).revealIcon, null);
                            ((MainActivity) launcherActivity).revealIcon.postDelayed(new PositionAction(this, appPosition, (byte) 8), 200L);
                        }
                    } catch (Exception e) {
                        // Any exception while building or launching is logged, and the click has
                        // no further effect.
                        AppLog.error("StartMenuGridAdapter", e);
                    }
                }
                return;
            default:
                fs6 menu = (fs6) target;
                Window.Callback callback = menu.k;
                // Nothing is delivered when there is no callback or while the menu's l flag is
                // false.
                if (callback == null || !menu.l) {
                    return;
                }
                // The callback receives feature id 0 and the payload built in the menu
                // constructor.
                callback.onMenuItemSelected(0, (s3) payload);
                return;
        }
    }
}
