/*
 * Holds typed references to the views of the fragment_device layout and two bindable inputs, a
 * ControlViewModel and a DeviceBindFragment.ClickHandler, on top of ViewDataBinding. The
 * constructor only stores the views it is handed. The abstract setters leave storing the inputs
 * and refreshing views to a subclass, and the getters read back whatever that subclass stored. The
 * static bind and inflate methods pass R.layout.fragment_device and a binding component to
 * ViewDataBinding and cast the result to this type; the non-deprecated ones use DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.device.DeviceBindFragment;
import com.ixrivio.massager.widget.MySeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.viewmodel.ControlViewModel;

/**
 * Every view field is public and final, so callers reach views directly through the binding, and a
 * different view needs a new binding object.
 */
public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MySeekBar seekBarFirst;

  @NonNull
  public final MySeekBar seekBarSecond;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView time5;

  @NonNull
  public final View view1;

  @NonNull
  public final View firstClickView;

  @NonNull
  public final View secondClickView;

  @NonNull
  public final View view7;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final View delay1;

  @NonNull
  public final View delay2;

  @NonNull
  public final View delay3;

  @NonNull
  public final View delay5;

  @NonNull
  public final View initial1;

  @NonNull
  public final View initial2;

  @NonNull
  public final View initial3;

  @NonNull
  public final View initial4;

  @NonNull
  public final View initial5;

  @NonNull
  public final View initial6;

  @NonNull
  public final View initial7;

  @NonNull
  public final View initial8;

  /**
   * Returned unchanged by getDeviceViewModel; the abstract setDeviceViewModel is where a subclass
   * assigns it and schedules view updates.
   */
  @Bindable
  public ControlViewModel deviceViewModel;

  /**
   * Read back by getDeviceListener; assigned by a subclass's setDeviceListener.
   */
  @Bindable
  public DeviceBindFragment.ClickHandler deviceListener;

  public FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, MySeekBar seekBarFirst, MySeekBar seekBarSecond, TextView titleText,
      TextView time1, TextView time2, TextView time3, TextView time5, View view1, View firstClickView,
      View secondClickView, View view7, TextView connectText, View delay1, View delay2, View delay3,
      View delay5, View initial1, View initial2, View initial3, View initial4, View initial5,
      View initial6, View initial7, View initial8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.seekBarFirst = seekBarFirst;
    this.seekBarSecond = seekBarSecond;
    this.titleText = titleText;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
    this.time5 = time5;
    this.view1 = view1;
    this.firstClickView = firstClickView;
    this.secondClickView = secondClickView;
    this.view7 = view7;
    this.connectText = connectText;
    this.delay1 = delay1;
    this.delay2 = delay2;
    this.delay3 = delay3;
    this.delay5 = delay5;
    this.initial1 = initial1;
    this.initial2 = initial2;
    this.initial3 = initial3;
    this.initial4 = initial4;
    this.initial5 = initial5;
    this.initial6 = initial6;
    this.initial7 = initial7;
    this.initial8 = initial8;
  }

  /**
   * Null is accepted; how the value is kept and when views change is decided by the subclass.
   */
  public abstract void setDeviceListener(@Nullable DeviceBindFragment.ClickHandler deviceListener);

  public abstract void setDeviceViewModel(@Nullable ControlViewModel deviceViewModel);

  @Nullable
  public DeviceBindFragment.ClickHandler getDeviceListener() {
    return this.deviceListener;
  }

  @Nullable
  public ControlViewModel getDeviceViewModel() {
    return this.deviceViewModel;
  }

  /**
   * Binds a root that is already inflated and casts what ViewDataBinding.bind returns for
   * R.layout.fragment_device.
   */
  @Deprecated
  public static FragmentDeviceBinding bindWithComponent(@NonNull View root,
      @Nullable Object component) {
    return (FragmentDeviceBinding)ViewDataBinding.bind(component, root, R.layout.fragment_device);
  }

  /**
   * bindWithComponent with DataBindingUtil's default component.
   */
  public static FragmentDeviceBinding bind(@NonNull View root) {
    return FragmentDeviceBinding.bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go unchanged to inflateInternal together with the layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentDeviceBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false, so the returned root is not added to any view group and the caller
   * must place it.
   */
  @Deprecated
  @NonNull
  public static FragmentDeviceBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  /**
   * inflateWithParent with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FragmentDeviceBinding.inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateWithComponent with the default component, so the result is also unattached.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentDeviceBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
