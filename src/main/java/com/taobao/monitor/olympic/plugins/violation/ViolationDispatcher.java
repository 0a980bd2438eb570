/*
 * Delivers StrictMode violation reports to a single registered listener, either as ready
 * ViolationError objects or as raw platform objects that the SDK-version router converts at
 * delivery time. Both paths go through post, which uses the executor when one is set and otherwise
 * runs the task on the caller's thread.
 */
package com.taobao.monitor.olympic.plugins.violation;

import com.taobao.monitor.olympic.plugins.violation.convert.SdkRouterConverter;

import monitor.olympic.sdk.core.ViolationError;
import monitor.olympic.sdk.core.logger.Logger;

import java.util.concurrent.Executor;

public class ViolationDispatcher {

    private Executor executor;
    private ViolationListener listener;
    private final SdkRouterConverter converter = new SdkRouterConverter();

    /**
     *  发送消息
     *
     * @param runnable r
     */
    private void post(Runnable runnable) {
        if (this.executor == null) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }

    private static class InstanceHolder {
        private static ViolationDispatcher INSTANCE = new ViolationDispatcher();
    }

    public static ViolationDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void dispatch(ViolationError violation) {
        Logger.debug("ViolationSubject", violation);
        // Reads the field once, so the task calls the listener present at dispatch time even if
        // setListener replaces it before the task runs; nothing is posted for a null violation or
        // while no listener is set.
        final ViolationListener listener = this.listener;
        if (violation != null && listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onViolation(violation);
                }
            });
        }
    }

    public void convertAndDispatch(final Object input) {
        final ViolationListener listener = this.listener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Conversion happens inside the posted task, and a null result, which
                    // NullConverter gives for every input, reaches no listener.
                    ViolationError violation = converter.convert(input);
                    Logger.debug("ViolationSubject", violation);
                    if (violation != null) {
                        listener.onViolation(violation);
                    }
                }
            });
        }
    }

    public void setListener(ViolationListener listener) {
        this.listener = listener;
    }

    public interface ViolationListener {

        void onViolation(ViolationError violation);
    }

    private ViolationDispatcher() {

    }
}
