/*
 * Checks that a BaseModel subclass adds exactly one observer to the lifecycle it is given and that
 * the observer is gone once the lifecycle reaches DESTROYED.
 */
package quaralix.esaisj.basic_core.base;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseModelTest implements LifecycleOwner {
    /**
     * The test class is its own LifecycleOwner, so the registry's state can be set directly.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    static class AccountModel extends BaseModel<String> {
        AccountModel(Lifecycle lifecycle) {
            super(lifecycle);
        }
    }

    @Test
    public void modelObservesItsLifecycleUntilDestroy() {
        // The registry is moved to RESUMED before the model subscribes.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        new AccountModel(lifecycle);
        assertEquals(1, lifecycle.getObserverCount());

        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        // Zero observers at DESTROYED shows the model removed itself.
        assertEquals(0, lifecycle.getObserverCount());
    }
}
