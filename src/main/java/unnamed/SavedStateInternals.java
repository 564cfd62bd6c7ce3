package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of androidx.savedstate (SavedStateRegistryController restore),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.view.View;
import android.widget.ToggleButton;
import androidx.viewpager.widget.ViewPager;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.FontItem;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.concurrent.Semaphore;

final class SavedStateInternals {
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskDispatcher case 6
            case 6:
                Lifecycle lifecycle = (Lifecycle) target;
                SavedStateRegistryController savedStateRegistryController = lifecycle.registryController;
                Bundle bundle = lifecycle.savedState;
                // The saved bundle is restored once and then cleared, so a later run does not
                // restore it again.
                savedStateRegistryController.registry.performRestore(bundle);
                lifecycle.savedState = null;
                return;
        }
    }
}
