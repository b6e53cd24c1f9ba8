package app.viewmodel

import com.ixrivio.mvvm.base.viewmodel.BaseViewModel
import com.ixrivio.mvvm.callback.databind.BooleanObservableField
import com.ixrivio.mvvm.callback.databind.IntObservableField
import com.ixrivio.mvvm.callback.databind.StringObservableField

/**
 * Observable fields of the home sleep report for data binding; nothing here checks values, so
 * ranges such as the score shown by the progress bar are left to callers.
 */
class ProfileViewModel : BaseViewModel() {
    var titleText = StringObservableField()
    var snoringNumberText = StringObservableField()
    var durationScore = IntObservableField()

    var loadingFlag = BooleanObservableField()
    var sleepEnabled = BooleanObservableField()

    var sleepScoreText = StringObservableField()
    var snoringTotalText = StringObservableField()
    var sleepInfoText = StringObservableField()
    var qualityInfoText = StringObservableField()
    var durationMinuteText = IntObservableField()
    var sleepHourText = StringObservableField()

    var durationHourText = StringObservableField()

    var snoringLevelText = StringObservableField()
    var sleepMinuteText = StringObservableField()
    var massagerScoreText = StringObservableField()

}
