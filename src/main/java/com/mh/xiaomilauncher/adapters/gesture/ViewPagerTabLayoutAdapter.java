/*
 * Supplies three tabbed pages, Function, Apps and Shortcuts, and creates a new fragment each time
 * the pager asks for a position.
 */
package com.mh.xiaomilauncher.adapters.gesture;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mh.xiaomilauncher.fragment.AppsFragment;
import unnamed.ThemeFragment;
import com.mh.xiaomilauncher.fragment.ShortcutsFragment;

public class ViewPagerTabLayoutAdapter extends FragmentPagerAdapter {

    public ViewPagerTabLayoutAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Below API 25 (N_MR1) only two pages are counted, so the Shortcuts page at position 2 is
        // never requested. Shortcuts through ShortcutInfo need API 25.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
            return 2;
        else
            return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        if (position == 0) {
            return new ThemeFragment();
        } else if (position == 1) {
            return new AppsFragment();
        } else if (position == 2) {
            return new ShortcutsFragment();
        }
        // Positions outside 0 to 2 give null, here and in getPageTitle.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Function";
        } else if (position == 1) {
            return "Apps";
        } else if (position == 2) {
            return "Shortcuts";
        }
        return null;
    }
}
