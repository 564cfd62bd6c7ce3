package unnamed;

import org.json.JSONArray;

/** Takes a loaded JSON array with its request token (SwitchTask2 9 hands it on); no file shows what it does with it. */
public interface JsonSink {
    void accept(JSONArray array, int token);
}
