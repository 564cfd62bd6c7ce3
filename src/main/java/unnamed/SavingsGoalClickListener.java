/*
 * Handles the buttons of a savings goal editor whose draft values live in SharedPreferences under
 * ed_* keys. One action clears the draft date and redraws; another validates the draft, creates or
 * updates a goal in the owner's JSON list, saves it and selects it; any other action opens the
 * goal editor.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.mh.apps.m.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SavingsGoalClickListener implements View.OnClickListener {

    public final byte action;
    public final JsonListStore owner;

    public SavingsGoalClickListener(JsonListStore owner, byte action) {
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
                // A missing or unparsable target is rejected below along with zero or negative
                // values.
                double target = UiKit.parseNumber(prefs.getString("ed_target", ""));
                if (name.isEmpty()) {
                    ToolUtils.toast(this.owner.getContext(), R.string.ap_savings_need_name);
                } else if (!Double.isNaN(target) && !(target <= 0.0)) {
                    // With no ed_id stored the lookup uses 0; a null result means a new goal is
                    // created.
                    JSONObject goal = this.owner.findGoal(prefs.getLong("ed_id", 0L));
                    try {
                        if (goal == null) {
                            // New goals get the current time in milliseconds as id and an empty
                            // log, and are appended to the owner's list.
                            goal = new JSONObject().put("id", System.currentTimeMillis())
                                    .put("log", new JSONArray());
                            ((JSONArray) this.owner.items).put(goal);
                        }
                        // Overwrites the fields on an existing goal, keeping its id and log.
                        goal.put("name", name).put("target", target).put("date", prefs.getString("ed_date", ""))
                                .put("colour", prefs.getInt("ed_colour", ActionButtonFactory.COLOURS[0]));
                    } catch (JSONException e) {}
                    this.owner.saveGoals();
                    // Stores the saved goal's id as the selected goal before switching the view to
                    // goal mode.
                    prefs.edit().putLong("goal", goal.optLong("id")).apply();
                    this.owner.setMode("goal");
                } else {
                    ToolUtils.toast(this.owner.getContext(), R.string.ap_savings_need_target);
                }
                return;
            }
            default: {
                // Passes null rather than an existing goal to the editor.
                this.owner.openGoalEditor((JSONObject) null);

            }
        }
    }

}
