package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrivio.massager.R;

/**
 * The app's layout → binding-class table, which a data-binding build would generate. The runtime
 * loads it by name. R fields are not constants here, so the layouts are compared one by one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Layouts compare by id in turn; a layout added to data binding needs its own branch here.
        if (layoutId == R.layout.activity_about) {
            return new ActivityAboutBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_add_device) {
            return new ActivityAddDeviceBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_trend) {
            return new ActivityTrendBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_device) {
            return new FragmentDeviceBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_home) {
            // fragment_home is bound by SleepReportBinding, a class name that does not follow the
            // layout name.
            return new SleepReportBinding(component, view);
        } else if (layoutId == R.layout.fragment_trend_day) {
            return new FragmentTrendDayBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_trend_hour) {
            return new FragmentTrendHourBindingImpl(component, view);
        }
        // An unlisted layout gets no binding.
        return null;
    }
}
