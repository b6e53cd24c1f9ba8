// Stand-in for androidx.databinding's runtime, which no registry serves: the interface of objects
// whose property changes bindings listen to.
package androidx.databinding;

/**
 * An object that reports property changes. Property id 0 means "everything changed".
 */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    /**
     * Receives the change reports of an {@link Observable}.
     */
    abstract class OnPropertyChangedCallback {

        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
