package com.ixrivio.mvvm.ext

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The class given as the index-th type argument of the nearest generic superclass, e.g. the view
 * model or binding class of a screen declared as BaseActivity<ControlViewModel, ActivityAddDeviceBinding>.
 */
fun Any.typeArgument(index: Int): Class<*> {
    var type: Type? = javaClass.genericSuperclass
    // Climbs past non-generic subclasses; throws if no superclass up to Object is generic.
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    return type.actualTypeArguments[index] as Class<*>
}
