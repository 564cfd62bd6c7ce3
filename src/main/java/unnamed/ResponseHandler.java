package unnamed;

import org.json.JSONObject;

/** Takes a loaded JSON object with its request token (SwitchTask2 10 hands it on); no file shows what it does with it. */
public interface ResponseHandler {
    void handle(JSONObject object, int token);
}
