// Stand-in for ActionBarEx's click listener of a title bar child view.
package per.goweii.actionbarex.common;

import android.view.View;

public interface OnActionBarChildClickListener {
    void onClick(View v);
}
