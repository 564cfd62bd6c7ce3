/*
 * Handles clicks on a spin wheel dialog, with the branch chosen by action: 0 starts a spin, 1
 * shows a rewarded ad, and any other value dismisses the dialog. Every branch does nothing while
 * the dialog is spinning. A spin takes its context and dialog from spinRequest. It then either
 * sends a claim request or spends a stored bonus grant. Last, it rotates the wheel image through a
 * random number of 30-degree stops and hands that number to SpinAnimatorListener.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;

import java.util.Random;

public final class SpinWheelClickListener implements View.OnClickListener {
    public final byte action;
    public final SpinWheelDialog target;

    public SpinWheelClickListener(SpinWheelDialog spindialog, byte action) {
        this.action = action;
        this.target = spindialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SpinWheelDialog spinDialog = this.target;
                if (spinDialog.spinning) {
                    return;
                }

                // Without a spinRequest a click does nothing; the request's second element, not
                // target, is the dialog the spin drives.
                ContextHolder3 contextHolder3 = spinDialog.spinRequest;
                if (contextHolder3 == null) {
                    return;
                }

                Context context;
                context = (Context) contextHolder3.first;
                SpinWheelDialog spinDialog1 = (SpinWheelDialog) contextHolder3.second;
                spinDialog1.setControlsEnabled(false);
                SharedPreferences sharedPreferences;
                boolean needsClaim = false;
                // Outside a bonus spin, a claim is needed unless preferences exist and
                // extra_spin_granted is true.
                if (!spinDialog1.bonusSpin) {
                    sharedPreferences = PrefsProvider.getPreferences(context.getApplicationContext());
                    needsClaim = (sharedPreferences == null) || !sharedPreferences.getBoolean("extra_spin_granted", false);
                }

                if (needsClaim) {
                    ImageLoader.spinActive = true;
                    spinDialog1.setStatusText(context.getString(R.string.spinning));
                    ImageLoader.requestClaim(spinDialog1, context, "claim");
                } else {
                    // The bonus path spends the grant: both the dialog flag and the stored
                    // preference are cleared.
                    spinDialog1.bonusSpin = false;
                    sharedPreferences = PrefsProvider.getPreferences(context.getApplicationContext());
                    if (sharedPreferences != null) {
                        Geometry.putBoolean(sharedPreferences, "extra_spin_granted", false);
                    }
                    ImageLoader.spinActive = true;
                    ImageLoader.spinStartTime = System.currentTimeMillis();
                    spinDialog1.setStatusText(context.getString(R.string.spinning));
                }

                int random = new Random().nextInt(12);
                // This check is on the spinRequest dialog, which the earlier check on target may
                // not cover.
                if (spinDialog1.spinning) {
                    return;
                }
                spinDialog1.spinning = true;

                ((ImageView) spinDialog1.binding.hint).setVisibility(View.GONE);
                // The end angle is five turns plus 360 - 30*random; random 3 gives 1800 + 270 =
                // 2070 degrees, and random 0 gives 2160, six whole turns.
                ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) spinDialog1.binding.wheel, View.ROTATION,
                        0f, 1800f + (360f - random * 30f));
                animator.setDuration(4000L);
                animator.setInterpolator(new DecelerateInterpolator(1.5f));
                animator.addListener(new SpinAnimatorListener(spinDialog1, random));
                spinDialog1.animator = animator;
                animator.start();
                break;
            case 1:
                SpinWheelDialog spinDialog2 = this.target;
                if (spinDialog2.spinning) {
                    return;
                }

                // Unwraps ContextWrapper layers until an Activity is found; reaching a context
                // that is not a wrapper leaves activity null.
                Context ctx = spinDialog2.getContext();
                Activity activity = null;
                while (ctx instanceof ContextWrapper) {
                    if (ctx instanceof Activity) {
                        activity = (Activity) ctx;
                        break;
                    }

                    ctx = ((ContextWrapper) ctx).getBaseContext();
                }

                if (activity == null) {
                    ToastMaker.makeText(spinDialog2.getContext(), R.string.error_displaying_ad, 0).show();
                    return;
                } else if (spinDialog2.isAdLoaded()
                        && !AdUtils.canShowRewarded(activity)) {
                    ToastMaker.makeText(spinDialog2.getContext(), R.string.rewarded_unlock_unavailable, 0).show();
                } else {
                    if (spinDialog2.isAdLoaded()) {
                        RewardedAd rewardedAd;
                        rewardedAd = spinDialog2.rewardedAd;
                        // A new loader with a reward listener and an AdLoadCallback is attached to
                        // the ad's callbacks before showing.
                        final RewardedAdLoaderBuilder loader = AdUtils.createLoader(new RewardListener(), new AdLoadCallback(spinDialog2, (byte) 3));

                        rewardedAd.callbacks.loader = loader;
                        spinDialog2.rewardedAd.show(activity, new AdShowCallback(spinDialog2, (byte) 23));
                    } else {
                        // With no ad loaded yet, a load is started and the buttons are refreshed.
                        ToastMaker.makeText(spinDialog2.getContext(), R.string.ad_not_ready, 0).show();
                        spinDialog2.loadAd();
                        spinDialog2.updateButtons();
                    }
                }
                break;
            default:
                SpinWheelDialog spinDialog3 = this.target;
                // Dismissal is ignored mid-spin, so the animation can finish.
                if (!spinDialog3.spinning) {
                    spinDialog3.dismiss();
                }
                break;
        }
    }

}
