package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The shared image loader the application sets up once at start (AppStartupTask 2; the kept-out
 * StartMenuGridAdapter names its per-adapter create). It is Picasso, the image loader the start
 * menu's adapters build; no file shows a request handler over the application context for the
 * app list and map it is handed, so it is Picasso's own loader.
 */
public final class ImageCacheFactory {
    public static Picasso instance;

    public static void init(Context context, ArrayList apps, HashMap appMap) {
        instance = new Picasso.Builder(context).build();
    }
}
