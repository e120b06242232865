/*
 * Creates view models for a ViewModelProvider, reading the untyped source under a different cast
 * in each kind's branch. Kind 0 resolves a HasInjector entry point through a NavigationInjector,
 * then chooses between a plain provider and an assisted factory with a creation callback. Kind 1
 * wraps an application entry point, and other kinds search the initializers. The factory keeps no
 * state between create calls.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.navigation4.AppComponent
import app.navigation4.NavigationInjector
import app.navigation4.ObjectPair
import app.navigation4.ScopedComponent
import app.di2.LifecycleViewModel
import app.seller.ViewModelC
import holder.ComponentHolder
import androidx.activity.ComponentActivity
import java.io.Closeable

/**
 * A [ViewModelProvider.Factory] whose [kind] selects how a [ViewModel] is created: 0 from the
 * injected view model providers, 1 as a [LifecycleViewModel] around a scoped component, any
 * other value from the given [ViewModelInitializer]s.
 */
@Suppress("UNCHECKED_CAST")
internal class ViewModelFactory(
    private val source: Any,
    private val kind: Int
) : ViewModelProvider.Factory {

    /**
     * Passes kind 2, so these factories always take the initializer branch in create.
     */
    constructor(initializers: Array<out ViewModelInitializer<*>>) : this(initializers, 2)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when(kind) {
            1->{
                // Kind 1 needs source to be a ComponentActivity; any other source fails here with
                // ClassCastException.
                val entryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(source as ComponentActivity, ViewModelC::class.java) as AppComponent
                // The holder carries this call's extras into the LifecycleViewModel; this branch
                // does not consult modelClass.
                val holder = ComponentHolder()
                holder.extras = extras
                val result = ScopedComponent(entryPoint.appComponent)
                return LifecycleViewModel(result, holder) as T
            }
            0-> {
                // Each created view model gets a new registry, which is drained when that view
                // model closes its closeables.
                val disposableRegistry = DisposableRegistry()
                // Kind 0 expects source to be an ObjectPair whose first is an AppComponent and
                // whose second is a ScopedComponent.
                val appComponent = source as ObjectPair
                val handle = extras.createSavedStateHandle()
                val injectorV = NavigationInjector(appComponent.first as AppComponent, appComponent.second as ScopedComponent, handle)

                val encryEP = dagger.hilt.EntryPoints.get(injectorV, HasInjector::class.java) as HasInjector
                // Regular providers are looked up by class name, while the assisted factories
                // below are keyed by the Class object.
                val provider = encryEP.providersMap()[modelClass.name]

                val customCreation = extras[AppState.creationCallbackKey] as ((Any) -> ViewModel)?
                val assistedCreator = (dagger.hilt.EntryPoints.get(injectorV, HasInjector::class.java) as HasInjector).assistedFactories()[modelClass]


                // The checks run in order. With no assisted factory, a provider is required and a
                // callback is forbidden. Having both a provider and a factory is an error. A
                // factory with a callback is built by passing the factory to the callback, and a
                // factory alone is an error.
                val result = when {
                    assistedCreator == null -> {
                        // Assisted factory not found
                        check(customCreation == null) {
                            "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel."
                        }
                        checkNotNull(provider) {
                            "Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found."
                        }
                        provider.get() as ViewModel
                    }

                    provider != null -> {
                        // Assisted factory found but class was also found in regular multi-binding
                        throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }

                    customCreation != null -> {
                        // Found custom creation callback
                        customCreation(assistedCreator)
                    }

                    else -> {
                        // Assisted factory found but no creation callback provided
                        throw IllegalStateException("Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                }

                // Adding it through addCloseable runs the drain when the view model is cleared.
                val closeable = Closeable { disposableRegistry.ensureDrainedOnMain() }
                result.addCloseable(closeable)

                return result as T
            }
            else-> {
                val modelKClass = modelClass.kotlin
                // Other kinds expect source to be an array of initializers, like the one the
                // secondary constructor passes.
                val initializers = source as Array<ViewModelInitializer<*>>
                val initializer =
                    initializers.find { it.clazz == modelKClass }?.initializer
                val viewModel = initializer?.invoke(extras)
                // If no initializer matches, this throws IllegalArgumentException naming the
                // class.
                requireNotNull(viewModel) {
                    "No initializer set for given class ${modelKClass.qualifiedName}"
                }
                return viewModel as T
            }
        }
    }
}
