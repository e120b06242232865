package app.viewmodel.extras

import kotlin.reflect.KClass

/**
 * Holds a [clazz] together with the [initializer] that creates an instance of it.
 *
 * @param [clazz] - the class type
 * @param [initializer] - factory lambda to create [clazz]
 */
class ViewModelInitializer<T : Any>(
    val clazz: KClass<T>,
    val initializer: (@JvmSuppressWildcards ExtrasBase) -> T
)
