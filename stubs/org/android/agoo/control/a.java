// Stand-in for the push client (i = instance for a context, e = bind, f = unbind): keeps the bound
// name/value pairs.
package org.android.agoo.control;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static final a INSTANCE = new a();
    public final Map<String, String> bound = new HashMap<>();

    public static a i(Context context) { return INSTANCE; }

    public void e(Context context, String name, String value) { bound.put(name, value); }

    public void f(Context context, String name, String value) { bound.remove(name, value); }
}
