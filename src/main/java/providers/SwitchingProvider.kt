package providers

import holders.TaggedHolder
import javax.inject.Provider

// For holders/TaggedHolder.kt: a provider of one binding of a screen's view model
// component: [id] picks the binding; the factory binding (1 for component kind 11, else 0) is the
// component's view model factory.
class SwitchingProvider(private val component: TaggedHolder, private val id: Int, private val kind: Int) : Provider<Any> {
    override fun get(): Any {
        val factoryId = if (kind == 11) 1 else 0
        if (id == factoryId) {
            return component.viewModelFactory()
        }
        throw UnsupportedOperationException("binding $id of component $kind has no view model in this build")
    }
}
