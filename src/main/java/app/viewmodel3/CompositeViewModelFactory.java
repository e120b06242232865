package app.viewmodel3;

import inject.FactoryMap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.navigation4.ObjectPair;
import app.options.SentryHooks;
import app.viewmodel.extras.ExtrasCopy;

/**
 * Routes view model creation: classes present in the factory map go to the extras-based factory,
 * everything else to the fallback.
 */
public final class CompositeViewModelFactory implements ViewModelProvider.Factory {
    public static final SentryHooks Companion = new SentryHooks(18);
    public final FactoryMap classFactories;
    public final ViewModelProvider.Factory fallbackFactory;
    public final ObjectPairFactory extrasFactory;

    public CompositeViewModelFactory(FactoryMap factoryMap, ViewModelProvider.Factory fallback, ObjectPair objectPair) {
        this.classFactories = factoryMap;
        this.fallbackFactory = fallback;
        this.extrasFactory = new ObjectPairFactory(objectPair, 0);
    }

    @Override
    public final ViewModel create(Class modelClass) {
        if (this.classFactories.containsKey(modelClass)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.fallbackFactory.create(modelClass);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // Mapped classes get the extras; unmapped ones are delegated together with the same
        // extras.
        return this.classFactories.containsKey(modelClass) ? this.extrasFactory.create(modelClass, extras) : this.fallbackFactory.create(modelClass, extras);
    }
}
