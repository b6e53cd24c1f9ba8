/*
 * Connects the about screen's layout to a StatusViewModel and an AboutActivity.AboutHandler.
 * Setters and observable-field callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the instance lock and writes only the
 * affected values into the views. The description text is two-way, with stringChangedCallback
 * copying edits back into the view model. Taps reach handleClick and handleAction, which forward
 * to whatever handler is set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.set.AboutActivity;
import com.ixrivio.mvvm.callback.databind.BooleanObservableField;
import com.ixrivio.mvvm.callback.databind.StringObservableField;

import adapter.BindingAdapters;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import callback.ActionCallback;
import callback.ClickListener;
import listener.BindingCallback;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.StatusViewModel;

public class ActivityAboutBindingImpl extends ActivityAboutBinding implements ActionCallback.Listener, ClickListener.Listener {

    /**
     * No included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with ids that have no bindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no bound expressions; mapBindings puts them in slots 7 and 8,
        // after the tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.iv_logo, 8);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the same lock the setters use, so a change made
        // during this pass sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StatusViewModel viewModel = this.viewModel;
        boolean viewModelVisible = false;
        String viewModelDescription;
        // Bits: 0x1 description changed, 0x2 visible changed, 0x4 handler set, 0x8 view model set,
        // 0x10 full rebind. 0x19 selects the description and 0x1a the visibility. For example, a
        // description change sets only 0x1, so 0x1a misses and visibility is left alone, while
        // setViewModel's 0x8 hits both masks.
        if ((0x1bL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                StringObservableField descriptionField;
                if (viewModel != null) {
                    descriptionField = viewModel.getDescription();
                } else {
                    descriptionField = null;
                }
                // Re-registering on every read ties observable slot 0 to the current view model's
                // field, so its changes return through onFieldChange as slot 0.
                updateRegistration(0, descriptionField);
                if (descriptionField != null) {
                    viewModelDescription = descriptionField.get();
                } else {
                    viewModelDescription = null;
                }
            } else {
                viewModelDescription = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                BooleanObservableField visibleField;
                if (viewModel != null) {
                    visibleField = viewModel.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(1, visibleField);
                // safeUnbox turns a null Boolean into false.
                viewModelVisible = ViewDataBinding.safeUnbox(visibleField != null ? visibleField.get() : null);
            }
        } else {
            viewModelDescription = null;
        }
        // The same mask gates reading and writing, so the null default is written only when the
        // description bits are set.
        if ((0x19L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
        }
        // Bit 0x10 comes only from invalidateAll, so the watcher and both tap listeners are
        // attached on full rebinds.
        if ((0x10L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.descriptionText, null, null, null, stringChangedCallback);
            this.backIcon.setOnClickListener(backClickListener);
            BindingAdapters.setClickCallback(this.actionText, clickCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            BindingAdapters.setVisible(this.appNameText, viewModelVisible);
            BindingAdapters.setVisible(this.copyrightText, viewModelVisible);
            BindingAdapters.setVisible(this.lineView, viewModelVisible);
        }
    }

    /**
     * The id is not checked: this class creates only one ClickListener, and every tap goes to
     * onIconClick if a handler is set at that time.
     */
    @Override
    public final void handleClick(int id, View view) {
        AboutActivity.AboutHandler handler = this.handler;
        if ((handler) != null) {
            handler.onIconClick();
        }
    }

    @Override
    public final void handleAction(int id) {
        AboutActivity.AboutHandler handler = this.handler;
        if ((handler) != null) {
            handler.onTextClick();
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView appNameText;

    @NonNull
    public final TextView copyrightText;

    @Nullable
    public final BindingCallback clickCallback;

    @Nullable
    public final View.OnClickListener backClickListener;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches the observable slots used: 0 for the description, 1 for the
        // visible flag.
        super(bindingComponent, root, 2
                , (TextView) bindings[2]
                , (ImageView) bindings[8]
                , (TextView) bindings[3]
                , (View) bindings[7]
                , (View) bindings[4]
        );
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.appNameText = (TextView) bindings[5];
        this.appNameText.setTag(null);
        this.copyrightText = (TextView) bindings[6];
        this.copyrightText.setTag(null);
        this.actionText.setTag(null);
        this.lineView.setTag(null);
        setRootTag(root);
        this.clickCallback = new ActionCallback(this, 2);
        this.backClickListener = new ClickListener(this, 1);
        // Replaces the initial -1 with the full-rebind bit 0x10 and schedules the first pass.
        invalidateAll();
    }

    // Writes the edited text back into the view model (two-way binding).
    public InverseBindingListener stringChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edited text and stores it in the description field, doing nothing when the
            // view model or field is null.
            String descriptionValue = TextViewBindingAdapter.getTextString(ActivityAboutBindingImpl.this.descriptionText);
            StatusViewModel viewModel = ActivityAboutBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelDescription = viewModel.getDescription();
                if (viewModelDescription != null) {
                    // Slot 0 observes this field, so the write can return as bit 0x1 and a rebind
                    // that writes the value into the view again.
                    viewModelDescription.set(descriptionValue);
                }
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing for the views, because 0x10 falls inside
            // both the 0x19 and 0x1a masks.
            dirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. Returning true asks for a rebind, and
     * an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelDescription((StringObservableField) object, fieldId);
            }
            case 1: {
                return onChangeViewModelVisible((BooleanObservableField) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModelDescription(StringObservableField object, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelVisible(BooleanObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1 is the handler and id 2 the view model; any other id returns false, so the caller knows
     * the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((AboutActivity.AboutHandler) variable);
        } else if (2 == variableId) {
            setViewModel((StatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in no mask of executeBindings, because the handler is read only at tap time.
     */
    @Override
    public void setHandler(@Nullable AboutActivity.AboutHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x8 lies in both masks, so the next pass re-reads both fields from the new view model
     * and moves both registrations to them.
     */
    @Override
    public void setViewModel(@Nullable StatusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
