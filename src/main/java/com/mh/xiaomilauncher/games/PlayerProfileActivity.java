package com.mh.xiaomilauncher.games;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import unnamed.ApiTask;
import unnamed.BaseActivity;
import unnamed.GameUi;
import unnamed.Leaderboard;
import unnamed.LeaderboardEntry;
import unnamed.LeaderboardResultCallback;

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
    /** An avatar pick is sent once per screen (ClickDispatcher 10). */
    public boolean loadRequested;
    /** Avatars to pick (LeaderboardResultCallback's list kind); the header shows only with entries. */
    public TextView avatarHeader;
    public GridLayout avatarGrid;
    public TextView deleteButton;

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
        // A player with a session: the profile as the server has it, and deleting it.
        if (Leaderboard.prefs(this).getString("token", null) != null) {
            deleteButton = GameUi.secondaryButton(this, getString(R.string.lb_delete));
            deleteButton.setOnClickListener(v -> delete());
            column.addView(deleteButton);
            busy = true;
            Leaderboard.request(new LeaderboardResultCallback(this, (byte) 2), new ApiTask(getApplicationContext(), (byte) 9));
        }
        avatarHeader = GameUi.label(this, 15, R.color.tg_text_primary, true);
        avatarHeader.setText(R.string.lb_profile);
        avatarHeader.setVisibility(View.GONE);
        column.addView(avatarHeader);
        avatarGrid = new GridLayout(this);
        avatarGrid.setColumnCount(5);
        column.addView(avatarGrid);
        setContentView(column);
    }

    /** An empty name is refused; otherwise it is sent, and stored once the server took it. */
    public void save() {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty() || busy) return;
        busy = true;
        saveButton.setAlpha(0.6F);
        Context app = getApplicationContext();
        // The server's answer is stored on the worker; LeaderboardResultCallback kind 1 shows it.
        Leaderboard.request(new LeaderboardResultCallback(this, (byte) 1), () -> {
            JSONObject answer = Leaderboard.request(app, "POST", "/profile", new JSONObject().put("name", name));
            Leaderboard.prefs(app).edit().putString("name", name).putBoolean("named", true)
                    .putString("token", answer.optString("token", Leaderboard.prefs(app).getString("token", null))).apply();
            return LeaderboardEntry.parse(answer);
        });
    }

    /** Deletes the player's profile on the server and the session here (LeaderboardResultCallback kind 3). */
    public void delete() {
        if (busy) return;
        busy = true;
        Leaderboard.request(new LeaderboardResultCallback(this, (byte) 3), new ApiTask(getApplicationContext(), (byte) 7));
    }

    public void showProfile(LeaderboardEntry entry) {
        nameInput.setText(entry.name);
    }

    public int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The picked photo's bytes, read on EXECUTOR (DeferredTaskRunner 3); DeferredTaskRunner 2 then
     * uploads them on the main thread, or, given null (unreadable), says the photo cannot be used.
     */
    public void handlePhotoUri(android.net.Uri uri) {
        byte[] bytes = null;
        try (java.io.InputStream in = getContentResolver().openInputStream(uri)) {
            if (in != null) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                bytes = out.toByteArray();
            }
        } catch (java.io.IOException | SecurityException e) {
            bytes = null;
        }
        runOnUiThread(new unnamed.DeferredTaskRunner(this, bytes, (byte) 2));
    }
}
