/*
 * A binder interface whose one method reports a result with an operator string and two
 * WallpaperInfo values.
 */
package unnamed;

import android.os.IInterface;

public interface WallpaperCallback extends IInterface {

    void notifyResult(String themeOperator, WallpaperInfo themeReport,
                      WallpaperInfo themeStats);

}
