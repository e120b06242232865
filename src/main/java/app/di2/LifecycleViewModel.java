/*
 * ViewModel that carries a ScopedComponent and a StateHolder for as long as its ViewModelStore
 * keeps it. When cleared, it resolves the component's DisposableRegistry through
 * StatementUtils.castComponent and calls ensureDrainedOnMain on it.
 */
package app.di2;

import androidx.lifecycle.ViewModel;

import app.navigation4.ScopedComponent;

import app.viewmodel3.DisposableRegistry;

import state.StateHolder;

import X4.StatementUtils;

final public class LifecycleViewModel extends ViewModel {
    public final ScopedComponent componentManager;
    public final StateHolder cancellables;

    public LifecycleViewModel(ScopedComponent componentManager, StateHolder cancellables) {

        this.componentManager = componentManager;
        this.cancellables = cancellables;
    }

    @Override
    public final void onCleared() {
        DisposableRegistry registry = (DisposableRegistry) ((ScopedComponent) StatementUtils.castComponent(ViewModelEntryPoint.class, this.componentManager)).disposables.get();

        registry.ensureDrainedOnMain();
    }
}
