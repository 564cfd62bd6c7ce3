package unnamed;

// Cases of ClickDispatcher, kept verbatim but out of the build (on the exclusion list): lambdas of other areas and tools (and the tool-tile default) that need classes still missing. Split by the tools (notes) so that its cases can build.
// Bring a case back into ClickDispatcher once it compiles. Cases 16 (the savings page menu) and 28 (the to-do "Clear done") are back.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.panel.PanelGridView;
import com.mh.xiaomilauncher.tools.ToolActivity;
import com.mh.xiaomilauncher.tools.ToolsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import org.json.JSONArray;
import org.json.JSONObject;

final class ClickDispatcherPending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
        }
    }
}
