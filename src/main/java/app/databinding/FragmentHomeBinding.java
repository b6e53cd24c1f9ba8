/*
 * Holds typed references to the views of the fragment_home layout and two bindable inputs, a
 * ProfileViewModel and a HomeFragment.HomeActions, on top of ViewDataBinding. The constructor only
 * stores the views it receives. The abstract setters leave it to a subclass to keep the inputs in
 * mHomeViewModel and mHomeListener and update the views, and the getters return those fields. The
 * static bind and inflate methods pass R.layout.fragment_home and a binding component to
 * ViewDataBinding and cast the result; the non-deprecated ones use DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.home.HomeFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.viewmodel.ProfileViewModel;

/**
 * Subclasses must implement both setters; all view fields are public and final, so callers use
 * them directly through the binding.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationHourLabel;

  @NonNull
  public final TextView durationMinuteLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView massagerNumberLabel;

  @NonNull
  public final TextView massagerScoreLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View qualityInfoLayout;

  @NonNull
  public final TextView scoreUnitLabel;

  @NonNull
  public final TextView sleepDurationLabel;

  @NonNull
  public final TextView sleepHourLabel;

  @NonNull
  public final View sleepInfoLayout;

  @NonNull
  public final TextView sleepMinuteLabel;

  @NonNull
  public final TextView sleepScoreLabel;

  @NonNull
  public final TextView snoringDurationLabel;

  @NonNull
  public final TextView snoringLevelLabel;

  @NonNull
  public final TextView snoringNumberLabel;

  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView sleepMinuteValue;

  @NonNull
  public final TextView sleepInfoValue;

  @NonNull
  public final TextView titleValue;

  @NonNull
  public final TextView sleepScoreValue;

  @NonNull
  public final TextView snoringLevelValue;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView snoringTotalValue;

  @NonNull
  public final TextView massagerScoreValue;

  @NonNull
  public final TextView qualityInfoValue;

  @NonNull
  public final TextView sleepHourValue;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Returned unchanged by getHomeViewModel, so a subclass's setHomeViewModel has to assign this
   * field for the getter to see the new model.
   */
  @Bindable
  public ProfileViewModel mHomeViewModel;

  /**
   * Likewise read back only through getHomeListener after a subclass setter assigns it.
   */
  @Bindable
  public HomeFragment.HomeActions mHomeListener;

  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationHourLabel, TextView durationMinuteLabel, TextView infoLabel, ImageView levelImage,
      TextView massagerNumberLabel, TextView massagerScoreLabel, ProgressBar progressBar, View qualityInfoLayout,
      TextView scoreUnitLabel, TextView sleepDurationLabel, TextView sleepHourLabel, View sleepInfoLayout,
      TextView sleepMinuteLabel, TextView sleepScoreLabel, TextView snoringDurationLabel, TextView snoringLevelLabel,
      TextView snoringNumberLabel, View topLayout, TextView sleepMinuteValue, TextView sleepInfoValue,
      TextView titleValue, TextView sleepScoreValue, TextView snoringLevelValue, TextView loadingText,
      TextView snoringTotalValue, TextView massagerScoreValue, TextView qualityInfoValue, TextView sleepHourValue,
      ConstraintLayout infoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationHourLabel = durationHourLabel;
    this.durationMinuteLabel = durationMinuteLabel;
    this.infoLabel = infoLabel;
    this.levelImage = levelImage;
    this.massagerNumberLabel = massagerNumberLabel;
    this.massagerScoreLabel = massagerScoreLabel;
    this.progressBar = progressBar;
    this.qualityInfoLayout = qualityInfoLayout;
    this.scoreUnitLabel = scoreUnitLabel;
    this.sleepDurationLabel = sleepDurationLabel;
    this.sleepHourLabel = sleepHourLabel;
    this.sleepInfoLayout = sleepInfoLayout;
    this.sleepMinuteLabel = sleepMinuteLabel;
    this.sleepScoreLabel = sleepScoreLabel;
    this.snoringDurationLabel = snoringDurationLabel;
    this.snoringLevelLabel = snoringLevelLabel;
    this.snoringNumberLabel = snoringNumberLabel;
    this.topLayout = topLayout;
    this.sleepMinuteValue = sleepMinuteValue;
    this.sleepInfoValue = sleepInfoValue;
    this.titleValue = titleValue;
    this.sleepScoreValue = sleepScoreValue;
    this.snoringLevelValue = snoringLevelValue;
    this.loadingText = loadingText;
    this.snoringTotalValue = snoringTotalValue;
    this.massagerScoreValue = massagerScoreValue;
    this.qualityInfoValue = qualityInfoValue;
    this.sleepHourValue = sleepHourValue;
    this.infoLayout = infoLayout;
  }

  /**
   * Null is accepted; storing it and refreshing views is left to the subclass.
   */
  public abstract void setHomeListener(@Nullable HomeFragment.HomeActions homeListener);

  /**
   * Same contract as setHomeListener, for the view model.
   */
  public abstract void setHomeViewModel(@Nullable ProfileViewModel homeViewModel);

  @Nullable
  public HomeFragment.HomeActions getHomeListener() {
    return this.mHomeListener;
  }

  @Nullable
  public ProfileViewModel getHomeViewModel() {
    return this.mHomeViewModel;
  }

  /**
   * Binds a root that is already inflated and casts what ViewDataBinding.bind returns for
   * R.layout.fragment_home.
   */
  @Deprecated
  public static FragmentHomeBinding bindWithComponent(@NonNull View root,
      @Nullable Object component) {
    return (FragmentHomeBinding)ViewDataBinding.bind(component, root, R.layout.fragment_home);
  }

  /**
   * bindWithComponent with DataBindingUtil's default component.
   */
  public static FragmentHomeBinding bind(@NonNull View root) {
    return FragmentHomeBinding.bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go unchanged to inflateInternal; the three-argument inflate calls this
   * with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false, so the returned root is not attached to any view group.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * inflateWithParent with the default component.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FragmentHomeBinding.inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateWithComponent with the default component, so the result is unattached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentHomeBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
