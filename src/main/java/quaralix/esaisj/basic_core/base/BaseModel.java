package quaralix.esaisj.basic_core.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class BaseModel<T> implements LifecycleObserver {

    private Lifecycle lifecycle;

    private BaseModel() {
    }

    /**
     * Subclasses pass the lifecycle the model lives in; the model observes it until ON_DESTROY.
     */
    protected BaseModel(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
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
