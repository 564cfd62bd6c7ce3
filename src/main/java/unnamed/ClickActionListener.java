package unnamed;

import com.mh.xiaomilauncher.activity.CustomiseActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashSet;

/**
 * Dispatches one of many click actions from a single listener class. The kind byte picks the
 * action, and target and payload must be the types that case casts them to, or onClick throws
 * ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener { public final byte kind; public final Object target; public final Object payload;
/**
 * Fields are final, so one instance always performs the same action on the same objects.
 */
public ClickActionListener(Object target, Object payload, byte kind) { this.kind = kind; this.target = target; this.payload = payload; }
// kind selects the click action; target and payload carry its arguments
@Override public final void onClick(View view) { byte kind = this.kind; Object payload = this.payload; Object target = this.target; switch (kind) {
// apply() updates the in-memory preferences at once, so rebuild() already sees the new "ed_type".
case 1: { LoyaltyCardsView cardsView = (LoyaltyCardsView) target; String type = (String) payload; cardsView.prefs.edit().putString("ed_type", type).apply(); cardsView.rebuild(); return; }

// Selection flags are cleared before the crumb's action navigates.
case 11: { StyleHolder holder = (StyleHolder) target; PageStyle style = (PageStyle) payload; CustomiseActivity activity = holder.activity; String name = style.name; PageStyle[] styles = CustomiseActivity.STYLES; activity.applyStyle(name); return; }
case 14: { FileListFragment fragment = (FileListFragment) target; Breadcrumb crumb = (Breadcrumb) payload; String[] categoryNames = FileListFragment.CATEGORY_NAMES; fragment.resetSelection(); crumb.action.run(); return; }
// The runnable always runs before the menu item's own action.
case 15: { Runnable runnable = (Runnable) target; MenuRow item = (MenuRow) payload; String[] categoryNames = FileListFragment.CATEGORY_NAMES; runnable.run(); item.action.run(); return; }
 } } }
