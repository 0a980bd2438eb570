package quaralix.esaisj.basic_core.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class BaseModel<T> implements LifecycleObserver {

    private Lifecycle lifecycle;

    /**
     * The only constructor is private, so only classes nested in BaseModel can extend it.
     */
    private BaseModel() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Detaches once; later calls do nothing.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
    }
}
