// Stand-in for androidx.databinding's runtime, which no registry serves: the callback of two-way
// bindings that copies a view's value back into the model.
package androidx.databinding;

/**
 * Called by a binding adapter when the bound view's value changed.
 */
public interface InverseBindingListener {

    void onChange();
}
