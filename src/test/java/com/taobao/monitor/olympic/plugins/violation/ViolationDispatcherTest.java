/*
 * Checks that ViolationDispatcher turns a platform StrictMode ViolationInfo into a ViolationError
 * whose type depends on the class of the violation. A disk read becomes HA_MAIN_THREAD_IO. A
 * leaked closable becomes HA_RESOURCE_LEAK and keeps the violation object as its throwable.
 */
package com.taobao.monitor.olympic.plugins.violation;

import static org.junit.Assert.assertEquals;

import android.os.StrictMode;
import android.os.strictmode.DiskReadViolation;
import android.os.strictmode.LeakedClosableViolation;
import android.os.strictmode.Violation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import monitor.olympic.sdk.core.ViolationError;

@RunWith(RobolectricTestRunner.class)
public class ViolationDispatcherTest {

    @Test
    public void platformViolationIsTypedByItsViolationClass() throws Exception {
        // This constructor of ViolationInfo is not public, so the test reaches it through
        // reflection.
        Constructor<StrictMode.ViolationInfo> info =
                StrictMode.ViolationInfo.class.getDeclaredConstructor(Violation.class, int.class);
        info.setAccessible(true);
        List<ViolationError> got = new ArrayList<>();
        // The indexes below depend on each dispatch reaching this listener in order before the
        // next call.
        ViolationDispatcher.getInstance().setListener(got::add);

        ViolationDispatcher.getInstance().convertAndDispatch(info.newInstance(new DiskReadViolation(), 0));
        ViolationDispatcher.getInstance().convertAndDispatch(info.newInstance(new LeakedClosableViolation("file"), 0));

        assertEquals("HA_MAIN_THREAD_IO", got.get(0).type);
        assertEquals("HA_RESOURCE_LEAK", got.get(1).type);
        assertEquals(LeakedClosableViolation.class, got.get(1).throwable.getClass());
    }
}
