/*
 * Shows a reward popup with a transparent window background. It is not cancelable, so the close
 * icon is its only way out. Reward text containing "Ad" gets " for 1 day" appended. Text
 * containing "Ad" or "spin" loses the label's compound drawables.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.mh.xiaomilauncher.R;

public class CongratsDialog {

    private final Context context;
    private final String reward_text;

    public CongratsDialog(Context context, String reward_text) {
        this.context = context;
        this.reward_text = reward_text;
    }

    /**
     * Example: "No Ad" becomes "No Ad for 1 day" with no drawable. "2 spin" keeps its text but
     * loses the drawable. Any other text keeps both. The check is case-sensitive.
     */
    public void showDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.congrats_layout, null);

        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).create();
        // getWindow can return null, so it is checked before the background is cleared.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvRewardTwo = dialogView.findViewById(R.id.tv_reward_two);

        if (reward_text.contains("Ad"))
            tvRewardTwo.setText(reward_text + " for 1 day");
        else tvRewardTwo.setText(reward_text);

        if (reward_text.contains("Ad") || reward_text.contains("spin"))
            tvRewardTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setCancelable(false);
        alertDialog.setView(dialogView);
        alertDialog.show();
    }
}
