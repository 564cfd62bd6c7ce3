/*
 * Two-page horizontal pager over its first two children, driven by pagePosition, where 0 shows
 * child 0 and 1 shows child 1. The intercept and touch handlers turn a mostly horizontal drag into
 * position changes. On release, animateToPage flings or snaps to a page. setPage switches pages
 * from code; its immediate path reports the page to the host's MainActivity, logging the change
 * and loading notifications for page 1. The host is cast without a check to a PanelHostAdapter
 * whose owner is a MainActivity.
 */
package com.mh.xiaomilauncher.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.mh.xiaomilauncher.activity.MainActivity;

import unnamed.Analytics;
import unnamed.AnimatorEndRelay;
import unnamed.AnimatorUpdateRelay;
import unnamed.InterpolatorHolder;
import unnamed.PanelHost;
import unnamed.PanelHostAdapter;

public final class PanelPages extends FrameLayout {

    public static final int INITIAL_PAGE = 0;

    public PanelHost host;

    /**
     * Rests at 0 or 1 and can reach -0.08 to 1.08 while dragged. It starts at 1, matching
     * currentPage.
     */
    public float pagePosition = 1F;
    public int currentPage = 1;
    public final int touchSlop;
    /**
     * 500 dp per second in pixels, matching velocities computed per 1000 ms; at density 3 this is
     * 1500 px/s.
     */
    public final float flingThreshold;
    /**
     * verticalDrag means the current gesture can no longer become a page drag. It is also set when
     * the touch starts in a blocked area.
     */
    public boolean locked, verticalDrag, dragging;
    public float downX, downY, lastX;
    public ValueAnimator pageAnimator;
    public VelocityTracker velocityTracker;
    /**
     * Extra alpha factor and vertical shift that setPosition applies to both pages.
     */
    public float pageAlpha = 1f, pageOffsetY;
    public float downRawY;

    public PanelPages( Context context ) {
        this(context, null);
    }

    public PanelPages( Context context, AttributeSet as ) {
        super(context, as);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        flingThreshold = context.getResources().getDisplayMetrics().density * 500F;
    }

    private void setPosition( float position ) {
        // Stored even when a child is missing, so onLayout can apply it later.
        pagePosition = position;

        View p0 = getChildAt(0), p1 = getChildAt(1);
        int width = getWidth();
        if( p0 == null || p1 == null )
            return;

        // Translation uses the raw position, so overscroll moves the pages, while alpha uses the
        // clamped value. At 0.5 on a 1000 px width, child 0 sits at -500, child 1 sits at +500,
        // and both have alpha 0.75 times pageAlpha.
        float clamped = Math.max(0F, Math.min(1F, position));
        p0.setTranslationX(-width * position);
        p1.setTranslationX(width * (1F - position));
        p0.setAlpha((1F - 0.5F * clamped) * pageAlpha);
        p1.setAlpha((0.5F + 0.5F * clamped) * pageAlpha);
        p0.setTranslationY(pageOffsetY);
        p1.setTranslationY(pageOffsetY);
        // A page that is fully off screen is hidden.
        p0.setVisibility(position >= 1F ? INVISIBLE : VISIBLE);
        p1.setVisibility(position <= 0 ? INVISIBLE : VISIBLE);
    }

    public final void setAlphaAndOffset( float alpha, float offset ) {
        if( pageAlpha == alpha && pageOffsetY == offset )
            return;
        pageAlpha = alpha;
        pageOffsetY = offset;
        setPosition(pagePosition);
    }

