/*
 * Shows a daily prize wheel that awards coins or an ad-free prize, and offers a rewarded video
 * that unlocks another spin once the day's spin is used. onCreate builds the wheel from two
 * parallel resource arrays, reads the stored spin date through checkSpunToday, and wires the spin,
 * redeem and back controls. isSpunToday is the shared gate: tapping spin either starts the wheel
 * or, when the flag is set, goes through showAlertDialog, which starts a five-second timeout and
 * loads the rewarded ad. Earning the reward clears the stored date and the flag; the wheel's
 * selection listener records the date again and sets the flag. Leaving goes through setResult,
 * which reports RESULT_OK only after coins changed.
 */
package com.mh.xiaomilauncher.activity.reward;

import com.mh.xiaomilauncher.databinding.WheelLayoutBinding;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.CongratsDialog;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.receivers.AdsAlarmReceiver;
import com.mh.xiaomilauncher.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class LuckyWheelActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = LuckyWheelActivity.class.getName();
    private CountDownTimer adCountDownTimer;
    /**
     * Set once a coin prize is stored, so setResult can tell the caller with RESULT_OK that the
     * coin count changed.
     */
    private boolean updateCoins = false;
    /**
     * Starts true so spinning stays blocked until checkSpunToday reads the stored date in
     * onCreate; after that, both the spin button and the selection listener read it.
     */
    private boolean isSpunToday = true;
    private LinearLayout adContainer;
    private TextView tv_spin;
    private TextView tv_coins;
    private RewardedAd mRewardedAd;
    private ProgressDialog pd_progressDialog;
    private LuckyWheelView luckyWheelView;
    private WheelLayoutBinding binding;
    private Activity mContext;
    /**
     * Centre of the circular reveal, read from the "x" and "y" intent extras; the same point is
     * reused for the conceal animation on exit.
     */
    private int cx;
    private int cy;

    /**
     * An empty stored date, which the reward flow writes after an ad, counts as not spun. A stored
     * date for which AppUtils.checkIfNewDay returns false counts as spun, and the button becomes
     * the watch-ad action. The else branch does not reset the label, so onUserEarnedReward
     * restores it itself.
     */
    private void checkSpunToday() {
        String prevDate = Prefs.getWheelSpinDate(mContext);
        if(!prevDate.isEmpty() && !AppUtils.checkIfNewDay(prevDate)) {
            isSpunToday = true;
            tv_spin.setText(getString(R.string.watch_ad));
            tv_spin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ads_icon, 0,0, 0);
        } else {
            isSpunToday = false;
        }
    }

    // Keeps the banner container hidden
    private void displayBanner() {
        adContainer.setVisibility(View.GONE);
    }
    // OnBackPressedCallback Listens for back action
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            setResult();
        }
    };

    /**
     * Both the back gesture and the back icon lead here. RESULT_OK is set only when a coin prize
     * was won; otherwise the result stays at its default. The activity then closes through the
     * conceal animation around the launch point.
     */
    private void setResult() {
        if(updateCoins) {
            setResult(RESULT_OK);
        }
        AppUtils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 40 is the request code onClick uses to start RemoveAdsActivity; on RESULT_OK the coin
        // count is reloaded from Prefs, since redeeming there may have changed it.
        if (requestCode == 40 && resultCode == RESULT_OK) {
            adContainer.removeAllViews();
            tv_coins.setText(String.valueOf(Prefs.getCoins(mContext)));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            setResult();
        } else if (id == R.id.ll_spin) {
            // The spin date is written before the wheel starts, so the spin is recorded even if
            // the wheel never reports a result. isSpunToday stays false here so the selection
            // listener still awards the prize when the wheel stops.
            if(!isSpunToday) {
                Prefs.setWheelSpinDate(mContext, AppUtils.getCurrentTime(false));
                luckyWheelView.startLuckyWheelWithRandomTarget();
            } else {
                // Once the free spin is used, the button instead loads and shows a rewarded ad
                // that can grant another one.
                showAlertDialog();
            }
        } else if (id == R.id.tv_redeem_coins) {
            startActivityForResult(new Intent(this, RemoveAdsActivity.class), 40);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WheelLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.launcher_settings_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Defaults of 50 and 1400 are used when the launching intent carries no touch point.
        cx = getIntent().getIntExtra("x", 50);
        cy = getIntent().getIntExtra("y", 1400);

        AppUtils.openWithCircularReveal(binding.getRoot(), cx, cy);
        // set callback for back button
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Progress Dialog
        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading Rewarded Ad");

        // Five-second timeout with an unused half-second tick. If the ad has not loaded by then,
        // onFinish closes the progress dialog with the "not available" toast. onAdLoaded and
        // dismissAdDialog both cancel it.
        adCountDownTimer = new CountDownTimer(5000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                dismissAdDialog(true);
            }
        };

        tv_spin = findViewById(R.id.tv_spin);
        tv_coins = findViewById(R.id.tv_coins);
        tv_coins.setText(String.valueOf(Prefs.getCoins(this)));

        luckyWheelView = findViewById(R.id.luckyWheel);
        adContainer = findViewById(R.id.adContainer);

        // Both branches leave the banner container hidden, because displayBanner also sets it to
        // GONE.
        if (!MainActivity.isAdRemoved && Prefs.getIsAdEnabled(mContext)) {
            displayBanner();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        List<LuckyItem> wheel_items = new ArrayList<>();
        String[] wheel_colors = getResources().getStringArray(R.array.wheel_colors);
        String[] wheel_values = getResources().getStringArray(R.array.wheel_text);

        // Builds one sector per colour. wheel_text must have at least as many entries as
        // wheel_colors, in the same order, because both use the same index. Labels containing "Ad"
        // get no coin icon and mark the ad-free prize. Colours are stored without the hash, so
        // "FF8800" becomes "#FF8800" before parsing.
        for (int i = 0; i < wheel_colors.length; i++) {
            LuckyItem luckyItem = new LuckyItem();
            luckyItem.topText = wheel_values[i];
            if(!luckyItem.topText.contains("Ad")) {
                luckyItem.icon = R.drawable.wheel_coin_icon;
            }
            luckyItem.color = Color.parseColor("#" + wheel_colors[i]);
            wheel_items.add(luckyItem);
        }
        //////////////////////// set sector & label ////////////////////////
        luckyWheelView.setData(wheel_items);
        //////////////////////// set number of round ////////////////////////
        luckyWheelView.setRound(4);

        checkSpunToday();

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                if(!isSpunToday) {
                    LuckyItem selectedItem = wheel_items.get(index);
                    // The ad-free prize turns ads off in Prefs, schedules AdsAlarmReceiver with 1L
                    // and clears the container. Any other label is parsed as an integer and passed
                    // to Prefs.setCoins, so a non-numeric label without "Ad" throws
                    // NumberFormatException.
                    if(selectedItem.topText.contains("Ad")) {
                        AdsAlarmReceiver.startAlarm(mContext, 1L, false);
                        Prefs.setIsAdEnabled(mContext, false);
                        adContainer.removeAllViews();
                    } else {
                        updateCoins = true;
                        Prefs.setCoins(mContext, Integer.parseInt(selectedItem.topText));
                    }

                    new CongratsDialog(mContext, selectedItem.topText).showDialog();
                    // Recording the date and re-running checkSpunToday sets isSpunToday and
                    // switches the button to the watch-ad action, so the next tap goes to the
                    // rewarded ad.
                    Prefs.setWheelSpinDate(mContext, AppUtils.getCurrentTime(false));
                    checkSpunToday();
                    tv_coins.setText(String.valueOf(Prefs.getCoins(mContext)));
                } else {
                    // Skips the toast when the activity is already finishing or destroyed.
                    if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                        Toast.makeText(mContext,"You already earned today!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        findViewById(R.id.tv_redeem_coins).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_spin).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showAlertDialog(){
        // The timer starts before the dialog and the load, so a load that never calls back still
        // ends the dialog after five seconds. Exceptions from showing the dialog or starting the
        // load are only printed.
        adCountDownTimer.start();

        if (!isFinishing()) {
            try {
                pd_progressDialog.show();
                showRewardedAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single exit for the loading dialog. The timeout and load or show failures pass true; a
     * successfully shown ad passes false. The toast appears only while the dialog is still
     * showing, so a later call after it closed does nothing visible.
     */
    private void dismissAdDialog(boolean show_message) {
        try {
            adCountDownTimer.cancel();
            if (pd_progressDialog != null && pd_progressDialog.isShowing() && !isFinishing()) {
                pd_progressDialog.dismiss();
                if(show_message && mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                    Toast.makeText(mContext, "The rewarded ad isn't available yet.", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRewardedAd() {
        // Each call requests a fresh ad. mRewardedAd holds it until loading fails, showing fails
        // or the ad is dismissed, and then it is set back to null.
        RewardedAd.load(mContext, getString(R.string.rewarded_ad_id),
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null;
                        dismissAdDialog(true);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // A load that arrives after the timeout has already closed the dialog is
                        // stored but not shown.
                        if (pd_progressDialog != null && pd_progressDialog.isShowing()) {
                            adCountDownTimer.cancel();
                            if (mRewardedAd != null) {
                                mRewardedAd.show(mContext, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                        Log.d(TAG, "The user earned the reward.");
                                        // Clearing the spin date makes checkSpunToday treat the
                                        // day as unspun. The button and the flag are also reset
                                        // directly, so the next tap spins the wheel.
                                        Prefs.setWheelSpinDate(mContext, "");
                                        new CongratsDialog(mContext, "1 spin today").showDialog();
                                        tv_spin.setText(getString(R.string.spin));
                                        tv_spin.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
                                        isSpunToday = false;
                                    }
                                });
                            }
                        }
                        Log.d(TAG, "Ad was loaded.");
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "Ad was shown.");
                                // The ad is on screen, so the dialog closes without the failure
                                // toast.
                                dismissAdDialog(false);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                mRewardedAd = null;
                                dismissAdDialog(true);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Ad was dismissed.");
                                mRewardedAd = null;
                            }
                        });
                    }
                });
    }
}
