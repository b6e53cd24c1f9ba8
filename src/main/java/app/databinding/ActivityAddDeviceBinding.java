/*
 * Declares the add-device screen's view references and its two bindable variables, and offers
 * static factories for the activity_add_device layout. Each factory ends in ViewDataBinding.bind
 * or inflateInternal with that layout id. The public overloads pass
 * DataBindingUtil.getDefaultComponent() as the component. ActivityAddDeviceBindingImpl fills the
 * final view fields in its constructor and implements the abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.device.AddDeviceActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.viewmodel.ControlViewModel;

/**
 * Binding base for activity_add_device. The view model drives the visibility of the searching and
 * not-searching states. The listener receives the openProductManual, finishActivity and
 * resetAndRescan actions.
 */
public abstract class ActivityAddDeviceBinding extends ViewDataBinding {

    /**
     * The implementation stores the view model, marks a dirty bit and requests a rebind. Assigning
     * the public field directly does none of that.
     */
    public abstract void setViewModel(@Nullable ControlViewModel viewModel);

    @Nullable
    public ControlViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The listener is read only when a tap arrives, so no view update depends on it.
     */
    public abstract void setListener(@Nullable AddDeviceActivity.ViewActions listener);

    @Nullable
    public AddDeviceActivity.ViewActions getListener() {
        return listener;
    }

    @Bindable
    public ControlViewModel viewModel;
    @Bindable
    public AddDeviceActivity.ViewActions listener;

    /**
     * View references are final: they are filled once from the constructor arguments and never
     * reassigned.
     */
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView helpText;
    @NonNull
    public final Group researchGroup;
    @NonNull
    public final Group searchingGroup;
    @NonNull
    public final TextView notSearchText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View searchTipsView;
    @NonNull
    public final TextView searchingText;
    @NonNull
    public final TextView tipsTitleText;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final TextView researchButton;
    @NonNull
    public final TextView researchTipsText;
    @NonNull
    public final TextView searchTipsText;
    @NonNull
    public final TextView tipText1;
    @NonNull
    public final TextView tipText2;
    @NonNull
    public final TextView tipText3;
    @NonNull
    public final TextView tipText4;
    @NonNull
    public final LinearLayout viewTipsLayout;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots the subclass registers;
     * ActivityAddDeviceBindingImpl passes 3.
     */
    public ActivityAddDeviceBinding(Object bindingComponent, View root, int localFieldCount
        , TextView cancelText
        , TextView helpText
        , Group researchGroup
        , Group searchingGroup
        , TextView notSearchText
        , RecyclerView recyclerView
        , View searchTipsView
        , TextView searchingText
        , TextView tipsTitleText
        , TextView helperText
        , TextView researchButton
        , TextView researchTipsText
        , TextView searchTipsText
        , TextView tipText1
        , TextView tipText2
        , TextView tipText3
        , TextView tipText4
        , LinearLayout viewTipsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.helpText = helpText;
        this.researchGroup = researchGroup;
        this.searchingGroup = searchingGroup;
        this.notSearchText = notSearchText;
        this.recyclerView = recyclerView;
        this.searchTipsView = searchTipsView;
        this.searchingText = searchingText;
        this.tipsTitleText = tipsTitleText;
        this.helperText = helperText;
        this.researchButton = researchButton;
        this.researchTipsText = researchTipsText;
        this.searchTipsText = searchTipsText;
        this.tipText1 = tipText1;
        this.tipText2 = tipText2;
        this.tipText3 = tipText3;
        this.tipText4 = tipText4;
        this.viewTipsLayout = viewTipsLayout;
    }

    /**
     * Binds an already inflated view through ViewDataBinding using this layout id, then casts the
     * result to this class.
     */
    @Deprecated
    public static ActivityAddDeviceBinding bindInternal(@NonNull View view, @Nullable Object component) {
        return (ActivityAddDeviceBinding) ViewDataBinding.bind(component, view, R.layout.activity_add_device);
    }

    /**
     * The view must be the root of an inflated activity_add_device layout. The default component
     * is null when none has been set.
     */
    public static ActivityAddDeviceBinding bind(@NonNull View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout parameters, and attachToParent decides whether the inflated root
     * is added to it.
     */
    @Deprecated
    @NonNull
    public static ActivityAddDeviceBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ActivityAddDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_device, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAddDeviceBinding inflateWithoutGroup(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and false, the root is left unattached.
        return (ActivityAddDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
    }

    /**
     * Overload that uses the default component.
     */
    @NonNull
    public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflateWithGroup(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithoutGroup(inflater, DataBindingUtil.getDefaultComponent());
    }

}
