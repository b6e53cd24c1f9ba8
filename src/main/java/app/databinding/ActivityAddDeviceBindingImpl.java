/*
 * Keeps the add-device screen in step with a ControlViewModel's enabled, loading and connected
 * flags, and routes taps to an AddDeviceActivity.ViewActions listener. Setters and field-change
 * callbacks only mark dirty bits and request a rebind. executeBindings takes and clears the bits
 * under the lock, re-reads only the flagged fields, re-registers their observers and toggles the
 * matching views. Enabled drives the re-search group, loading drives the searching group, and
 * connected drives the device list layout. Five callback objects are built once in the constructor
 * and attached on the full-rebind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.device.AddDeviceActivity;
import com.ixrivio.mvvm.callback.databind.BooleanObservableField;

import adapter.BindingAdapters;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import callback.ActionCallback;
import callback.ClickListener;
import listener.BindingCallback;
import app.viewmodel.ControlViewModel;

/**
 * Binds the add-device screen. Dirty bits: 0x1 enabled, 0x2 loading, 0x4 connected, 0x8 listener,
 * 0x10 view model, 0x20 full rebind. Action ids: 1 openProductManual, 2 finishActivity,
 * 3 resetAndRescan. Click ids: 4 and 5, both resetAndRescan.
 */
public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding implements ActionCallback.Listener, ClickListener.Listener {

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
        // Slots 9 to 20 are views with ids only. mapBindings fills them by id, and the constructor
        // passes them to the base class without clearing any tag.
        sViewsWithIds.put(R.id.searching, 9);
        sViewsWithIds.put(R.id.search_tips, 10);
        sViewsWithIds.put(R.id.tv_search_tips, 11);
        sViewsWithIds.put(R.id.view_tips, 12);
        sViewsWithIds.put(R.id.tips_title, 13);
        sViewsWithIds.put(R.id.tv_tips1, 14);
        sViewsWithIds.put(R.id.tv_tips2, 15);
        sViewsWithIds.put(R.id.tv_tips3, 16);
        sViewsWithIds.put(R.id.tv_tips4, 17);
        sViewsWithIds.put(R.id.not_search, 18);
        sViewsWithIds.put(R.id.tv_research_tips, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock keeps bits set during the pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ControlViewModel viewModel = this.viewModel;
        boolean viewModelLoading1;
        boolean viewModelConnected1;
        boolean viewModelEnabled1;
        // 0x37 is the union of the three read masks. 0x31, 0x32 and 0x34 each pair one field bit
        // with the view-model bit 0x10 and the full-rebind bit 0x20. For example, a loading change
        // sets only 0x2: 0x32 matches and the other two masks do not, so only loading is re-read
        // and only searchingGroup is updated.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                BooleanObservableField viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                } else {
                    viewModelEnabled = null;
                }
                // Points slot 0 at the current view model's enabled field so its changes return
                // through onFieldChange; slots 1 and 2 do the same for loading and connected.
                updateRegistration(0, viewModelEnabled);
                // safeUnbox yields false for a null field or value.
                viewModelEnabled1 = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
            } else {
                viewModelEnabled1 = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                BooleanObservableField viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateRegistration(1, viewModelLoading);
                viewModelLoading1 = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
            } else {
                viewModelLoading1 = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                BooleanObservableField viewModelConnected;
                if (viewModel != null) {
                    viewModelConnected = viewModel.getConnected();
                } else {
                    viewModelConnected = null;
                }
                updateRegistration(2, viewModelConnected);
                viewModelConnected1 = ViewDataBinding.safeUnbox(viewModelConnected != null ? viewModelConnected.get() : null);
            } else {
                viewModelConnected1 = false;
            }
        } else {
            viewModelConnected1 = false;
            viewModelLoading1 = false;
            viewModelEnabled1 = false;
        }

        // The same mask gates reading and applying, so a false default from a skipped read is
        // never written to a view.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setVisible(this.researchGroup, viewModelEnabled1);
        }

        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setVisible(this.searchingGroup, viewModelLoading1);
        }

        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setVisible(this.deviceListLayout, viewModelConnected1);
        }
        // listeners are set once, on the first binding pass
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.setClickCallback(this.cancelText, cancelCallback);
            BindingAdapters.setClickCallback(this.helpText, productManualCallback);
            // deviceIcon and helperText take plain View.OnClickListener objects, while the three
            // text actions go through BindingAdapters.setClickCallback.
            this.deviceIcon.setOnClickListener(deviceIconClickListener);
            this.helperText.setOnClickListener(retryClickListener);
            BindingAdapters.setClickCallback(this.researchButton, retryCallback);
        }
    }

    /**
     * Both click ids lead to resetAndRescan. The listener is read when the tap arrives, so with no
     * listener set the tap does nothing, and any other id is ignored.
     */
    @Override
    public final void handleClick(int id, View view) {
        switch (id) {
            case 4: {
                AddDeviceActivity.ViewActions listener = this.listener;
                if ((listener) != null) {
                    listener.resetAndRescan();
                }
                break;
            }
            case 5: {
                AddDeviceActivity.ViewActions listener = this.listener;
                if ((listener) != null) {
                    listener.resetAndRescan();
                }
                break;
            }
        }
    }

    /**
     * Action 1 comes from helpText, 2 from cancelText and 3 from researchButton, as wired in
     * executeBindings. The listener is read at tap time, and unknown ids are ignored.
     */
    @Override
    public final void handleAction(int id) {
        switch (id) {
            case 1: {
                AddDeviceActivity.ViewActions listener = this.listener;
                if ((listener) != null) {
                    listener.openProductManual();
                }
                break;
            }
            case 2: {
                AddDeviceActivity.ViewActions listener = this.listener;
                if ((listener) != null) {
                    listener.finishActivity();
                }
                break;
            }
            case 3: {
                AddDeviceActivity.ViewActions listener = this.listener;
                if ((listener) != null) {
                    listener.resetAndRescan();
                }
                break;
            }
        }
    }


    // dirty flag
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Shown or hidden according to the connected flag, under mask 0x34.
     */
    @NonNull
    public final LinearLayout deviceListLayout;

    @NonNull
    public final ImageView deviceIcon;

    /**
     * Each callback object is built once in the constructor and carries the id that handleAction
     * or handleClick switches on.
     */
    @Nullable
    public final BindingCallback productManualCallback;

    @Nullable
    public final View.OnClickListener deviceIconClickListener;

    @Nullable
    public final BindingCallback retryCallback;

    @Nullable
    public final View.OnClickListener retryClickListener;

    @Nullable
    public final BindingCallback cancelCallback;

    /**
     * Requests 21 slots: the root and eight tagged views in 0 to 8, then the twelve id-only views
     * of sViewsWithIds.
     */
    public ActivityAddDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldCount 3 matches observable slots 0 to 2, which hold enabled, loading and
     * connected.
     */
    public ActivityAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 8 are not passed up. This class keeps them as deviceListLayout and deviceIcon.
        super(bindingComponent, root, 3
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (Group) bindings[6]
                , (Group) bindings[5]
                , (TextView) bindings[18]
                , (RecyclerView) bindings[20]
                , (View) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[19]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[12]
        );
        // Only slots 0 to 8 carried binding tags, so only those views have their tag cleared.
        this.cancelText.setTag(null);
        this.helpText.setTag(null);
        this.researchGroup.setTag(null);
        this.searchingGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deviceListLayout = (LinearLayout) bindings[7];
        this.deviceListLayout.setTag(null);
        this.deviceIcon = (ImageView) bindings[8];
        this.deviceIcon.setTag(null);
        this.helperText.setTag(null);
        this.researchButton.setTag(null);
        setRootTag(root);
        // The ids given here must match the case labels in handleAction (1, 2, 3) and handleClick
        // (4, 5); with any other id a tap falls through both switches.
        this.productManualCallback = new ActionCallback(this, 1);
        this.deviceIconClickListener = new ClickListener(this, 5);
        this.retryCallback = new ActionCallback(this, 3);
        this.retryClickListener = new ClickListener(this, 4);
        this.cancelCallback = new ActionCallback(this, 2);
        // Overwrites the initial -1 with 0x20 and schedules the first pass. 0x20 lies in all three
        // read masks and in the listener block.
        invalidateAll();
    }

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
            // Assigning instead of OR-ing is enough, because 0x20 already selects every field read
            // and the listener wiring.
            dirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    /**
     * Slots 0, 1 and 2 are the ones passed to updateRegistration. Returning true asks for a
     * rebind, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelEnabled((BooleanObservableField) object, fieldId);
            }
            case 1: {
                return onChangeViewModelLoading((BooleanObservableField) object, fieldId);
            }
            case 2: {
                return onChangeViewModelConnected((BooleanObservableField) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Any property id other than 0 returns false, so such notifications cause no rebind.
     */
    public final boolean onChangeViewModelEnabled(BooleanObservableField object, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLoading(BooleanObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelConnected(BooleanObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1 is the listener and id 2 the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((AddDeviceActivity.ViewActions) variable);
        } else if (2 == variableId) {
            setViewModel((ControlViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is in none of the read masks, because the listener is read only at tap time.
     */
    @Override
    public void setListener(@Nullable AddDeviceActivity.ViewActions Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in all three read masks, so the next pass re-reads every flag from the new view
     * model and moves all three registrations to it.
     */
    @Override
    public void setViewModel(@Nullable ControlViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
