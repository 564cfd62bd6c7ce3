/*
 * Fills the start-menu grid with app tiles: a label, an icon sized from a dp width and loaded
 * through Picasso, and badges for hidden and locked apps. Tapping a locked app opens
 * `LockUnlockDialog`. Tapping any other app plays a circular reveal on `MainActivity`'s
 * `fl_anim_view`, moves and enlarges `iv_anim` to the centre, and 200 ms later launches the app
 * through `listClickListener` and bumps a stored counter. A long press scales the icon up and
 * shows a popup. A touch listener scales the icon back when the finger drifts or lifts, using
 * `isAnimationStarted` and `lastTouchMoveXY`, which all tiles share. The context is cast to
 * `MainActivity` throughout, including from the constructor, so only that activity can host this
 * adapter.
 */
package com.mh.xiaomilauncher.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;
import com.mh.xiaomilauncher.handler.AppIconRequestHandler;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.TouchSensitiveImageView;
import com.mh.xiaomilauncher.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class StartMenuGridAdapter extends RecyclerView.Adapter<StartMenuGridAdapter.ViewHolder> {
    public final Activity mContext;
    public final ArrayList<AppDetail> appsList;
    private final HashMap<String, UserHandle> userManagerHashMap;
    private final Picasso mPicasso;
    private final Animation scaleDownAnimation;
    private final Animation scaleUpAnimation;
    private final Animation scaleBackAnimation;
    public PopupWindow popupWindowLongPress;
    private Picasso.Builder builder;
    /**
     * `iv_width` is in dp and is converted to pixels on every bind. The value 40 holds only until
     * `setIv_width` replaces it in the constructor.
     */
    private int iv_width = 40, tv_color, hiddenIconRes, lockedIconRes;
    /**
     * Raw screen coordinates of the last `ACTION_DOWN`. One array serves every tile, so it always
     * holds the most recent touch.
     */
    private final int lastTouchMoveXY[] = new int[2];
    /**
     * The threshold is in pixels, because it is compared against `getRawX` and `getRawY` values.
     */
    private final float SCROLL_THRESHOLD = 20;

    /**
     * Shared by all items. It is set by a long press and cleared by a move past SCROLL_THRESHOLD
     * or by ACTION_UP or ACTION_CANCEL.
     */
    private boolean isAnimationStarted = false;

    public StartMenuGridAdapter(Activity context, ArrayList<AppDetail> attributes, HashMap<String, UserHandle> userManagerHashMap) {

        this.mContext = context;
        this.appsList = attributes;
        this.userManagerHashMap = userManagerHashMap;
        if (builder == null) {
            builder = new Picasso.Builder(context);
        }
        // The request handler is handed the same list this adapter displays, and a new Picasso
        // instance is built for each adapter.
        builder.addRequestHandler(new AppIconRequestHandler(context, attributes,userManagerHashMap));
        mPicasso = builder.build();
        // Both setters read fields of `MainActivity`, so they must run after `mContext` is
        // assigned.
        setIv_width();
        setTv_color();
        scaleDownAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_down_back_anim);
        scaleUpAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_up_anim);
        scaleBackAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_back_anim);


    }

    private void animateLauncherIcon(int cX, int cY, View view) {
        // The end radius is the view's diagonal, the farthest any point inside it can be from a
        // corner, so the circle covers the whole view wherever it starts. For a 300×400 view the
        // radius is 500.
        Animator anim = ViewAnimationUtils.createCircularReveal(view, cX, cY, 0, (float) Math.hypot(view.getWidth(), view.getHeight()));
        anim.start();

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the overlay when the reveal ends keeps it from covering the grid once the
                // app has been launched.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void animateToCenterAndScaleUp(FrameLayout frameLayout, ImageView imageView) {
        int w = frameLayout.getWidth();
        int h = frameLayout.getHeight();

        int imageWidth = imageView.getWidth();
        int imageHeight = imageView.getHeight();


        // This is the top-left position that centres the unscaled image in the frame. For a
        // 1080×1920 frame and a 120×120 image it is (480, 900). Scaling pivots on the view's
        // centre by default, so the doubled icon stays centred.
        float translationX = (w - imageWidth) / 2F;
        float translationY = (h - imageHeight) / 2F;


        // The "x" and "y" properties are absolute positions, so the image slides from wherever it
        // currently sits to the centred point.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(imageView, "x", imageView.getX(), translationX);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(imageView, "y", imageView.getY(), translationY);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2f);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator);
        // The move lasts 500 ms, while the launch is posted after only 200 ms, so the app may
        // start before this animation finishes.
        animatorSet.setDuration(500);


        animatorSet.start();
    }

    /** The drawer's search (AppDrawerController): whether a query is active, and the query. */
    /** Set while the start menu's opening animation plays (TaskRunnable3 15 clears it at its end). */
    public boolean animating;
    public boolean searchActive;
    public String query;

    /** Lists the apps again for the query (all of them without one). */
    public void rebuild() {
        ((MainActivity) mContext).filterStartMenu(query == null ? "" : query);
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Positions outside the list leave the holder untouched.
        if(position >= 0 && position < appsList.size()){
            holder.tv_app_name.setTextColor(tv_color);
            holder.tv_app_name.setText(appsList.get(position).label);
            // Changing the layout params directly resizes the icon on its next layout. The dp
            // width is converted with `Util.convertDpToPixel`.
            holder.iv_icon.getLayoutParams().height = (int) Util.convertDpToPixel(iv_width, mContext);
            holder.iv_icon.getLayoutParams().width = (int) Util.convertDpToPixel(iv_width, mContext);

            mPicasso.load(AppIconRequestHandler.getUri(appsList.get(position).label +
                            appsList.get(position).userId + appsList.get(position).pkg)).into(holder.iv_icon);

            // Both badges are set in both branches because holders are recycled. Without the else
            // branch, a badge from a previous item would stay on screen. INVISIBLE keeps the
            // badge's space in the layout.
            if (appsList.get(position).isHidden) {
                holder.iv_hidden_icon.setVisibility(View.VISIBLE);
                holder.iv_hidden_icon.setImageResource(hiddenIconRes);
            } else {
                holder.iv_hidden_icon.setVisibility(View.INVISIBLE);
            }

            if (appsList.get(position).isLocked) {
                holder.iv_locked_icon.setVisibility(View.VISIBLE);
                holder.iv_locked_icon.setImageResource(lockedIconRes);
            } else {
                holder.iv_locked_icon.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The position is read at click time rather than captured at bind time,
                    // because items may have moved since then. `NO_POSITION` (-1) fails the range
                    // check, so the tap is ignored.
                    final int pos = holder.getAbsoluteAdapterPosition();
                    if(pos >= 0 && pos < appsList.size()){
                        holder.iv_icon.startAnimation(scaleDownAnimation);


                        try {
                            // The snapshot of the app's fields is built before the branch, but
                            // only the locked branch uses it, passing it to `LockUnlockDialog`
                            // under the tag "app_pin_start_menu".
                            Attributes attr = new Attributes(appsList.get(pos).userId, appsList.get(pos).label, true,
                                    appsList.get(pos).pkg, appsList.get(pos).activityInfoName,
                                    appsList.get(pos).isHidden, appsList.get(pos).isLocked,
                                    appsList.get(pos).isCurrentUser);
                            if (appsList.get(pos).isLocked) {
                                LockUnlockDialog lp = new LockUnlockDialog(mContext, attr, pos, "app_pin_start_menu");
                                lp.showDialog();
                            } else {
                                ((MainActivity) mContext).fl_anim_view.setVisibility(View.VISIBLE);
                                // This is the tapped tile's centre in its parent's coordinates,
                                // since `getX` is relative to the parent. A tile at x = 200 with
                                // width 160 gives 280.
                                int x = ((int) v.getX()) + v.getWidth() / 2;
                                int y = ((int) v.getY()) + v.getHeight() / 2;
                                animateLauncherIcon(x, y, ((MainActivity) mContext).fl_anim_view);
                                ((MainActivity) mContext).iv_anim.getLayoutParams().height = (int) Util.convertDpToPixel(iv_width, mContext);
                                ((MainActivity) mContext).iv_anim.getLayoutParams().width = (int) Util.convertDpToPixel(iv_width, mContext);

                                ((MainActivity) mContext).iv_anim.setX(x);
                                ((MainActivity) mContext).iv_anim.setY(y);
                                // `iv_anim` first has its top-left corner placed at the tile's
                                // centre, and this call then moves it to the middle of the overlay
                                // while doubling its size.
                                animateToCenterAndScaleUp(((MainActivity) mContext).fl_anim_view, ((MainActivity) mContext).iv_anim);

                                // The same icon key is loaded into `iv_anim`, so the moving icon
                                // matches the tapped tile.
                                mPicasso.load(AppIconRequestHandler.getUri(appsList.get(pos).label +
                                                appsList.get(pos).userId + appsList.get(pos).pkg))
                                        .into(((MainActivity) mContext).iv_anim);


                                // Launch once the reveal animation has had time to play
                                ((MainActivity) mContext).iv_anim.postDelayed(new Runnable() {
                                    // `pos` here is the value captured at click time, not re-read
                                    // after the delay.
                                    @Override
                                    public void run() {
                                        ((MainActivity) mContext).listClickListener(pos);
                                        // `count` is a static field of `MainActivity`. It is
                                        // incremented in memory first, then saved under "adCount";
                                        // `apply` writes the preferences asynchronously.
                                        MainActivity.count++;
                                        ((MainActivity) mContext).editor.putInt("adCount", MainActivity.count);
                                        ((MainActivity) mContext).editor.apply();
                                    }
                                }, 200);
                            }

                        } catch (Exception e) {
                            // Any exception during the tap is only printed, and the app is not
                            // launched.
                            e.printStackTrace();
                        }
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The flag is set before the bounds check, so the scale-back still runs on
                    // release even when no popup was shown.
                    isAnimationStarted = true;
                    holder.iv_icon.startAnimation(scaleUpAnimation);
                    try {
                        int pos = holder.getAbsoluteAdapterPosition();
                        if (pos >= 0 && pos < appsList.size()) {
                            // `HashMap.get` returns null for a userId that has no entry, and that
                            // null is passed straight to `showPopup`.
                            UserHandle userHandle = userManagerHashMap.get(appsList.get(pos).userId);
                            popupWindowLongPress = Util.showPopup(mContext, appsList.get(pos), pos, holder.itemView, userHandle);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    // Returning true consumes the long press, so the click listener does not fire
                    // when the finger lifts.
                    return true;
                }
            });

            // Reverts the long-press scale-up once the finger moves away or lifts
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchMoveXY[0] = x;
                            lastTouchMoveXY[1] = y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Distance is measured from the `ACTION_DOWN` point, not from the
                            // previous move. Down at (500, 800) and a move to (525, 805) gives dx
                            // = 25 > 20, so the icon scales back.
                            if (isAnimationStarted && (Math.abs(lastTouchMoveXY[0] - x) > SCROLL_THRESHOLD ||
                                    Math.abs(lastTouchMoveXY[1] - y) > SCROLL_THRESHOLD)) {
                                holder.iv_icon.startAnimation(scaleBackAnimation);
                                isAnimationStarted = false;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (isAnimationStarted) {
                                isAnimationStarted = false;
                                holder.iv_icon.startAnimation(scaleBackAnimation);
                            }
                            break;
                    }
                    // Returning false lets the view's own handling still detect taps and long
                    // presses, and lets RecyclerView scroll.
                    return false;
                }
            });
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The tile is inflated against the parent so it gets its layout params, but it is not
        // attached, because RecyclerView attaches it itself.
        View view = mContext.getLayoutInflater().inflate(R.layout.start_apps_grid_items, viewGroup, false);

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_app_name;
        TouchSensitiveImageView iv_icon;
        ImageView iv_hidden_icon, iv_locked_icon;

        ViewHolder(View view) {
            super(view);

            iv_icon = view.findViewById(R.id.iv_icon);
            tv_app_name = view.findViewById(R.id.tv_app_name);
            iv_hidden_icon = view.findViewById(R.id.iv_hidden_icon);
            iv_locked_icon = view.findViewById(R.id.iv_locked_icon);

        }
    }

    /**
     * The stored grid option is an index into `MainActivity.iv_width_array` and must lie within
     * that array. A new width shows up only when tiles are bound again.
     */
    public void setIv_width() {
        int pos = Prefs.getAppDrawerGridPos(mContext);
        iv_width = ((MainActivity) mContext).iv_width_array[pos];

    }

    /**
     * A dark drawer pairs white text with the white badge drawables. Like `setIv_width`, this
     * affects only tiles bound after the call.
     */
    public void setTv_color() {
        if (((MainActivity) mContext).isDarkDrawer) {
            tv_color = Color.WHITE;
            hiddenIconRes = R.drawable.white_hidden_icon;
            lockedIconRes = R.drawable.white_locked_icon;
        } else {
            tv_color = Color.BLACK;
            hiddenIconRes = R.drawable.hidden_icon;
            lockedIconRes = R.drawable.locked_icon;
        }

    }
}