    public final void setPage( int page, boolean animated ) {
        // Any page other than 0 is treated as 1.
        page = page == 0 ? 0 : 1;
        currentPage = page;

        // A running animation is dropped so it cannot move the pages after this call.
        if( pageAnimator != null ) {
            pageAnimator.cancel();
            pageAnimator = null;
        }

        // Without animation, or before the first layout (width 0), the position jumps at once.
        if( !animated || getWidth() == 0 ) {
            setPosition(page);
            if( host != null ) {
                MainActivity activity = (MainActivity) ((PanelHostAdapter) host).owner;
                int lastPage = activity.lastPanelPage;
                // A lastPanelPage of -1 turns reporting off. Otherwise only a real change is
                // logged and remembered.
                if( lastPage != -1 && page != lastPage ) {
                    activity.lastPanelPage = page;
                    Analytics.logEvent(page == 0 ? "notification_panel" : "control_center");
                }
                if( page == 1 ) {
                    ControlCenter notificationCenter = activity.controlCenter;
                    if( notificationCenter != null )
                        notificationCenter.loadNotifications();
                }
            }
            return;
        }

        // Zero velocity selects the standard interpolator. This path skips the reporting above.
        animateToPage(0F, page);
    }

    /**
     * Horizontal travel past the touch slop and more than 1.5 times the vertical travel starts a
     * drag; vertical travel past the slop rules dragging out for the rest of the gesture. With a
     * slop of 24, dx 30 and dy 15 start a drag, while dx 30 and dy 25 mark the gesture vertical.
     */
    public final boolean shouldStartDrag( MotionEvent event ) {

        if( verticalDrag )
            return false;

        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if( Math.abs(dx) > touchSlop && Math.abs(dx) > 1.5F * Math.abs(dy) ) {
            dragging = true;
            lastX = event.getX();
            // Velocity tracking begins at the drag start, and the parent is told to stop
            // intercepting this gesture.
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
            ViewParent parent = getParent();
            if( parent != null )
                parent.requestDisallowInterceptTouchEvent(true);
            return true;
        } else if( Math.abs(dy) > touchSlop ) {
            verticalDrag = true;
        }

        return false;
    }

    public float getDownRawY() {
        return downRawY;
    }

    public int getPage() {
        return currentPage;
    }

    @Override
    public final boolean onInterceptTouchEvent( MotionEvent event ) {
        switch( event.getActionMasked() ) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = event.getX();
                downY = event.getY();
                downRawY = event.getRawY();
                lastX = downX;

                // Horizontal paging is blocked while locked or when the host reserves the touched area.
                boolean blocked = true;
                if( !locked ) {
                    if( host == null ) {
                        blocked = false;
                    } else {
                        MainActivity activity = (MainActivity) ((PanelHostAdapter) host).owner;
                        if( !activity.panelPagingDisabled ) {
                            blocked = false;
                            ViewGroup group = activity.panelTouchGroup;
                            // Inside panelTouchGroup, only a touch on one of its children blocks
                            // paging; its empty space still pages.
                            if( MainActivity.isTouchInside(group, event) ) {
                                for( int i = 0; i < group.getChildCount(); i++ ) {
                                    if( MainActivity.isTouchInside(group.getChildAt(i), event) ) {
                                        blocked = true;
                                        break;
                                    }
                                }
                            }
                            if( !blocked && (MainActivity.isTouchInside(activity.panelTouchView, event) || activity.isPanelTouchReserved(event)) )
                                blocked = true;
                        }
                    }
                }
                // A blocked gesture is marked vertical, so shouldStartDrag rejects it from the
                // start.
                verticalDrag = blocked;

                // A down during a settle animation takes the pages over at once, from wherever
                // they are.
                if( pageAnimator != null && pageAnimator.isRunning() ) {
                    pageAnimator.cancel();
                    pageAnimator = null;
                    dragging = true;
                    lastX = event.getX();
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                    ViewParent parent = getParent();
                    if( parent != null )
                        parent.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if( !dragging && !shouldStartDrag(event) )
                    return false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                verticalDrag = true;// cancel horizontal scrolling if there are multiple fingers
                break;
        }
        // Intercepts only once a drag has started, taking the remaining events away from the
        // children.
        return dragging;
    }

