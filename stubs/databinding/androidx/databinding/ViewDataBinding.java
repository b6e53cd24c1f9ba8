// Stand-in for androidx.databinding's runtime, which no registry serves: the base class of the
// app's generated-style bindings. It finds the bound views by their tags and ids, observes the
// model's fields and re-runs the subclass's executeBindings when they change.
package androidx.databinding;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of a binding between a layout and its variables.
 *
 * <p>Subclasses keep dirty flags, mark them in their setters and in {@link #onFieldChange}, and
 * clear them in {@link #executeBindings}. {@link #requestRebind} runs the pending work at once on
 * the main thread, or posts it there from other threads.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    private static final String TAG = "ViewDataBinding";

    private static final String LAYOUT_TAG_PREFIX = "layout";
    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Upper bound of executeBindings passes per rebind, in case two fields keep feeding each other. */
    private static final int MAX_PASSES = 50;

    /** Root view → its binding. Both sides are weak, so the table keeps nothing alive. */
    private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS = new WeakHashMap<>();

    private final View root;
    private final FieldListener[] fieldListeners;
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            executePendingBindings();
        }
    };

    private boolean rebindPosted;
    private boolean executing;

    /**
     * Calls no overridable method: the subclass's fields are not set yet.
     *
     * @param bindingComponent unused: the app has no instance binding adapters
     * @param localFieldCount number of observable slots used with {@link #updateRegistration}
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    /**
     * Describes layouts pulled in with include. No layout of this app uses it.
     */
    public static class IncludedLayouts {
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Writes the dirty parts of the variables to the views and clears the dirty flags.
     */
    protected abstract void executeBindings();

    /**
     * Called when the observable registered in slot {@code localFieldId} reports a change.
     *
     * @return true if views depend on it, which requests a rebind
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object variable);

    /**
     * Runs executeBindings until no dirty flag is left. A call made while executeBindings is
     * running (setText → text watcher → field.set → rebind) returns at once: the running loop sees
     * the new flags and makes another pass.
     */
    private void executePendingBindings() {
        if (executing) {
            // The library's executePendingBindings is public and, when re-entered, requests a
            // fresh rebind; this stub leaves the extra pass to the running loop.
            return;
        }
        executing = true;
        try {
            int passes = 0;
            while (hasPendingBindings()) {
                // The library runs executeBindings once per call; this pass limit exists only in
                // this stub.
                if (passes++ == MAX_PASSES) {
                    Log.w(TAG, getClass().getName() + " still dirty after " + MAX_PASSES + " passes");
                    break;
                }
                executeBindings();
            }
        } finally {
            executing = false;
        }
    }

    /**
     * Applies the pending changes now when called on the main thread, otherwise once on the main
     * thread soon after.
     */
    protected void requestRebind() {
        Looper mainLooper = Looper.getMainLooper();
        // Unlike the library, which always defers the rebind to the next frame or a posted
        // message, this stub rebinds at once when already on the main thread.
        if (mainLooper == null || mainLooper == Looper.myLooper()) {
            executePendingBindings();
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        new Handler(mainLooper).post(rebindRunnable);
    }

    /**
     * Makes slot {@code localFieldId} observe {@code observable}: null drops the slot's
     * registration, another object replaces it.
     *
     * @return true if the registration changed
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener current = fieldListeners[localFieldId];
        if (current != null && current.target == observable) {
            return false;
        }
        if (current != null) {
            current.target.removeOnPropertyChangedCallback(current);
            fieldListeners[localFieldId] = null;
        }
        if (observable != null) {
            FieldListener listener = new FieldListener(this, localFieldId, observable);
            fieldListeners[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
        return true;
    }

    private void handleFieldChange(FieldListener listener, int fieldId) {
        if (fieldListeners[listener.localFieldId] != listener) {
            return;
        }
        if (onFieldChange(listener.localFieldId, listener.target, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Records that {@code root} belongs to this binding, see {@link #bind}.
     */
    protected void setRootTag(View root) {
        synchronized (BINDINGS) {
            // The library stores the binding as a tag on the root view; this stub leaves view tags
            // untouched and uses this weak table instead.
            BINDINGS.put(root, new WeakReference<>(this));
        }
    }

    /**
     * Returns the binding made for this root view, or null.
     */
    private static ViewDataBinding getBinding(View root) {
        synchronized (BINDINGS) {
            WeakReference<ViewDataBinding> ref = BINDINGS.get(root);
            return ref != null ? ref.get() : null;
        }
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value != null ? value : 0;
    }

    /**
     * Collects the views of a layout into slots: the root tagged {@code layout/<name>_0} goes to
     * slot 0, a view tagged {@code binding_N} to slot N, any other view whose id is a key of
     * {@code viewsWithIds} to the slot stored there. Tags are left in place.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapView(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : null;
        boolean layoutRoot = text != null && text.startsWith(LAYOUT_TAG_PREFIX) && text.indexOf('/') > 0;
        int index = -1;
        if (isRoot && layoutRoot) {
            index = slotSuffix(text, text.lastIndexOf('_') + 1);
        } else if (text != null && text.startsWith(BINDING_TAG_PREFIX)) {
            index = slotSuffix(text, BINDING_TAG_PREFIX.length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        // The views below another layout's root belong to that layout's binding.
        if (view instanceof ViewGroup && (isRoot || !layoutRoot)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    private static int slotSuffix(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns the binding of {@code view}, the root of layout {@code layoutId}: the existing one
     * if the view is already bound, otherwise a new one from the app's binding table.
     *
     * @throws IllegalArgumentException if the view was not inflated from that layout or the
     *         layout has no binding class
     */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        ViewDataBinding existing = getBinding(view);
        if (existing != null) {
            return existing;
        }
        String name = layoutName(view.getResources(), layoutId);
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith(LAYOUT_TAG_PREFIX)
                || !((String) tag).endsWith("/" + name + "_0")) {
            throw new IllegalArgumentException("View is not the root of layout " + name + " (tag " + tag + ")");
        }
        ViewDataBinding binding = DataBindingUtil.getMapper()
                .getDataBinder((DataBindingComponent) bindingComponent, view, layoutId);
        if (binding == null) {
            throw new IllegalArgumentException("No binding class for layout " + name);
        }
        return binding;
    }

    /**
     * Inflates layout {@code layoutId} and binds its root.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // inflate returned the parent; the layout's root is the child just added.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(bindingComponent, view, layoutId);
    }

    private static String layoutName(Resources resources, int layoutId) {
        try {
            return resources.getResourceEntryName(layoutId);
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(layoutId);
        }
    }

    /**
     * Observes one slot's observable. It holds the binding weakly, so a long-lived model does not
     * keep a finished screen alive; once the binding is gone it unregisters itself.
     */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {

        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                target.removeOnPropertyChangedCallback(this);
                return;
            }
            owner.handleFieldChange(this, propertyId);
        }
    }
}
