package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Plain stand-in for the rewards service's reply listener (BackgroundTask2's default case hands it the daily-rewards
 * request's reply and error). The ad/rewards services are not rebuilt and no file shows what a reply does, so it
 * only holds the target, context and action the request was made for.
 */
public final class RewardsResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final RewardsTarget target;
    public final Context context;
    public final String action;

    public RewardsResponseListener(RewardsTarget target, Context context, String action) {
        this.target = target;
        this.context = context;
        this.action = action;
    }

    @Override
    public void onResponse(JSONObject response) {
        // No file shows what the rewards reply does.
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No file shows what a failed rewards request does.
    }
}