    @Override
    public final void onLayout( boolean changed, int left, int top, int right, int bottom ) {
        super.onLayout(changed, left, top, right, bottom);
        // The width may have changed, so translations are recomputed from the stored position.
        setPosition(pagePosition);
    }

    @Override
    public final boolean onTouchEvent( MotionEvent event ) {

        // Events arrive here only when no child took them. Returning true keeps the gesture
        // coming, so a later move can still start a drag.
        if( !dragging ) {
            if( event.getActionMasked() == MotionEvent.ACTION_MOVE && shouldStartDrag(event) ) {
                // The drag takes over, so the default handling gets a cancel instead.
                MotionEvent cancelEvent = MotionEvent.obtain(event);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
                return true;
            }
            super.onTouchEvent(event);
            return true;
        }

        if( velocityTracker != null )
            velocityTracker.addMovement(event);

        switch( event.getActionMasked() ) {
            default:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                int width = Math.max(1, getWidth());
                float current = pagePosition;
                float eventX = event.getX();
                // Moving the finger right lowers the position: on a 1000 px width, position 1 with
                // 100 px of travel gives 0.9. Outside 0..1 the same 100 px moves the position only
                // 0.025.
                float easedX = current - (eventX - lastX) / width;
                // Past either end the drag is damped to a quarter.
                if( easedX < 0F || easedX > 1F )
                    easedX = current - (eventX - lastX) * 0.25F / width;
                // Hard stop at 8% overscroll on either side.
                float clampedX = Math.max(-0.08F, Math.min(1.08F, easedX));
                lastX = eventX;
                setPosition(clampedX);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float velocityX = 0;
                // Velocity is read only on up, so a cancel settles by position alone.
                if( velocityTracker != null && event.getActionMasked() == MotionEvent.ACTION_UP ) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = velocityTracker.getXVelocity();
                }
                if( velocityTracker != null ) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;

                int target;
                // A fast fling decides by direction, with a leftward fling going to page 1.
                // Otherwise whichever page is nearer wins, with 0.5 going to page 1.
                if( Math.abs(velocityX) > flingThreshold ) {
                    target = velocityX < 0F ? 1 : 0;
                } else {
                    target = pagePosition >= 0.5F ? 1 : 0;
                }
                currentPage = target;
                // Velocity is converted to pages per second with the sign of position. For
                // example, -3000 px/s on 1000 px gives 3, which is above 1.5, so the decelerate
                // interpolator is used.
                animateToPage(-velocityX / Math.max(1, getWidth()), target);
                break;
        }
        return true;
    }

    public final void animateToPage( float velocityX, int target ) {
        float distance = Math.abs(target - pagePosition);
        // 380 ms for a full page, scaled by distance and kept within 160 to 380 ms; 0.3 pages
        // gives 114 ms, which is raised to 160.
        long duration = Math.max(160L, Math.min(380L, Math.round(380F * distance)));
        pageAnimator = ValueAnimator.ofFloat(pagePosition, target);
        pageAnimator.setDuration(duration);
        pageAnimator.setInterpolator(Math.abs(velocityX) > 1.5F
                ? InterpolatorHolder.decelerate
                : InterpolatorHolder.standard);
        pageAnimator.addUpdateListener(new AnimatorUpdateRelay(this, (byte) 8));
        pageAnimator.addListener(new AnimatorEndRelay(this, target, (byte) 1));

        pageAnimator.start();
    }

    /**
     * Applies the animator's current value as the page position.
     */
    public final void onAnimationFrame( ValueAnimator animator ) {
        setPosition((float) animator.getAnimatedValue());
    }

    /**
     * Gives code outside the class access to the private setPosition.
     */
    public static void applyPosition( PanelPages panel, float position ) {
        panel.setPosition(position);
    }

    /**
     * Read only on the next down, so a gesture already under way is unaffected.
     */
    public void setLocked( boolean lock ) {
        this.locked = lock;
    }

    public void setHost( PanelHost host ) {
        this.host = host;
    }
}
