// Stand-in for the olympic SDK's reflection helper: fields and no-arg methods found up the class
// chain; a member the object lacks reads as null.
package monitor.olympic.sdk.core.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import monitor.olympic.sdk.core.logger.Logger;

public class Reflector {
    private final Object target;

    private Reflector(Object target) { this.target = target; }

    public static Reflector on(Object target) { return new Reflector(target); }

    private Field find(String name) throws NoSuchFieldException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    public Reflector field(String name) {
        try {
            return on(target == null ? null : find(name).get(target));
        } catch (Exception e) {
            Logger.logThrowable(e);
            return on(null);
        }
    }

    public Reflector set(String name, Object value) {
        try {
            find(name).set(target, value);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return this;
    }

    public Reflector call(String name) {
        try {
            Method m = target.getClass().getMethod(name);
            m.setAccessible(true);
            return on(m.invoke(target));
        } catch (Exception e) {
            Logger.logThrowable(e);
            return on(null);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() { return (T) target; }
}
