/*
 * Shows the check-in streak as a four-column grid, one cell per entry of
 * RewardsManager.CHECKIN_COINS, above the coin balance read from Prefs. Every bind asks
 * RewardsManager for the current day and whether today can still be claimed, so refreshState
 * redraws all cells through notifyDataSetChanged. A tap claims only the current day and only once
 * a day; the claiming flag stops a second claim while the badge animation runs. Coming back from
 * RemoveAdsActivity (request 40) refreshes the balance and cells.
 */
package com.mh.xiaomilauncher.activity;

import unnamed.BackgroundTask2;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.reward.RemoveAdsActivity;
import com.mh.xiaomilauncher.databinding.DailyBonusLayoutBinding;
import com.mh.xiaomilauncher.databinding.DailyBonusRecyclerviewItemBinding;
import com.mh.xiaomilauncher.dialogs.CongratsDialog;
import com.mh.xiaomilauncher.util.Prefs;

import unnamed.RewardsManager;

/**
 * Daily check-in: one row per streak day with its coins. Tapping today's day claims it once a day
 * (RewardsManager keeps the streak); the coins can be redeemed to remove ads.
 */
public class DailyCheckinActivity extends AppCompatActivity {

    /**
     * The grid's cell count follows the coin table, so the table's length sets the streak length.
     */
    public static final int DAY_COUNT = RewardsManager.CHECKIN_COINS.length;
    public static final int DEFAULT_FLAG = 0;

    /**
     * True from a claim until its badge animation ends, so taps in between are ignored.
     */
    public boolean claiming;
    private DailyBonusLayoutBinding binding;
    private final DayAdapter adapter = new DayAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DailyBonusLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Ads are not shown on this screen.
        binding.adContainer.setVisibility(View.GONE);
        binding.rvRewards.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvRewards.setAdapter(adapter);
        binding.ivBack.setOnClickListener(v -> finish());
        // Request code 40 is the one onActivityResult checks.
        binding.llRedeemCoins.setOnClickListener(v -> startActivityForResult(new Intent(this, RemoveAdsActivity.class), 40));
        refreshState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on any result code, since the balance may have changed either way.
        if (requestCode == 40) refreshState();
    }

    public void refreshState() {
        binding.tvCoins.setText(String.valueOf(Prefs.getCoins(this)));
        adapter.notifyDataSetChanged();
    }

    private void claim(int day, DailyBonusRecyclerviewItemBinding item) {
        // The order matters: a tap during a claim does nothing, then a tap on any day after
        // today's claim shows the toast, and only then is a tap on a day other than today ignored
        // without a word.
        if (claiming) return;
        if (!RewardsManager.canClaimToday(this)) {
            Toast.makeText(this, "You already claimed today's bonus. Come back tomorrow!", Toast.LENGTH_LONG).show();
            return;
        }
        if (day != RewardsManager.currentDay(this)) return;
        claiming = true;
        // The coins this claim awarded, shown in the congrats dialog.
        int coins = RewardsManager.claim(this);
        new CongratsDialog(this, String.valueOf(coins)).showDialog();
        // The day's badge turns to the streak look; its end (SwitchRunnable 21) ends the claim and refreshes.
        new BackgroundTask2(this, item.ivDailyBonus, item.tvDailyBonusName, (ViewGroup) item.getRoot(), (byte) 2).run();
    }

    private class DayAdapter extends RecyclerView.Adapter<DayAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DailyBonusRecyclerviewItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            int today = RewardsManager.currentDay(DailyCheckinActivity.this);
            boolean claimable = RewardsManager.canClaimToday(DailyCheckinActivity.this);
            // Position 0 shows "Day 1" over the first entry of the coin table.
            holder.binding.tvDailyBonusName.setText("Day " + (position + 1) + "\n" + RewardsManager.CHECKIN_COINS[position]);
            // Days already claimed in this streak are dimmed; today's open day carries the streak icon.
            boolean claimed = position < today || (position == today && !claimable);
            // Worked example: today 2 and still claimable dims days 0 and 1 and gives day 2 the
            // streak icon; once day 2 is claimed (not claimable) it is dimmed too and shows the
            // coin icon.
            holder.itemView.setAlpha(claimed ? 0.5f : 1f);
            holder.binding.ivDailyBonus.setImageResource(position == today && claimable ? R.drawable.streak_active : R.drawable.wheel_coin_icon);
            // The position is read when the tap happens, not when the cell was bound, so a cell
            // reused for another day claims the right one.
            holder.itemView.setOnClickListener(v -> claim(holder.getAbsoluteAdapterPosition(), holder.binding));
        }

        @Override
        public int getItemCount() {
            return DAY_COUNT;
        }

        class Holder extends RecyclerView.ViewHolder {
            /**
             * The cell's views, handed to claim so the badge animation runs on this cell.
             */
            final DailyBonusRecyclerviewItemBinding binding;

            Holder(DailyBonusRecyclerviewItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
