/*
 * Binds the trend screen layout: it resolves the views once, then pushes a TrendActions listener
 * into the radio group and the image's click handler. Setters and invalidateAll record what
 * changed as bits in mDirtyFlags (0x1 for the listener, 0x4 for everything) and request a rebind.
 * executeBindings later reads and clears those bits under the object lock and reapplies only the
 * affected bindings. Image clicks reach handleClick through the ClickListener created in the
 * constructor, which forwards to whatever listener is current at click time.
 */
package app.databinding;

public class ActivityTrendBindingImpl extends app.databinding.ActivityTrendBinding implements callback.ClickListener.Listener {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array; slots 3 to 5 feed the superclass's frame layout and two radio buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrivio.massager.R.id.rb_hour, 3);
        sViewsWithIds.put(com.ixrivio.massager.R.id.rb_day, 4);
        sViewsWithIds.put(com.ixrivio.massager.R.id.frameLayout, 5);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.RadioGroup radioGroup;
    // listeners
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener clickListener;

    public ActivityTrendBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The 6 is the size of the bindings array mapBindings fills, covering slots 0 to 5 read by
        // the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityTrendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.radioGroup = (android.widget.RadioGroup) bindings[2];
        this.radioGroup.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickListener(this, 1);
        // Sets the 0x4 bit so the first executeBindings wires both the image click and the radio
        // group listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any earlier bits; 0x4 alone already passes
                // both the 0x4 and 0x5 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 1 and 2 leave the binding untouched and return false; a value of the
        // wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setListener((com.ixrivio.massager.ui.home.TrendActivity.TrendActions) variable);
        }
        else if (2 == variableId) {
            setPresenter((app.viewmodel.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setListener(@androidx.annotation.Nullable com.ixrivio.massager.ui.home.TrendActivity.TrendActions Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Marks only the listener bit. For example, flags 0 become 0x1, so the next pass
            // rebuilds the checked-change listener (0x1 & 0x5 is nonzero) but leaves the image
            // click as it was (0x1 & 0x4 is zero).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@androidx.annotation.Nullable app.viewmodel.CalendarViewModel Presenter) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read mPresenter.
        this.mPresenter = Presenter;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        com.ixrivio.massager.ui.home.TrendActivity.TrendActions listener;
        synchronized(this) {
            // Copying and then clearing inside the lock means bits set by another thread during
            // this pass survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.RadioGroup.OnCheckedChangeListener listenerCheckedChangeListener = null;

        listener = mListener;
        // With a null listener this stays null, so the radio group is given a null listener.
        if ((dirtyFlags & 0x5L) != 0) {
            if(listener != null) {
                listenerCheckedChangeListener = listener.getCheckedChangeListener();
            }
        }
        // Only an invalidate-all pass sets the click listener; it never needs resetting because it
        // reads mListener itself when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            adapter.BindingAdapters.setOnCheckedChangeListener(this.radioGroup, listenerCheckedChangeListener);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixrivio.massager.ui.home.TrendActivity.TrendActions listener = mListener;
        // listener != null
        boolean listenerNotNull = false;
        // The field was read once into a local, so a listener cleared between the check and the
        // call cannot cause a null dereference; with no listener the click is ignored.
        if(listener != null) {
            listenerNotNull = true;
        }
        if(listenerNotNull) {
            listener.onImageClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
