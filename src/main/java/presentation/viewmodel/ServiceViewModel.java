/*
 * Builds a FaqComponent from the static dependencies in ServiceDependencyHolder at creation and
 * nulls that static field in onCleared, so every new instance needs it set beforehand.
 */
package presentation.viewmodel;

import shared.ServiceDependencyHolder;

import faq.FaqComponent;

import androidx.lifecycle.ViewModel;

import config.AppConfig;

import viewmodel.StateFactory;

public final class ServiceViewModel extends ViewModel {
    public final FaqComponent component;

    public ServiceViewModel() {
        AppConfig deps = ServiceDependencyHolder.dependencies;
        // Missing or already cleared dependencies throw IllegalArgumentException here.
        if (deps == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        FaqComponent viewModel = new FaqComponent();
        viewModel.target = deps;
        // DoubleCheck caches holder's first result; callback's factory is not wrapped.
        viewModel.holder = dagger.internal.DoubleCheck.provider(new StateFactory(viewModel, 0, 8));

        viewModel.callback = new StateFactory(viewModel, 1, 8);

        this.component = viewModel;
    }

    @Override
    public final void onCleared() {
        ServiceDependencyHolder.dependencies = null;
    }
}
