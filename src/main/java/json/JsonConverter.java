package json;

import com.google.gson.Gson;

/**
 * Turns a JSON document into an object of the given class.
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
