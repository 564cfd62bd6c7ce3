package unnamed;

// Cases of ActionClickListener3, kept verbatim but out of the build (on the exclusion list): lambdas of other areas and tools that need classes still missing. Split by the tools (countdown) so that its cases can build.
// Bring a case back into ActionClickListener3 once it compiles.
// Case 14 (the prayer page place chooser) is back in ActionClickListener3, and the second copies of
// ClickActionListener's cases (pendF).

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.time.LocalDate;
import java.time.LocalTime;

final class ActionClickListener3Pending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            default:
                // Every kind not listed above, i.e. 29 and up, is treated as a task bubble.
                TaskHolder taskHolder = (TaskHolder) first;
                Runnable after = (Runnable) second;
                taskHolder.dismissBubble(true);
                after.run();
                return;
        }
    }
}
