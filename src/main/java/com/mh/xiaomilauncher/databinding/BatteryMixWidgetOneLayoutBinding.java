/*
 * Holds typed references into an inflated battery_mix_widget_one_layout tree: a LinearLayout,
 * three text views and three progress bars under a RelativeLayout root. inflate builds the tree
 * and always finishes through bind, which resolves the seven ids one after another. When every
 * lookup succeeds, bind returns a binding whose fields are all non-null. When a view is missing,
 * bind throws an exception naming it. The constructor is private, so a binding can only exist
 * after every lookup has succeeded.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class BatteryMixWidgetOneLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this field, which is the view given to bind cast to RelativeLayout. A root
     * of another type fails in that cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout rlMain;

    @NonNull
    public final TextView tvBatteryLevel;

    @NonNull
    public final TextView tvRamUsed;

    @NonNull
    public final TextView tvStorageOccupied;

    /**
     * The three progress bars are only located here. This class sets no value, range or progress
     * on them.
     */
    @NonNull
    public final ProgressBar verticalProgressbarBattery;

    @NonNull
    public final ProgressBar verticalProgressbarRam;

    @NonNull
    public final ProgressBar verticalProgressbarStorage;

    /**
     * Only stores references. bind supplies the arguments in field order, after checking each one
     * for null.
     */
    private BatteryMixWidgetOneLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout rlMain, @NonNull TextView tvBatteryLevel,
            @NonNull TextView tvRamUsed, @NonNull TextView tvStorageOccupied,
            @NonNull ProgressBar verticalProgressbarBattery,
            @NonNull ProgressBar verticalProgressbarRam,
            @NonNull ProgressBar verticalProgressbarStorage) {
        this.rootView = rootView;
        this.rlMain = rlMain;
        this.tvBatteryLevel = tvBatteryLevel;
        this.tvRamUsed = tvRamUsed;
        this.tvStorageOccupied = tvStorageOccupied;
        this.verticalProgressbarBattery = verticalProgressbarBattery;
        this.verticalProgressbarRam = verticalProgressbarRam;
        this.verticalProgressbarStorage = verticalProgressbarStorage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root gets no layout params derived from a
     * parent.
     */
    @NonNull
    public static BatteryMixWidgetOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BatteryMixWidgetOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards keeps the returned view the
        // inflated layout itself. Inflating with attach set to true would return parent instead,
        // and bind would then be handed the wrong root.
        View root = inflater.inflate(R.layout.battery_mix_widget_one_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatteryMixWidgetOneLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order rl_main, tv_battery_level, tv_ram_used,
        // tv_storage_occupied, then the three progress bars. id always holds the one being tried,
        // so a break leaves it pointing at the missing view.
        missingId: {
            id = R.id.rl_main;
      LinearLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

            id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

            id = R.id.tv_ram_used;
      TextView tvRamUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRamUsed == null) {
        break missingId;
      }

            id = R.id.tv_storage_occupied;
      TextView tvStorageOccupied = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageOccupied == null) {
        break missingId;
      }

            id = R.id.vertical_progressbar_battery;
      ProgressBar verticalProgressbarBattery = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbarBattery == null) {
        break missingId;
      }

            id = R.id.vertical_progressbar_ram;
      ProgressBar verticalProgressbarRam = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbarRam == null) {
        break missingId;
      }

            id = R.id.vertical_progressbar_storage;
      ProgressBar verticalProgressbarStorage = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbarStorage == null) {
        break missingId;
      }

      return new BatteryMixWidgetOneLayoutBinding((RelativeLayout) rootView, rlMain, tvBatteryLevel,
              tvRamUsed, tvStorageOccupied, verticalProgressbarBattery, verticalProgressbarRam,
              verticalProgressbarStorage);
        }
        // getResourceName turns the numeric id into its package, type and entry name. If
        // tv_ram_used is the first absent view, the message ends with id/tv_ram_used.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
