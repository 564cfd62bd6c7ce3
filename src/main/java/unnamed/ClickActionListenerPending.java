package unnamed;

// Cases of ClickActionListener.onClick, kept verbatim but out of the build (on the exclusion list): click
// lambdas of other areas (app picker, tools, games, notifications, customise, LAN play, ads) that need
// classes still missing. Moved by the explorer so that its cases 14 and 15 can build; bring a case back
// once it compiles. Case 24 went back (gamesP3), all but 0 (the newer app picker's tap) and 28 (the LAN
// join) went back (pendF), then 0 (pendK). 28 stays: the LAN join's discovery and join thread (LanDiscovery,
// JoinRunnable, JoinResult) no file shows.

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashSet;

final class ClickActionListenerPending {
    void onClick(View view, byte kind, Object target, Object payload) {
        switch (kind) {
// A missing room or discovery ends here. A status other than 1 resets the room and shows a version
// error with the room name. Otherwise the listener is detached before stopping discovery, and the
// exception that stop can throw for an unregistered listener is ignored. The join runs off the
// main thread, and the spinner is 80 dp tall when compact, 110 dp otherwise.
case 28: { ActionQueue queue = (ActionQueue) target; JoinResult result = (JoinResult) payload; queue.flush(); RoomState room = queue.room; if (room == null) return; LanDiscovery discovery = room.discovery; if (discovery == null) return; String name = result.name; room.roomName = name; if (result.status != 1) { room.reset(); ActionQueue target2 = room.queue; if (target2 != null) target2.setStatus(room.getText(new Object[]{name}, R.string.lan_error_version)); return; } DiscoveryListener listener = discovery.listener; discovery.listener = null; discovery.discovered.clear(); if (listener != null) try { discovery.nsd.stopServiceDiscovery(listener); } catch (RuntimeException ignored) {} new Thread(new JoinRunnable(discovery, result.info, (byte) 1), "LanLink-join").start(); ActionQueue target2 = room.queue; if (target2 != null) { int[] palette = ActionQueue.PALETTE; target2.setHeader(palette, R.string.lan_join); ViewGroup group = target2.content; group.addView(new SpinnerView(target2.getContext(), palette[1]), target2.layoutParams(-1, target2.dp(target2.isCompact() ? 80f : 110f), 0)); TextView label = target2.createLabel(0); label.setText(target2.getContext().getString(R.string.lan_connecting, name)); group.addView(label); target2.refresh(); target2.show(); } return; }

        }
    }
}
