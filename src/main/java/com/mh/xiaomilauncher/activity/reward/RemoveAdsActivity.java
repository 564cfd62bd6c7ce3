/*
 * Shows the screen where coins can be spent: the options come from RemoveAdsRecyclerViewAdapter,
 * and the stored coin balance is shown alongside. It opens and closes with a circular animation
 * centred on the "x" and "y" intent extras, and the back gesture and the back icon close it the
 * same way. The wheel screen starts it with request code 40 and reloads its coin count when it
 * returns RESULT_OK.
 */
package com.mh.xiaomilauncher.activity.reward;

import com.mh.xiaomilauncher.databinding.RemoveAdsLayoutBinding;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.adapters.reward.RemoveAdsRecyclerViewAdapter;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.AppUtils;

public class RemoveAdsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public, and assigned only in onCreate after the adapter is built, so it is still null while
     * the adapter's constructor runs.
     */
    public TextView tv_coins;
    public LinearLayout adContainer;
    private RemoveAdsLayoutBinding binding;
    private int cx;
    private int cy;
    private Activity mContext;

    // Keeps the banner container hidden
    private void displayBanner(LinearLayout adContainer) {
        adContainer.setVisibility(View.GONE);
    }

    // OnBackPressedCallback Listens for back action
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Same close path as the back icon in onClick. cx and cy are read in onCreate before
            // this callback is registered, so the conceal animation shrinks towards the launch
            // point.
            AppUtils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            AppUtils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RemoveAdsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.launcher_settings_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Defaults of 50 and 1400 apply when the caller passes no touch point.
        cx = getIntent().getIntExtra("x", 50);
        cy = getIntent().getIntExtra("y", 1400);

        AppUtils.openWithCircularReveal(binding.getRoot(), cx, cy);
        // set callback for back button
        getOnBackPressedDispatcher().addCallback(this, callback);

        // The adapter receives this activity before tv_coins and adContainer are looked up below.
        RemoveAdsRecyclerViewAdapter removeAdsAdapter = new RemoveAdsRecyclerViewAdapter(this);

        RecyclerView recyclerView = findViewById(R.id.rv_remove_ads);
        recyclerView.setHasFixedSize(true);
        // Spacing between list items comes from R.dimen.medium_margin, and the LinearLayoutManager
        // stacks them vertically.
        recyclerView.addItemDecoration(new com.mh.xiaomilauncher.decorations.ItemOffsetDecoration(this, R.dimen.medium_margin));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(removeAdsAdapter);

        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_coins = findViewById(R.id.tv_coins);
        tv_coins.setText(String.valueOf(Prefs.getCoins(this)));
        adContainer = findViewById(R.id.adContainer);

        // Either branch leaves the container hidden, as displayBanner also sets it to GONE.
        if (!MainActivity.isAdRemoved && Prefs.getIsAdEnabled(this)) {
            displayBanner(adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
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
}
