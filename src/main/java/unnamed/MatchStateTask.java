package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class for three roles; the fields mean different things in each. run: owner is the match id,
 * argument a Context, index the since-version. captureWidgetPreview: owner is a WidgetGridAdapter,
 * argument a WidgetPreviewHolder. call: owner is an ItemController, argument a ListEntry. Any
 * other pairing throws ClassCastException.
 */
public final class MatchStateTask implements MatchRequest, DeferredCall, MatchListener {
    public final Object owner;
    public final int index;
    public final Object argument;

    public MatchStateTask(ItemController controller, ListEntry entry, int index) {
        this.owner = controller;
        this.argument = entry;
        this.index = index;
    }

    public MatchStateTask(int index, Object owner, Object argument) {
        this.owner = owner;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, RemoteTaskException, MatchServerException {
        String matchId = (String) this.owner;
        Context context = (Context) this.argument;
        int sinceVersion = this.index;
        // A negative version requests the full state with no since_version query.
        JSONObject response = MatchApiClient.request(context, "GET", "/matches/" + matchId + (sinceVersion >= 0 ? StringUtils.withPrefix(sinceVersion, "?since_version=") : ""), null);
        MatchState state = new MatchState();
        // A missing "changed" field counts as changed.
        state.changed = response.optBoolean("changed", true);
        response.optInt("version", sinceVersion);
        // Presence and deadline are read only for unchanged responses that carry presence.
        if (!state.changed && (response.has("opponent_online") || response.has("online"))) {
            state.presenceUpdated = true;
            state.opponentOnline = response.optBoolean("opponent_online");
            state.online = response.optJSONObject("online");
            long serverTime = MatchApiClient.readLong("server_time", response);
            // Example: server_time 1,000,000, turn_deadline 1,030,000 and a local clock of
            // 2,000,000 give 2,030,000. The 30 s remaining holds despite clock skew. A zero for
            // either value leaves no deadline.
            long turnDeadline = MatchApiClient.readLong("turn_deadline", response);
            // convert the server-side deadline into local clock time
            state.turnDeadline = (turnDeadline == 0 || serverTime == 0) ? 0L : (System.currentTimeMillis() + turnDeadline) - serverTime;
        }
        JSONObject matchJson = response.optJSONObject("match");
        // A returned match always marks the state as changed.
        if (matchJson != null) {
            state.match = MatchParser.parse(matchJson);
            state.changed = true;
        }
        return state;
    }

    /**
     * Dismisses the picker and records drag state before snapshotting. Uses the widget_preview
     * child when present. The drag starts only if a snapshot was captured. Always returns true.
     */
    @Override
    public boolean captureWidgetPreview() {
        WidgetGridAdapter adapter = (WidgetGridAdapter) this.owner;
        WidgetPreviewHolder holder = (WidgetPreviewHolder) this.argument;
        WidgetPickerPanel panel = adapter.panel;
        panel.sheet.dismiss();
        MainActivity mainActivity = panel.activity;
        int touchX = panel.touchPoint.x;
        View rawView = holder.view;
        mainActivity.prepareWidgetDrag();
        mainActivity.draggingWidget = true;
        mainActivity.dragTouchX = touchX;
        mainActivity.dragWidgetIndex = this.index;
        StorageUtils.prepare();
        View preview = rawView.findViewById(R.id.widget_preview);
        if (preview != null) {
            rawView = preview;
        }
        rawView.setDrawingCacheEnabled(true);
        Bitmap snapshot = null;
        try {
            if (rawView.getDrawingCache() != null) {
                // Copied because the drawing cache is released once it is disabled below.
                snapshot = Bitmap.createBitmap(rawView.getDrawingCache());
            }
        } catch (Exception e) {
            Logger2.error("MainActivity", e);
        }
        rawView.setDrawingCacheEnabled(false);
        if (snapshot != null) {
            int[] location = new int[2];
            rawView.getLocationOnScreen(location);
            // Centre of the snapshotted view in screen coordinates.
            mainActivity.dragCenterX = rawView.getWidth() / 2.0f;
            mainActivity.dragCenterX += location[0];
            mainActivity.dragCenterY = rawView.getHeight() / 2.0f;
            mainActivity.dragCenterY += location[1];
            mainActivity.startWidgetDrag(snapshot);
        }
        return true;
    }

    @Override
    public Object call() {
        ((ItemList) ((ItemController) this.owner).list).place((ListEntry) this.argument, this.index + 1, false);
        return null;
    }
}
