package quaralix.app.basic_core.rxjava;

import com.google.gson.TypeAdapter;
import com.google.gson.s;
import com.google.gson.x.a;

import java.io.IOException;

/**
 * 防止服务器传空字符串的情况
 */

public class DoubleTypeAdapter extends TypeAdapter<Number> {


    @Override
    public Number b(a in) throws IOException {
        // A JSON null is consumed and returned as null.
        if (in.a0() == com.google.gson.x.b_2.NULL) {
            in.W();
            return null;
        }
        try {
            String result = in.Y();
            // An empty string becomes null instead of a parse error. "1e3" gives 1000.0, and "abc"
            // is wrapped in s.
            if ("".equals(result)) {
                return null;
            }
            return Double.parseDouble(result);
        } catch (NumberFormatException e) {
            throw new s(e);
        }
    }

    @Override
    public void d(com.google.gson.x.c_2 out, Number value) throws IOException {
        out.b0(value);
    }
}
