/*
 * Inflates home_screen_about with no parent and looks up its child views once, so callers use
 * fields instead of lookups. The private constructor means inflate is the only way to build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mh.apps.m.launcher.R;

/** View binding of the About screen (layout home_screen_about). */
public final class AboutBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final ImageView shareButton;
    public final TextView rateButton;
    public final ImageView appIcon;
    public final TextView versionText;

    private AboutBinding(RelativeLayout root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, so a missing view leaves its field
        // null.
        backButton = root.findViewById(R.id.iv_about_back);
        shareButton = root.findViewById(R.id.iv_about_share);
        rateButton = root.findViewById(R.id.tv_about_rate);
        appIcon = root.findViewById(R.id.iv_about_icon);
        versionText = root.findViewById(R.id.tv_about_version);
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a RelativeLayout or the cast throws. With a null parent, the
        // caller must attach getRoot itself.
        return new AboutBinding((RelativeLayout) inflater.inflate(R.layout.home_screen_about, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
