// Stand-in for androidx.databinding:viewbinding's ViewBindings (not served).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup used by generated view bindings. */
public class ViewBindings {

    private ViewBindings() {
    }

    /** The view with the id among rootView's direct children and their subtrees, not rootView itself. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
