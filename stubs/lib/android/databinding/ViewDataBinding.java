package android.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding library's ViewDataBinding, which no registry here serves: a
 * binding holds the root of the layout it binds.
 */
public abstract class ViewDataBinding {
    private final View root;

    /**
     * The library's constructor also takes a DataBindingComponent and a field count.
     */
    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
