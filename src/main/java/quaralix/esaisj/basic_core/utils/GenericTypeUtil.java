/*
 * Reflection helpers that read the generic type arguments a class passes to its direct superclass,
 * throwing a RuntimeException when that superclass is not parameterized.
 */
package quaralix.esaisj.basic_core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericTypeUtil {
    public static Type[] getSuperTypeArguments(Class clazz) {
        // Only the direct superclass is inspected, e.g. Foo extends Base<User> yields [User].
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            return pt.getActualTypeArguments();
        }
        throw new RuntimeException("泛型读取错误！");
    }

    public static Class getFirstTypeArgument(Class clazz) {
        Type[] types = getSuperTypeArguments(clazz);
        if (types != null && types.length > 0) {
            // Throws ClassCastException when the first argument is itself generic, such as
            // List<String>.
            return (Class) types[0];
        }
        throw new RuntimeException("泛型读取错误！");
    }
}
