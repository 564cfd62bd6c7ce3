/*
 * Lists remove-ads offers, pairing a day count from one string array with a coin cost from another
 * at the same index. On a tap, if ads are still enabled and the coin balance covers the cost, it
 * charges the coins and starts the ads alarm for that many days. It then refreshes the host
 * activity's balance label, empties and hides its ad container, and sets RESULT_OK. Otherwise a
 * toast explains why, shown only while the activity is alive.
 */
package com.mh.xiaomilauncher.adapters.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.reward.RemoveAdsActivity;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.receivers.AdsAlarmReceiver;

public class RemoveAdsRecyclerViewAdapter extends RecyclerView.Adapter<RemoveAdsRecyclerViewAdapter.ViewHolder> {

    private final Activity context;

    /**
     * Day counts per offer; getItemCount uses this array's length, so the coin array must be at
     * least as long.
     */
    private final String[] remove_ads_array;
    /**
     * Coin cost per offer, parsed as an int when tapped; each entry must be numeric.
     */
    private final String[] remove_ad_coins_array;

    public RemoveAdsRecyclerViewAdapter(Activity context) {
        this.context = context;

        remove_ads_array = context.getResources().getStringArray(R.array.remove_ads_array);
        remove_ad_coins_array = context.getResources().getStringArray(R.array.remove_ad_coins_array);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = context.getLayoutInflater().inflate(R.layout.remove_ads_recyclerview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An entry of 3 gives the text "Remove ads for 3 day".
        holder.tv_remove_ads.setText("Remove ads for " + remove_ads_array[position] + " day");
        holder.tv_coins.setText(remove_ad_coins_array[position]);

        holder.itemView.setOnClickListener(v -> {
            // When ads are already off, no coins are spent and only the already-removed toast is
            // shown.
            if (Prefs.getIsAdEnabled(context)) {
                if (Prefs.getCoins(context) >= Integer.parseInt(remove_ad_coins_array[holder.getAbsoluteAdapterPosition()])) {
                    // The cost is passed negated, so a cost of 50 goes in as -50.
                    Prefs.setCoins(context, Integer.parseInt(remove_ad_coins_array[holder.getAbsoluteAdapterPosition()]) * -1);
                    // The day count is parsed as a long and passed with true to start the ads
                    // alarm.
                    AdsAlarmReceiver.startAlarm(context, Long.parseLong(remove_ads_array[holder.getAbsoluteAdapterPosition()]), true);
                    ((RemoveAdsActivity) context).tv_coins.setText(String.valueOf(Prefs.getCoins(context)));
                    ((RemoveAdsActivity) context).adContainer.removeAllViews();
                    ((RemoveAdsActivity) context).adContainer.setVisibility(View.GONE);
                    // Tells the calling activity that a removal was bought.
                    context.setResult(Activity.RESULT_OK);
                } else if (context != null && !context.isFinishing() && !context.isDestroyed())
                    Toast.makeText(context, context.getString(R.string.coins_not_enough), Toast.LENGTH_LONG).show();
            } else if (context != null && !context.isFinishing() && !context.isDestroyed())
                Toast.makeText(context, context.getString(R.string.ads_already_removed), Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public int getItemCount() {
        return remove_ads_array.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_remove_ads;
        private final TextView tv_coins;

        ViewHolder(View view) {
            super(view);
            tv_remove_ads = view.findViewById(R.id.tv_remove_ads);
            tv_coins = view.findViewById(R.id.tv_coins);
        }
    }
}
