package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;

import java.lang.ref.WeakReference;

public final class SwitchTask2 implements Runnable {
   public final byte kind;
   public final Object target;
   public final int token;
   public final Object payload;

   /**
    * kind picks the branch in run(), which casts target and payload to the types that branch
    * expects. A mismatched pair throws ClassCastException when the task runs.
    */
   public SwitchTask2(Object target, Object payload, int token, byte kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.token = token;
   }

   /**
    * Same fields as the other constructor, with token and payload in the opposite parameter order.
    */
   public SwitchTask2(Object target, int token, Object payload, byte kind) {
      this.kind = kind;
      this.target = target;
      this.token = token;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // Most branches compare the token with the target's current one so results of stale loads are ignored.
      switch (this.kind) {
         case 5: {
            TrickGameView view = (TrickGameView) this.target;
            Runnable action = (Runnable) this.payload;
            if (this.token == view.animationGeneration) {
               action.run();
               view.invalidate();
            }
            return;
         }
         case 11: {
            DominoesGame game = (DominoesGame) this.target;
            Runnable action = (Runnable) this.payload;
            // The action runs only for the current deal (detaching bumps it too) and only while
            // neither the round nor the game is over.
            if (this.token == game.generation && !game.roundOver && !game.gameStarted) {
               action.run();
            }
            return;
         }
         case 18: {
            DockTouchListener listener = (DockTouchListener) this.target;
            View view = (ImageView) this.payload;
            int position = this.token;
            listener.dragging = true;
            HomeDock dock = listener.dock;
            DockItem2 item = dock.getItemAt(position);
            // The long press is ignored when the position has no item or the dock has no
            // callbacks.
            if (item != null && dock.host != null) {
               // Keeps the parent from taking over the touch sequence while the menu opens.
               if (dock.getParent() != null) {
                  dock.getParent().requestDisallowInterceptTouchEvent(true);
               }
               view.performHapticFeedback(0);
               listener.pressed = false;
               // Cancelling the running animation and resetting scale makes the press animation
               // start from normal size.
               view.animate().cancel();
               view.setScaleX(1.0F);
               view.setScaleY(1.0F);
               view.startAnimation(dock.scaleUpAnimation);
               MainActivity activity = ((MainActivityCallbacks) dock.host).activity;
               AppDetail detail = new AppDetail();
               detail.mID = position;
               detail.userId = item.userId;
               detail.isCurrentUser = item.isCurrentUser;
               String label = item.label;
               detail.label = label == null ? ItemTypes.label(item.type) : label;
               detail.pkg = item.packageName;
               detail.activityInfoName = item.className;
               view.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.scale_down_back_anim));
               HomeDock homeDock = activity.homeDock;
               long id;
               DockItem2 dockItem;
               // The id is range-checked against the dock items before getItem is called. Out of
               // range, it is treated as no item.
               if (homeDock != null && (id = detail.mID) >= 0L && id < homeDock.getItems().size()) {
                  dockItem = activity.homeDock.getItemAt((int) detail.mID);
               } else {
                  dockItem = null;
               }
               boolean isAppsButton = dockItem != null && dockItem.type == 7;
               boolean isFileManager = dockItem != null && dockItem.type == 5;
               AppDetail appDetail;
               // Items of type 7 or 5 get no AppDetail and fall through to the generic menu below.
               if (dockItem != null && !isAppsButton && !isFileManager) {
                  appDetail = activity.detailFor(dockItem);
               } else {
                  appDetail = null;
               }
               ContextMenuBuilder menu = new ContextMenuBuilder(activity);
               // A pkg that isSpecialPackage accepts also gets the generic menu, titled by
               // specialLabel.
               boolean isSpecial = appDetail != null && LauncherViewUtils.isLauncherKey(appDetail.pkg);
               if (appDetail != null && appDetail.pkg != null && !isSpecial) {
                  String userId = appDetail.userId;
                  UserHandle profile;
                  if (userId != null) {
                     profile = (UserHandle) activity.userProfiles.get(userId);
                  } else {
                     profile = null;
                  }
                  menu.setTitle(appDetail.label);
                  DockMenuAction action = new DockMenuAction(activity, appDetail, (byte) 0);
                  String actionLabel = activity.getString(R.string.properties);
                  menu.headerAction = action;
                  menu.headerActionLabel = actionLabel;
                  menu.setIcon(appDetail.pkg, profile != null ? profile.getUserHandle() : null);
               } else {
                  String title;
                  if (isSpecial) {
                     title = LauncherViewUtils.getLauncherLabel(activity, appDetail.pkg);
                  } else {
                     title = null;
                  }
                  if (isFileManager) {
                     title = activity.getString(R.string.app_picker_file_manager);
                  } else if (title == null) {
                     title = detail.label;
                  }
                  menu.setTitle(title);
                  menu.addItem(R.drawable.appmenu_ic_open, activity.getString(R.string.open),
                        new DockMenuAction(activity, detail, (byte) 1), null);
               }
               // Items of type 7 get no "change app" entry. Every item gets "remove".
               if (!isAppsButton) {
                  menu.addItem(R.drawable.appmenu_ic_swap, activity.getString(R.string.change_app),
                        new DockMenuAction(activity, detail, (byte) 2), null);
               }
               menu.addItem(R.drawable.appmenu_ic_remove, activity.getString(R.string.remove),
                     new DockMenuAction(activity, detail, (byte) 3), null);
               PopupWindow window = menu.show(view);
               // Held weakly so the static field does not keep a dismissed window alive.
               FileUtils3.popupRef = new WeakReference<>(window);
               window.setOnDismissListener(new PopupDismissListener(activity, window, (byte) 1));
            }
            return;
         }
         default:
            return;
      }
   }
}
