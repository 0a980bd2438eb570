/*
 * Checks that ActivityOrFragmentLifecycleObservable completes its subscribers when the lifecycle
 * is destroyed and sends nothing to a subscriber that disposed first.
 */
package quaralix.esaisj.basic_core.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityOrFragmentLifecycleObservableTest implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Test
    public void subscriberGetsItsDisposableAndCompletesAtDestroyUnlessDisposed() {
        // Both observables subscribe while the lifecycle is RESUMED.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        TestObserver<Long> kept = new ActivityOrFragmentLifecycleObservable<Long>(lifecycle).test();
        TestObserver<Long> cancelled = new ActivityOrFragmentLifecycleObservable<Long>(lifecycle).test();
        // Disposed before the destroy, so this subscriber must not be completed.
        cancelled.dispose();

        // Moving to DESTROYED is the event that completes the remaining subscriber.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);

        kept.assertSubscribed().assertNoErrors().assertComplete();
        cancelled.assertNotComplete();
    }
}
