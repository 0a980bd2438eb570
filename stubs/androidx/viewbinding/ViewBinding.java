// Stand-in for androidx.databinding:viewbinding's ViewBinding (not served).
package androidx.viewbinding;

import android.view.View;

/** A generated view binding: gives the root view of the layout it was made from. */
public interface ViewBinding {
    View getRoot();
}
