// Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper (the runtime is not served).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Builds the binding for an inflated layout; each module with data-bound layouts has one.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Layout id for a root tag such as "layout/act_map_0", 0 when this mapper does not know it. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
