package unnamed;

import org.json.JSONObject;

/** 11: the open-match lookup finished; an open match is resumed (the room takes its seat), else the search stays idle. */
public final class PresenterTask implements Callback {
    public final OnlineSearchPresenter presenter;
    public final byte kind;

    public PresenterTask(OnlineSearchPresenter presenter, byte kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        OnlineSearchPresenter p = presenter;
        p.loading = false;
        JSONObject match = result instanceof JSONObject ? ((JSONObject) result).optJSONObject("match") : null;
        if (match != null) {
            p.session = new OnlineMatch(match);
            p.host.onMatchFound();
            p.resumeSession();
        }
    }
}
