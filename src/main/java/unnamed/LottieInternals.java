package unnamed;

// Cases of the app's merged classes that are decompiled internals of Lottie, moved verbatim out of their
// *Pending files; nothing of the app posts them (GraphicsUtils, Lottie's Utils, is kept out as library
// internals). Kept out of the build (README's library list).
// - TaskDispatcher action 27 (from TaskDispatcherPending): a composition stream closed quietly

import java.io.ByteArrayInputStream;

abstract class LottieInternals {
    final byte action = 0;
    final Object target = null;

    public final void taskDispatcherRun() {
        switch (action) {
            case 27:
                GraphicsUtils.closeQuietly((ByteArrayInputStream) target);
                return;
        }
    }
}
