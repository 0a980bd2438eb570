/*
 * Retrofit converter factory backed by a Gson that has DoubleTypeAdapter registered for both
 * double and Double, so numeric fields accept "" from the server. For each endpoint type it looks
 * up a TypeAdapter and passes it, along with the Gson, to the request or response converter. The
 * response converter also receives the raw Type. create() is the only public way to build one.
 */
package quaralix.app.basic_core.rxjava;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义的由Gson解析的Factory
 */

public final class GsonConverterFactory extends Converter.Factory {
    /**
     * 创建Factory实例
     * @return GsonConverterFactory实例
     */
    public static GsonConverterFactory create() {
        return createWithGson(new Gson());
    }

    private static GsonConverterFactory createWithGson(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        // The field gets a Gson built here with the two DoubleTypeAdapter registrations; the
        // argument serves only the null check.
        this.gson = new GsonBuilder().registerTypeAdapter(Double.TYPE,new  DoubleTypeAdapter())
                .registerTypeAdapter( Double.class,new  DoubleTypeAdapter())
                .create();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter,type);
    }

}
