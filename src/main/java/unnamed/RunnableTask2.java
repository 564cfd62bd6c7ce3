package unnamed;

import android.content.Context;
import com.mh.xiaomilauncher.activity.IntroActivity;
import android.view.KeyEvent;

import com.mh.apps.m.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class RunnableTask2 implements Runnable {
    public final byte kind;
    public final KeyEvent.Callback target;
    public final List items;
    public final Context context;
    public final int index;
    public final int requestCode;
    public final int count;

    public RunnableTask2(CollageView target, int index, ArrayList items, Context context, int requestCode, int count) {
        this.kind = 0;
        this.target = target;
        this.index = index;
        this.items = items;
        this.context = context;
        this.requestCode = requestCode;
        this.count = count;
    }

    public RunnableTask2(IntroActivity activity, List items, Context context, int index, int requestCode, int count) {
        this.kind = 1;
        this.target = activity;
        this.items = items;
        this.context = context;
        this.index = index;
        this.requestCode = requestCode;
        this.count = count;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int count = this.count;
        int requestCode = this.requestCode;
        int index = this.index;
        Context context = this.context;
        KeyEvent.Callback target = this.target;
        switch(kind){
            case 0: {
                CollageView view = (CollageView) target;
                ArrayList items = (ArrayList) this.items;
                if (index < items.size()) {
                    PhotoKitUtils2.toast(context, R.string.ap_photokit_open_failed);
                }
                if (index == 0 || (requestCode == 3201 && index < 2)) {

                } else {
                    int moved = 0;

                    int i = 0;
                    for (; i < items.size(); i++) {
                        File tmp = new File(view.cacheDir, StringUtils.indexedKey(i, "in"));
                        if (tmp.isFile()) {
                            int dst = moved + count;
                            int adj = dst;
                            File dstFile = view.cellFile(adj);
                            ExecutorService executor = NumberFormatter.executor;
                            dstFile.delete();
                            tmp.renameTo(view.cellFile(adj));
                            view.scales[adj] = 1.0f;
                            view.offsetsX[adj] = 0.0f;
                            view.offsetsY[adj] = 0.0f;
                            moved++;
                        }
                    }
                    if (requestCode == 3201) {
                        for (int i1 = index; i1 < 9; i1++) {
                            File file = view.cellFile(i1);
                            ExecutorService executor = NumberFormatter.executor;
                            file.delete();
                            view.bitmaps[i1] = null;
                        }
                        view.count = index;
                        view.layout = 0;
                        view.selected = -1;
                    } else {
                        if (requestCode == 3203) {
                            view.count = Math.min(9, view.count + index);
                            view.layout = 0;
                        }
                    }
                    view.savePrefs();
                    view.rebuildControls();
                    view.updateContent();
                }
                return;
            }
        }
    }
}
