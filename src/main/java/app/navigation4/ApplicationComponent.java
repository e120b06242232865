/*
 * Serves as one dependency component that many feature screens reach through their injector and
 * entry point interfaces, all implemented on this one class. It keeps the AppComponent module for
 * app-wide providers and the MultibindingsProvider it was created under, and builds
 * RepositoryDelegate objects from the module's data repository provider.
 */
package app.navigation4;

import app.data.DataRepository;
import dagger.hilt.internal.GeneratedComponent;
import app.chat2.RepositoryDelegate;

public final class ApplicationComponent implements app.confirmation.FragmentInjector, app.update.UpdateScreenItem,
        app.banner.BannerScreenInjector, banner.BannerEvent, app.intro.IntroInjector,
        app.cards.AddCardEntryPoint, app.cards.CardEvent, app.purchases.PurchasesInjector,
        app.cards3.ComposeAction, app.chat.ChatInjector, app.chat.ChatEntryPoint, app.auth2.AuthInjector,
        app.transfers.TransfersInjector, app.history.HistoryInjector, app.account.AccountInjector,
        app.account.AccountEditInjector, app.schedule.ScheduleInjector, app.checkout.CheckoutInjector,
        app.checkout.CheckoutConfirmInjector, app.checkout.CheckoutResultInjector,
        app.documents.DocumentsInjector, app.support.SupportInjector,
        app.notifications.NotificationsInjector, app.preferences.PreferencesInjector,
        app.payment.PaymentInjector, app.payment.PaymentMethodInjector, app.payment.PaymentStatusInjector,
        app.payment.PaymentErrorInjector, app.loyalty.LoyaltyInjector, app.promo.PromoInjector,
        app.stories.StoriesInjector, app.catalog.CatalogInjector, app.partners.PartnersInjector,
        app.order.OrderInjector, app.order.OrderDetailsInjector, app.order.OrderListInjector,
        app.receipts.ReceiptsInjector, app.faq.FaqInjector, app.referral.ReferralInjector,
        app.security.SecurityInjector, app.pin.PinInjector, app.refunds.RefundsInjector,
        app.wallet.WalletInjector, app.wallet.WalletCardInjector, app.wallet.WalletLimitInjector,
        app.search.SearchInjector, app.component.FragmentEntryPoint, GeneratedComponent {
    public final AppComponent module;
    // The activity-level component this one was created from; it is stored here but not read in
    // this class.
    public final MultibindingsProvider parent;

    public ApplicationComponent(AppComponent module, MultibindingsProvider parent) {
        this.module = module;
        this.parent = parent;
    }

    // Each call makes a new RepositoryDelegate; whether the repository inside is shared depends on
    // what dataRepositoryProvider returns. The cast throws ClassCastException if the provider
    // yields anything other than a DataRepository.
    public final RepositoryDelegate createPresenter() {
        return new RepositoryDelegate((DataRepository) this.module.dataRepositoryProvider.get());
    }
}
