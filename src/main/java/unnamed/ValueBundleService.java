/*
 * An Android IInterface with getters for a signal, a count, a score, a Uri, an extras map and a
 * type.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;

import java.util.Map;

public interface ValueBundleService extends IInterface {
    EventContext getSignal() ;

    int getCount() ;

    double getScore() ;

    Uri getElement() ;

    Map getExtras() ;

    int getType() ;
}
