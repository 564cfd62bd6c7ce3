package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Cases of PanelActionListener, kept verbatim but out of the build (on the exclusion list):
// 5, 7 the newer control panel's editable layout (add sheet and reset): MainActivity.quickPanel/availablePanelKeys/
//   panelEditMode/panelStore/onPanelLayoutChanged, DataSource.items/context/createLayout (DataSource is another shape
//   in the build), PanelLayout.slots/availableKeys, Observer.getLabelRes/getIconRes/getAnimation (the controls' key
//   tables) and PanelAddRowClickListener: a whole panel-layout subsystem no file shows; the built ControlCenter's tiles
//   are fixed.
// Back: the drawer's menu popup (1, pendAR: DrawerMenu written (its open popup, dismissCurrent, addItem a text row
// with its listener), DrawerSortState/ZooState/LilyAnimator written with one-line hooks (what each row does no file
// shows), darkTheme is MainActivity.isDarkDrawer, StorageUtils.popupRef and a prepareForPopup hook, launcherConfig
// declared), the drawer button (0, pendAF: drawerBehavior is MainActivity.bottomSheetBehavior, L(3) its setState(3)), the
// edit button (4), the screenshot (12) and the panel dark-mode hint (default).
final class PanelActionListenerPending {
	public MainActivity activity;
	public byte actionId;

	public void onClick(View v)
	{
		switch(actionId)
		{
			case 5:
			{
				// sheet listing the controls that can still be added to the panel
				ArrayList strings = activity.availablePanelKeys;
				// No sheet opens with nothing left to add, with no panel, or outside edit mode.
				if(strings.isEmpty() || activity.quickPanel == null || !activity.panelEditMode)
					break;

				SheetDialog dialog = new SheetDialog(activity,
				R.style.WidgetPickerSheet);
				View sheetView = LayoutInflater.from(activity).inflate(R.layout.panel_add_sheet, null, false);
				LinearLayout rows = (LinearLayout) sheetView.findViewById(R.id.panel_add_rows);

				// The loop works on a copy, so changes to availablePanelKeys during the loop
				// cannot disturb it.
				for(Object item : new ArrayList(strings))
				{
					String key = (String) item;
					View row = LayoutInflater.from(activity).inflate(R.layout.panel_add_row, rows, false);
					String name = activity.getString(Observer.getLabelRes(key));
					row.setContentDescription(activity.getString(R.string.panel_add_control) + ", " + name);
					((TextView) row.findViewById(R.id.panel_add_name)).setText(name);
					int iconRes = Observer.getIconRes(key);
					// An icon resource of 0 means there is no static icon, so the row shows the
					// control's animation.
					if(iconRes != 0)
					{
						ImageView icon = (ImageView) row.findViewById(R.id.panel_add_icon);
						icon.setImageResource(iconRes);
						icon.setVisibility(View.VISIBLE);
					}
					else
					{
						LottieAnimationView anim = (LottieAnimationView) row.findViewById(R.id.panel_add_animation);
						anim.setAnimation(Observer.getAnimation(key));
						StorageUtils.setRepeatCount(anim, -1);
						anim.setVisibility(View.VISIBLE);
					}
					row.setOnClickListener(new PanelAddRowClickListener(activity, key, rows, row, dialog));
					rows.addView(row);
				}

				dialog.setContentView(sheetView);
				dialog.setOnDismissListener(new DialogDismissListener(activity, (byte) 3));
				dialog.show();
				
				break;
			}
			
			case 7:
			{
				ArrayList strings = activity.availablePanelKeys;
				DataSource pm = activity.panelStore;
				// Without a store or a panel the reset does nothing.
				if(pm == null || activity.quickPanel == null) break;

				// restore the default panel layout
				((ArrayList) pm.items).clear();
				((Context) pm.context).getSharedPreferences("quick_panel", 0).edit().remove("layout_v2").apply();

				// Built only after the items and the saved "layout_v2" entry are cleared.
				PanelLayout c = pm.createLayout();

				// This is the same list object as availablePanelKeys, so it is updated in place.
				strings.clear();
				strings.addAll(c.availableKeys);

				activity.quickPanel.setItems(c.slots);
				activity.onPanelLayoutChanged();
				break;
			}
			
		}
	}
}
