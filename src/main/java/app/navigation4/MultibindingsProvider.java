/*
 * Acts as an activity-level component holding the AppComponent module and the ScopedComponent it
 * depends on. Its one method builds the argument that Hilt's default view model factory code
 * takes: a read-only map of forty string keys, each set to TRUE, wrapped together with the module
 * and dependencies.
 */
package app.navigation4;

import app.builder.MapBuilder;
import app.collect.CollectionChecks;
import app.collect.ReadOnlyMap;
import dagger.hilt.internal.GeneratedComponent;
import app.factory.FactoryMap;
import app.scope.ActivityComponentMarker;
import app.startup.EmptyMarker;

public final class MultibindingsProvider implements EmptyMarker, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, ActivityComponentMarker, GeneratedComponent {
    public final AppComponent module;
    public final ScopedComponent dependencies;
    /**
     * Always refers to this instance; the constructor sets it first.
     */
    public final MultibindingsProvider self;

    public MultibindingsProvider(AppComponent module, ScopedComponent dependencies) {
        this.self = this;
        this.module = module;
        this.dependencies = dependencies;
    }

    /**
     * Each call rebuilds the map and the pair from scratch, so nothing is cached between calls.
     */
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Checks that the expected size is not negative before it sizes the builder; 40 matches
        // the number of put calls below.
        CollectionChecks.checkNonNegative(40, "expectedSize");
        MapBuilder builder = new MapBuilder(40);
        Boolean value = Boolean.TRUE;
        builder.put("ma.m", value);
        builder.put("com.valvotra.bnpl.presentation.module.cards.b", value);
        builder.put("Kf.l", value);
        builder.put("We.z", value);
        builder.put("lf.g", value);
        builder.put("kf.D", value);
        builder.put("Pe.t", value);
        builder.put("rg.q", value);
        builder.put("Ve.O", value);
        builder.put("Ze.K", value);
        builder.put("cf.D", value);
        builder.put("df.p", value);
        builder.put("Xe.i", value);
        builder.put("Lf.u", value);
        builder.put("hf.h", value);
        builder.put("ag.i", value);
        builder.put("ef.o", value);
        builder.put("rg.S", value);
        builder.put("Ne.k", value);
        builder.put("pf.g", value);
        builder.put("hf.i0", value);
        builder.put("sf.o", value);
        builder.put("qf.h0", value);
        builder.put("qf.A0", value);
        builder.put("qf.J0", value);
        builder.put("Je.E0", value);
        builder.put("tf.C", value);
        builder.put("ag.H", value);
        builder.put("eg.q0", value);
        builder.put("Uf.c", value);
        builder.put("xf.j", value);
        builder.put("ug.o", value);
        builder.put("ig.F", value);
        builder.put("ng.P", value);
        builder.put("jg.M", value);
        builder.put("og.D", value);
        builder.put("ig.k0", value);
        builder.put("qg.W", value);
        builder.put("Ye.u", value);
        builder.put("Mf.l", value);

        // Once built, the map is read-only; adding a key means adding a put call and raising the
        // size of 40 above to match.
        ReadOnlyMap map = builder.build();
        FactoryMap factoryMap = new FactoryMap(1, map);
        // The pair carries the module and the ScopedComponent into the factory alongside the key
        // map.
        ObjectPair pair = new ObjectPair(this.module, this.dependencies);
        return new dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory(factoryMap, pair);
    }
}
