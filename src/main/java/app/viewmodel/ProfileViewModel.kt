package app.viewmodel

import com.ixrivio.mvvm.base.viewmodel.BaseViewModel
import com.ixrivio.mvvm.callback.databind.BooleanObservableField
import com.ixrivio.mvvm.callback.databind.IntObservableField
import com.ixrivio.mvvm.callback.databind.StringObservableField

/**
 * Observable profile fields for data binding; nothing here checks values, so ranges such as level
 * against maxLevel are left to callers.
 */
class ProfileViewModel : BaseViewModel() {
    var nickname = StringObservableField()
    var displayName = StringObservableField()
    var level = IntObservableField()

    var active = BooleanObservableField()
    var muted = BooleanObservableField()
    var maxLevel = IntObservableField()

    var region = StringObservableField()
    var address = StringObservableField()
    var city = StringObservableField()
    var zipCode = StringObservableField()
    var age = IntObservableField()
    var country = StringObservableField()

    var online = BooleanObservableField()
    var bio = StringObservableField()

    var avatarUrl = StringObservableField()
    var email = StringObservableField()
    var phone = StringObservableField()

}
