// Stand-in for AnyLayer's Layer: a shown content view with data binding, click and visibility callbacks.
package per.goweii.anylayer;

import android.view.View;

public abstract class Layer {

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    /** The inflated content, or null before show(). */
    public abstract View getChild();

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View child = getChild();
        return child == null ? null : (V) child.findViewById(id);
    }

    public abstract void show();

    public abstract void dismiss();
}
