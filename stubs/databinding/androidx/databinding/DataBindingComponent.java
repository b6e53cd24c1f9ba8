// Stand-in for androidx.databinding's runtime, which no registry serves: the component type that
// generated bindings pass around. The app defines no binding adapters that need one.
package androidx.databinding;

/**
 * Marker for an object that supplies instance binding adapters. Always null in this app.
 */
public interface DataBindingComponent {
}
