package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The trivia questions of one TriviaDuelGame round arrived (null when the server could not be
 * reached: the round ends with no questions). An answer to an older request is dropped.
 */
public final class TriviaLoadCallback implements JsonResultListener {
    public final TriviaDuelGame game;
    public final int requestId;

    public TriviaLoadCallback(TriviaDuelGame game, int requestId) {
        this.game = game;
        this.requestId = requestId;
    }

    @Override
    public void onCategoriesLoaded(JSONObject response, int statusCode) {
        TriviaDuelGame game = this.game;
        if (requestId != game.requestId) return;
        JSONArray list = ApiClient.getArray("questions", response);
        if (list != null) {
            list = TriviaView.filterValid(list);
            for (int i = 0; i < list.length(); i++) {
                JSONObject q = list.optJSONObject(i);
                JSONArray options = q.optJSONArray("options");
                String[] texts = new String[5];
                texts[0] = ApiClient.optText("question", q);
                for (int k = 0; k < 4; k++) texts[k + 1] = options.optString(k);
                game.questions.add(texts);
                game.answers.add(q.optInt("answer_index"));
            }
        }
        game.loading = false;
        game.advance();
    }
}
