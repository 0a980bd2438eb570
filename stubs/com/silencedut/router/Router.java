// Stand-in for SilenceDut Router: keeps the objects registered as receivers until they unregister.
package com.silencedut.router;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Router {
    private static final Router INSTANCE = new Router();
    private final Set<Object> receivers = Collections.synchronizedSet(new LinkedHashSet<>());

    private Router() {
    }

    public static Router instance() {
        return INSTANCE;
    }

    public void register(Object receiver) {
        receivers.add(receiver);
    }

    public void unregister(Object receiver) {
        receivers.remove(receiver);
    }
}
