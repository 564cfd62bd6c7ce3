package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.mh.apps.m.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SavingsGoalClickListener implements View.OnClickListener {

    public final byte action;
    public final ToolPanelView2 owner;

    public SavingsGoalClickListener(ToolPanelView2 owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.owner.prefs.edit().putString("ed_date", "").apply();
                this.owner.showSavings();
                return;
            }
            case 1: {
                SharedPreferences prefs = this.owner.prefs;
                String name = prefs.getString("ed_name", "").trim();
                double target = ToolUtils.parseDouble(prefs.getString("ed_target", ""));
                if (name.isEmpty()) {
                    ToolUtils.toast(this.owner.getContext(), R.string.ap_savings_need_name);
                } else if (!Double.isNaN(target) && !(target <= 0.0)) {
                    JSONObject goal = this.owner.findGoal(prefs.getLong("", 0L));
                    try {
                        if (goal == null) {
                            goal = new JSONObject().put("", System.currentTimeMillis())
                                    .put("log", new JSONArray());
                            ((JSONArray) this.owner.goals).put(goal);
                        }
                        goal.put("name", name).put("target", target).put("date", prefs.getString("ed_date", ""))
                                .put("colour", prefs.getInt("ed_colour", ToolUtils.colours[0]));
                    } catch (JSONException e) {}
                    this.owner.saveGoals();
                    prefs.edit().putLong("goal", goal.optLong("")).apply();
                    this.owner.showPage("goal");
                } else {
                    ToolUtils.toast(this.owner.getContext(), R.string.ap_savings_need_target);
                }
                return;
            }
            default: {
                this.owner.openGoalEditor((String)null);

            }
        }
    }

}
