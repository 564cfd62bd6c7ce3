package unnamed;

// Cases of TaskRunnable4, kept verbatim but out of the build (on the exclusion list): lambdas of other areas and tools that need classes still missing. Split by the tools (shopping list) so that its case 6 can build.
// Bring a case back into TaskRunnable4 once it compiles.

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ClockSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;

final class TaskRunnable4Pending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case 28:
                ((WidgetCallbacks) this.target).dispatch();
                return;
        }
    }
}
