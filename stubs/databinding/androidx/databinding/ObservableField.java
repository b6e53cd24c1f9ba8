// Stand-in for androidx.databinding's runtime, which no registry serves: an observable value
// holder, the base of the app's String/Boolean/IntObservableField.
package androidx.databinding;

import java.util.Objects;

/**
 * Holds one value and reports a change (property id 0) whenever {@link #set} stores a different
 * value. Storing an equal value reports nothing, which is what ends the round trip of a two-way
 * binding (view → field → rebind → same text).
 */
public class ObservableField<T> extends BaseObservable {

    private volatile T value;

    public ObservableField(T value) {
        this.value = value;
    }

    /**
     * Open so that subclasses can narrow the result (e.g. to a non-null Kotlin type).
     */
    public T get() {
        return value;
    }

    public void set(T value) {
        // Compares with the stored value itself, not get(), which subclasses may override.
        if (Objects.equals(value, this.value)) {
            // Equal but distinct values report nothing here; the library's ObservableField
            // compares references and reports them.
            return;
        }
        this.value = value;
        notifyPropertyChanged(0);
    }
}
