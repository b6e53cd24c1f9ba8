// Stand-in for androidx.databinding's runtime, which no registry serves: the callback list shared
// by ObservableField and ViewDataBinding.
package androidx.databinding;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the registered callbacks and reports changes to them. Callbacks may be added or removed
 * from any thread, also while a change is being reported.
 */
public class BaseObservable implements Observable {

    private final CopyOnWriteArrayList<OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // A null callback is ignored here, while androidx's BaseObservable throws for it.
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Reports a change of one property to every callback registered at this moment.
     */
    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
