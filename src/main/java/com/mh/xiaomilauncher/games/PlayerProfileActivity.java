package com.mh.xiaomilauncher.games;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import unnamed.ApiException;
import unnamed.BaseActivity;
import unnamed.GameUi;
import unnamed.Leaderboard;

/**
 * The player's games-server profile: the name shown on leaderboards. Saving registers the player
 * (the server returns the session token) and marks the prefs "leaderboard" as "named"; opened with
 * "before_submit" it returns RESULT_OK so the waiting score is sent.
 */
public final class PlayerProfileActivity extends BaseActivity {
    public static final ExecutorService EXECUTOR = Leaderboard.executor;
    public EditText nameInput;
    public TextView saveButton;
    public boolean busy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = GameUi.dp(16, this);
        column.setPadding(pad, pad, pad, pad);
        TextView title = GameUi.label(this, 22, R.color.tg_text_primary, true);
        title.setText(R.string.lb_profile);
        column.addView(title);
        nameInput = new EditText(this);
        nameInput.setHint(R.string.lb_name_hint);
        nameInput.setSingleLine(true);
        nameInput.setText(Leaderboard.prefs(this).getString("name", ""));
        column.addView(nameInput);
        saveButton = GameUi.primaryButton(this, getString(R.string.lb_save));
        saveButton.setOnClickListener(v -> save());
        column.addView(saveButton);
        setContentView(column);
    }

    /** An empty name is refused; otherwise it is sent, and stored once the server took it. */
    public void save() {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty() || busy) return;
        busy = true;
        Context app = getApplicationContext();
        Leaderboard.runAsync(result -> {
            busy = false;
            if (isFinishing()) return;
            if (result instanceof Exception) {
                showMessage(LeaderboardActivity.errorMessage(this, result instanceof ApiException ? ((ApiException) result).code : "network"));
                return;
            }
            JSONObject answer = (JSONObject) result;
            Leaderboard.prefs(this).edit().putString("name", name).putBoolean("named", true)
                    .putString("token", answer.optString("token", Leaderboard.prefs(this).getString("token", null))).apply();
            showMessage(getString(R.string.lb_saved));
            setResult(RESULT_OK);
            finish();
        }, () -> Leaderboard.request(app, "POST", "/profile", new JSONObject().put("name", name)));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
