/*
 * Triggers log pulls through the PullScheduler singleton and uploads single records through the
 * LogUploader singleton; PullTask is itself a lazily created singleton. pullSafely runs one pull
 * and swallows any exception, while pullAndListen runs a pull without a guard and then, only when
 * LogCore has an application, registers an inner listener whose foreground and background
 * callbacks each start another pull. Every other callback of that listener hands itself and its
 * arguments to a static method of c_2.
 */
package com.taobao.tao.log.task;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import com.taobao.tao.log.LogCore;
import com.taobao.tao.log.LogUploader;
import com.taobao.tao.log.record.LogRecord;
import com.taobao.tao.log.schedule.PullScheduler;

public class PullTask {
	private static String tag = "TLOG.PullTask";
    /**
     * Holder idiom: INSTANCE is created only when getInstance first touches InstanceHolder, and
     * class initialization makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        private static PullTask INSTANCE = new PullTask();
    }
    public static PullTask getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * Content is encoded with the platform default charset by String.getBytes(); a null record or
     * null content throws NullPointerException here, which this method does not catch.
     */
    public void upload(LogRecord record){
        
    	LogUploader.getInstance().upload(record.module,
                  record.type,
                  record.tag,
                  record.content.getBytes());
    }
    
    /**
     * Catches every Exception from the pull and only logs it, so callers never see that failure;
     * Errors still propagate.
     */
    public void pullSafely() {
    	try {
    		PullScheduler.getInstance().pull();

    	} catch (Exception e) {
        	Log.e(tag, "pull task error", e);
    	}
    }
    
    /**
     * Unlike pullSafely, an exception from this first pull propagates and skips the listener
     * registration below.
     */
    public void pullAndListen(){
        PullScheduler.getInstance().pull();
        // Without an application in LogCore, only the single pull runs and no listener is
        // registered.
        if(LogCore.getInstance().getApplication()!=null){
            // A new listener is created on each call, so calling this method more than once passes
            // a separate listener each time.
            com.alibaba.ha.protocol.d.b_2.e().b(
                    new ActivityLifecycleListener());
        }
    }
    
    // Lifecycle callbacks other than foreground/background forward to the listener interface's default implementations
    @TargetApi(14)
    private class ActivityLifecycleListener implements com.alibaba.ha.protocol.d.d_2 {

        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            com.alibaba.ha.protocol.d.c_2.k(this, activity, savedInstanceState);
        }

        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            com.alibaba.ha.protocol.d.c_2.d(this, activity, savedInstanceState);
        }

        @Override
        public void onActivityPreStarted(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.p(this, activity);
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.i(this, activity);
        }

        @Override
        public void onActivityPreResumed(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.n(this, activity);
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.g(this, activity);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.m(this, activity);
        }

        @Override
        public void onActivityPostPaused(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.f(this, activity);
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.q(this, activity);
        }

        @Override
        public void onActivityPostStopped(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.j(this, activity);
        }

        @Override
        public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
            com.alibaba.ha.protocol.d.c_2.o(this, activity, outState);
        }

        @Override
        public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
            com.alibaba.ha.protocol.d.c_2.h(this, activity, outState);
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.l(this, activity);
        }

        @Override
        public void onActivityPostDestroyed(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.e(this, activity);
        }

        /**
         * Entering the foreground starts a pull with no exception guard, unlike pullSafely.
         */
        @Override
        public void onForeground(Activity activity) {
        	PullScheduler.getInstance().pull();

        }

        @Override
        public void onBackground(Activity activity) {
        	// Going to the background pulls too, so either transition triggers the same pull.
        	PullScheduler.getInstance().pull();

        }

        @Override
        public void onActivityCreated(
                Activity activity, Bundle savedInstanceState) {
            com.alibaba.ha.protocol.d.c_2.a(this, activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.t(this, activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.r(this, activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.c(this, activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.u(this, activity);
        }

        @Override
        public void onActivitySaveInstanceState(
                Activity activity, Bundle outState) {
            com.alibaba.ha.protocol.d.c_2.s(this, activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            com.alibaba.ha.protocol.d.c_2.b(this, activity);
        }

    }
    /**
     * Private so the holder's INSTANCE stays the only instance.
     */
    private PullTask(){
    }
}
