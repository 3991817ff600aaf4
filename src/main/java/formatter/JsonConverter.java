package formatter;

import com.google.gson.Gson;

/** The Gson that LogDog turns logged objects into JSON with. */
public final class JsonConverter {
    public final Gson gson;
    public final int indent;

    public JsonConverter(Gson gson, int indent) {
        this.gson = gson;
        this.indent = indent;
    }
}
