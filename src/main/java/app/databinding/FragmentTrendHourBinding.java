/*
 * Declares the typed surface of the hourly trend screen's data binding: final references to the
 * views of fragment_trend_hour, plus two bindable variables, handler and viewModel. A concrete
 * subclass supplies the abstract setters and all binding logic, while this class only stores views
 * and offers factory methods. Every inflate and bind overload passes the fixed fragment_trend_hour
 * layout to ViewDataBinding. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.home.trend.TrendHourHandler;
import com.ixrivio.massager.widget.SleepPostureView;
import com.ixrivio.massager.widget.SleepTypeView;
import com.ixrivio.massager.widget.SnoreNumberView;

import app.viewmodel.CalendarViewModel;

/**
 * Callers hold this abstract type; the instance that inflate or bind returns is the subclass that
 * ViewDataBinding creates for fragment_trend_hour.
 */
public abstract class FragmentTrendHourBinding extends ViewDataBinding {
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView deepText;

  @NonNull
  public final TextView deepHourText;

  @NonNull
  public final TextView deepMinuteText;

  @NonNull
  public final TextView deepSleepText;

  @NonNull
  public final TextView layText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final TextView lightHourText;

  @NonNull
  public final TextView lightMinuteText;

  @NonNull
  public final TextView lightSleepText;

  @NonNull
  public final TextView moveText;

  @NonNull
  public final TextView moveUnitText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final SleepPostureView sleepPostureView;

  @NonNull
  public final TextView sleepPosturesText;

  @NonNull
  public final TextView sleepQualityText;

  @NonNull
  public final SleepTypeView sleepTypeView;

  @NonNull
  public final TextView snoreNumberText;

  @NonNull
  public final SnoreNumberView snoringView;

  @NonNull
  public final TextView soberText;

  @NonNull
  public final TextView soberHourText;

  @NonNull
  public final TextView soberMinuteText;

  @NonNull
  public final TextView soberSleepText;

  @NonNull
  public final TextView statisticsText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView selectedDateText;

  @NonNull
  public final TextView markedDateText;

  @NonNull
  public final TextView monthLabelText;

  @NonNull
  public final TextView todayLabelText;

  @NonNull
  public final TextView weekLabelText;

  /**
   * The shown subclass reads this field when the summary text is clicked, not during binding.
   * Assigning the field directly skips the dirty flag and the property notification that
   * setHandler performs.
   */
  @Bindable
  public TrendHourHandler handler;

  /**
   * Assigning this field directly bypasses setViewModel. The views then keep showing, and
   * observing, the previous model's fields until something else forces a full rebind.
   */
  @Bindable
  public CalendarViewModel viewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. It must cover every
   * registration slot the subclass uses, which is eight in the shown implementation.
   */
  public FragmentTrendHourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarLayout calendarLayout, CalendarView calendarView, TextView deepText,
      TextView deepHourText, TextView deepMinuteText, TextView deepSleepText, TextView layText,
      TextView leftText, TextView lightText, TextView lightHourText, TextView lightMinuteText,
      TextView lightSleepText, TextView moveText, TextView moveUnitText, TextView rightText,
      SleepPostureView sleepPostureView, TextView sleepPosturesText, TextView sleepQualityText,
      SleepTypeView sleepTypeView, TextView snoreNumberText, SnoreNumberView snoringView,
      TextView soberText, TextView soberHourText, TextView soberMinuteText, TextView soberSleepText,
      TextView statisticsText, TextView summaryText, TextView endDateText, TextView startDateText,
      TextView selectedDateText, TextView markedDateText, TextView monthLabelText, TextView todayLabelText,
      TextView weekLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.deepText = deepText;
    this.deepHourText = deepHourText;
    this.deepMinuteText = deepMinuteText;
    this.deepSleepText = deepSleepText;
    this.layText = layText;
    this.leftText = leftText;
    this.lightText = lightText;
    this.lightHourText = lightHourText;
    this.lightMinuteText = lightMinuteText;
    this.lightSleepText = lightSleepText;
    this.moveText = moveText;
    this.moveUnitText = moveUnitText;
    this.rightText = rightText;
    this.sleepPostureView = sleepPostureView;
    this.sleepPosturesText = sleepPosturesText;
    this.sleepQualityText = sleepQualityText;
    this.sleepTypeView = sleepTypeView;
    this.snoreNumberText = snoreNumberText;
    this.snoringView = snoringView;
    this.soberText = soberText;
    this.soberHourText = soberHourText;
    this.soberMinuteText = soberMinuteText;
    this.soberSleepText = soberSleepText;
    this.statisticsText = statisticsText;
    this.summaryText = summaryText;
    this.endDateText = endDateText;
    this.startDateText = startDateText;
    this.selectedDateText = selectedDateText;
    this.markedDateText = markedDateText;
    this.monthLabelText = monthLabelText;
    this.todayLabelText = todayLabelText;
    this.weekLabelText = weekLabelText;
  }

  /**
   * Implementations must store the value, mark the binding dirty and request a rebind. A null
   * handler is accepted, and in the shown implementation it turns summary clicks into no-ops.
   */
  public abstract void setHandler(@Nullable TrendHourHandler handler);

  @Nullable
  public TrendHourHandler getHandler() {
    return handler;
  }

  /**
   * Null is accepted. The shown implementation then gives every bound TextView null text and drops
   * edits instead of writing them back.
   */
  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  @Nullable
  public CalendarViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static FragmentTrendHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this always inflates fragment_trend_hour, whatever parent is
    // passed. The explicit component is the only varying input.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trend_hour, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTrendHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no layout params from any parent
    // and stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trend_hour, null, false, component);
  }

  @NonNull
  public static FragmentTrendHourBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains into the deprecated two-argument overload, so the result is detached, just as it is
    // there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrendHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller must attach the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrendHourBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id. The cast holds only if view
    // was inflated from fragment_trend_hour.
    return (FragmentTrendHourBinding)bind(component, view, R.layout.fragment_trend_hour);
  }

  public static FragmentTrendHourBinding bind(@NonNull View view) {
    // Uses the default component, matching the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
