// Stand-in for androidx.databinding's runtime, which no registry serves: the table type that maps
// a layout to its binding class. The app's table is app.databinding.DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

/**
 * Creates the binding for a layout's root view.
 */
public abstract class DataBinderMapper {

    /**
     * Returns a new binding of {@code view}, inflated from {@code layoutId}, or null when the layout
     * has no data binding.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
