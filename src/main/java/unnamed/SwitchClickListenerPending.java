package unnamed;

// Cases 0 to 28 of SwitchClickListener.onClick, kept verbatim but out of the build (on the exclusion list):
// click lambdas of other areas (games, tools, dock, home) that need classes still missing. Moved so that the
// ThemesActivity case (default) can build; bring a case back once it compiles. 6, 14, 15, 17, 18, 22, 23, 24, 26 went back (gamesP3), 20 (pendC).

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.games.BadgesActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.util.List;

final class SwitchClickListenerPending {
    public byte type;
    public Object target;

    public final void onClick(View view) {
        boolean checked = false;
        switch (this.type) {
            case 11:
                GameActivity gameActivity = (GameActivity) ((HostHolder) this.target).host;
                // The order of checks matters. An active challenge session reopens its challenge.
                // A run in progress or an empty submission list falls back to the plain menu. Only
                // otherwise is the three-row menu built.
                if (gameActivity.challengeSession != null) {
                    gameActivity.overlayView.dismiss();
                    ChallengesActivity.open(gameActivity, gameActivity.challengeSession.id, false);
                    return;
                } else if (gameActivity.gameView.currentRun != null || SubmissionStore.getSubmissions(gameActivity, gameActivity.game).isEmpty()) {
                    gameActivity.overlayView.dismiss();
                    gameActivity.handleMenuFallback();
                    return;
                } else {
                    OptionsPanel optionsPanel = gameActivity.overlayView;
                    String string = gameActivity.getString(R.string.lb_title);
                    // In each item, first is the icon, second the title and third the hint, as
                    // read below. The RetryAction types 1, 2 and 3 follow the row order.
                    BooleanExpression[] menuItems = {new BooleanExpression(R.drawable.ic_leaderboard, gameActivity.getString(R.string.lb_title), gameActivity.getString(R.string.games_menu_board_hint), new RetryAction(gameActivity, (byte) 1)), new BooleanExpression(R.drawable.ic_game_versus, gameActivity.getString(R.string.chl_friends), gameActivity.getString(R.string.games_menu_friends_hint), new RetryAction(gameActivity, (byte) 2)), new BooleanExpression(R.drawable.ic_game_challenges, gameActivity.getString(R.string.chl_title), gameActivity.getString(R.string.games_menu_challenges_hint), new RetryAction(gameActivity, (byte) 3))};
                    ViewGroup viewGroup = optionsPanel.itemsContainer;
                    // Rows from an earlier showing are dropped before the new ones are added.
                    viewGroup.removeAllViews();
                    for (int i5 = 0; i5 < 3; i5++) {
                        BooleanExpression booleanExpression = menuItems[i5];
                        LinearLayout linearLayout = new LinearLayout(optionsPanel.getContext());
                        linearLayout.setOrientation(1);
                        TextView title = optionsPanel.createTextView(15.0f, optionsPanel.primaryTextColor(), true);
                        title.setText((String) booleanExpression.second);
                        linearLayout.addView(title);
                        TextView subtitle = optionsPanel.createTextView(12.0f, optionsPanel.secondaryTextColor(), false);
                        subtitle.setText((String) booleanExpression.third);
                        linearLayout.addView(subtitle);
                        View row = optionsPanel.createRow(linearLayout, optionsPanel.tintedDrawable(R.drawable.ic_game_chevron, optionsPanel.secondaryTextColor()), booleanExpression.first);
                        row.setOnClickListener(new ClickActionListener(optionsPanel, booleanExpression, (byte) 17));
                        // rowLayoutParams gets true for every row after the first.
                        viewGroup.addView(row, optionsPanel.rowLayoutParams(i5 > 0));
                    }
                    optionsPanel.show(string, true);
                    return;
                }
        }
    }
}
