/*
 * Serializes a request value through its TypeAdapter into an in-memory string, then wraps that
 * string as a JSON request body.
 */
package quaralix.app.basic_core.rxjava;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.StringWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 请求体按 Gson 写成 JSON
 */
public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * The charset in this media type tells OkHttp to encode the string as UTF-8.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        StringWriter out = new StringWriter();
        // newJsonWriter applies this Gson instance's settings to the output.
        adapter.write(gson.newJsonWriter(out), value);
        return RequestBody.create(MEDIA_TYPE, out.toString());
    }
}
