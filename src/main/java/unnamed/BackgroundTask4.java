package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * One Runnable for five jobs chosen by mode. Each constructor stores its own arguments in the
 * shared fields, and run() reads them back under that meaning.
 */
public final class BackgroundTask4 implements Runnable {
    public final byte mode;
    public final int index;
    public final Object target;
    public final int quality;
    public final Object data;
    public final Object payload;
    public BackgroundTask4(CollageView folderStorage, ArrayList source, Context context, int requestId, int q) {
        mode = 0;
        target = folderStorage;
        data = source;
        payload = context;
        index = requestId;
        quality = q;
    }

    public final void run() {
        byte mode = this.mode;
        // Shared loop counter for modes 0 and 1, starting at 0.
        int y = 0;
        switch(mode) {
        case 0: {
            CollageView folderStorage = (CollageView)target;
            ArrayList input = (ArrayList)data;
            Context context = (Context)payload;
            int token = index;
            int q = quality;
            int accumulator = 0;
            for(; y < input.size(); y++) {
                File inputFile = new File(folderStorage.cacheDir,
                    StringUtils.indexedKey(y, "in"));
                // A failed copy only leaves the accumulator unchanged, and the loop goes on with
                // the next URI.
                if(PhotoKitUtils2.copyToFile(context, (Uri)input.get(y),
                        inputFile))
                    accumulator += 1;
                
            }
            // The posted count is the number of successful copies; 5 URIs with 1 failure give 4.
            PhotoKitUtils2.runOnUi(new RunnableTask2(folderStorage, accumulator,
                    input, context, token, q));
            return;
        }
        }
    }
}
