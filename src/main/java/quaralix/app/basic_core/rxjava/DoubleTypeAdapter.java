/*
 * Gson adapter that reads numbers as Double and tolerates servers that send an empty string: JSON
 * null and "" both read as null, and any other text goes through Double.parseDouble. Writing hands
 * the Number straight to JsonWriter.
 */
package quaralix.app.basic_core.rxjava;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 防止服务器传空字符串的情况
 */

public class DoubleTypeAdapter extends TypeAdapter<Number> {


    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // nextString accepts both a bare number token and a quoted string, so 2.5 and "2.5"
            // both give 2.5.
            String result = in.nextString();
            // An empty string becomes null instead of a parse error. "1e3" gives 1000.0, and "abc"
            // is wrapped in JsonSyntaxException.
            if ("".equals(result)) {
                return null;
            }
            return Double.parseDouble(result);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }
}
