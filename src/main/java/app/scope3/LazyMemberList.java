/*
 * Supplier that builds member lists from an owner's source on demand. Kind 0 yields two entries
 * made by the enum member factory, and any other kind yields an optional entry or an empty list,
 * depending on the owner's includeOptional flag.
 */
package app.scope3;

import kotlin.collections.EmptyList;
import app.ui.accessibility.AppUtilKt;
import factory.EnumMemberFactory;
import kotlin.jvm.functions.Function0;
import scan.ScanTimer;

public final class LazyMemberList implements Function0 {
    public final int kind;
    public final ItemProvider owner;

    public LazyMemberList(ItemProvider itemProvider, int kind) {
        this.kind = kind;
        this.owner = itemProvider;
    }

    @Override
    public final Object invoke() {
        // Each invoke rebuilds its list from the owner's current source; no result is cached here.
        switch (this.kind) {
            case 0:
                ItemProvider itemProvider = this.owner;
                // The primary entry is placed before the secondary one, and both factory calls run
                // on every invoke.
                return AppUtilKt.listOfElements(new ScanTimer[]{EnumMemberFactory.createPrimary(itemProvider.source), EnumMemberFactory.createSecondary(itemProvider.source)});
            default:
                ItemProvider itemProvider2 = this.owner;
                // Without includeOptional the shared EmptyList.INSTANCE is returned and
                // createOptional is not called.
                return itemProvider2.includeOptional ? AppUtilKt.listOfNullable(EnumMemberFactory.createOptional(itemProvider2.source)) : EmptyList.INSTANCE;
        }
    }
}
