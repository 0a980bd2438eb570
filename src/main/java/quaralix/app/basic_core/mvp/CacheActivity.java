/*
 * Keeps a lazily created SparseArray cache so each view id is searched for in the window's content
 * view only until it is found; later calls with that id return the cached View.
 */
package quaralix.app.basic_core.mvp;

import android.util.SparseArray;
import android.view.View;

import quaralix.esaisj.basic_core.base.BaseRobotVerifyActivity;

public abstract class CacheActivity extends BaseRobotVerifyActivity {
    /**
     * View的缓存
     */
    private SparseArray<View> viewCache = null;

    @Override
    public <T extends View> T findViewById(int id) {
        if (null == viewCache) {
            viewCache = new SparseArray<>();
        }
        View v = viewCache.get(id);
        // A miss is stored as null, which this check treats like an absent entry, so an id that
        // was not found is searched for again on every call.
        if (null == v) {
            v = getWindow().getDecorView().findViewById(android.R.id.content).findViewById(id);
            viewCache.put(id, v);
        }
        //noinspection unchecked
        return (T) v;
    }
}
