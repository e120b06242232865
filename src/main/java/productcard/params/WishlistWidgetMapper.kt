/*
 * Turns wishlist and seller ads content items into lists of UI components; each map call
 * dispatches on the concrete item type and returns null for types it does not handle. For the main
 * wishlist widget, it builds wishlist products, recommended products, wishlist stores and
 * recommended stores from the item and its payload. It then emits only the sections for the
 * selected tab, and headers or settings content are chosen by emptiness and authorization. Clicks
 * are wired by wrapping identifiers from this package in StateHolder sets. The ads mapper swaps
 * banner image URLs for uploaded media where the repository has them, then builds one fixed-height
 * banner carousel.
 */
package productcard.params

import app.state.holder.StateHolder
import ads.AdsCarouselPayload
import ads.AdsInfoClicked
import ads.AllBanner
import app.ads.carousel.SellerAdsCarouselWidgetV2ContentItem
import android.content.Context
import app.ui.accessibility.buildStickyHeaderComponent
import app.util.buildDefaultSection
import app.util.buildTabHeader
import app.util.chunkedPairs
import app.util.createPaymentOption
import app.util.createSettingsContent
import app.util.padToEven
import components.auth.AuthCommonWidget
import components.banner.BannerCarousel
import ui.components.ActionButtonItem
import components.carousel.ProductCarousel
import components.carousel.ProductSlot
import app.ui.chip.ChipComponent
import app.pricing.IconItemButton
import app.badges.ProductComponent
import resources.DefaultResources
import app.ui.banner.ActionBanner
import container.CardDefaults
import container.SectionAlignment
import container.StoreCardStyle
import content.ContentItem
import content.ContentItemPayload
import content.mapper.ContentMapper
import dimension.Anchor
import dimension.Dimension
import dimension.HorizontalOffset
import dimension.Offset
import dimension.Size
import dimension.VerticalOffset
import layout.Insets
import app.logging2.MediaUploadRepository
import style.ContentOptions
import theme.appColors
import theme.cardBackground
import app.wishlist.model.AuthCommonWidgetContentItem
import wishlist.model.ProductsHeaderItem
import wishlist.model.ShopsHeaderItem
import app.wishlist.model.WishlistWidgetContentItem

/**
 * Mapper that converts wishlist content items to UI components.
 *
 * The mapper handles:
 * - WishlistWidgetContentItem - Main wishlist widget with tabs (Products/Stores)
 * - AuthCommonWidgetContentItem - Authentication UI
 * - ProductsHeaderItem - Header for products tab
 * - ShopsHeaderItem - Header for shops/stores tab
 */
internal class WishlistWidgetMapper(private val context: Context) : ContentMapper {

    /**
     * Dispatches on the item type: the main widget requires a WishlistWidgetContentItemPayload,
     * and any item type not listed yields null rather than a list.
     */
    override fun map(
        contentItem: ContentItem,
        payload: ContentItemPayload?,
        insets: Insets,
    ): List<Any>? {
        return when (contentItem) {
            is WishlistWidgetContentItem -> {
                // The payload is cast unconditionally, so a null or differently typed payload for
                // this item makes the cast throw instead of returning null.
                mapWishlistWidget(
                    item = contentItem,
                    payload = payload as WishlistWidgetContentItemPayload,
                    insets = insets,
                )
            }

            is AuthCommonWidgetContentItem -> {
                // The auth item needs no payload; only its text fields and the insets are used.
                mapAuthWidget(contentItem, insets)
            }

            is ProductsHeaderItem -> {
                // The products header maps to a single IconItemButton built with its defaults and
                // no attached action.
                listOf(IconItemButton())
            }

            is ShopsHeaderItem -> {
                // The shops header becomes one action button wired to ShopsHeaderClicked, with the
                // resources wrapped again on each call.
                listOf(
                    ActionButtonItem(
                        DefaultResources(context.resources),
                        setOf(StateHolder(ShopsHeaderClicked)),
                    )
                )
            }

            else -> null
        }
    }

    /**
     * All four sections are built before the tab is looked at. Only the two that belong to the
     * selected tab are then assembled, so the other tab's sections are computed and discarded.
     */
    private fun mapWishlistWidget(
        item: WishlistWidgetContentItem,
        payload: WishlistWidgetContentItemPayload,
        insets: Insets,
    ): List<Any> {
        val resources = context.resources
        val tab = payload.selectTabType
        val buttonsData = payload.sortFilterButtonsData
        // One fill-width, wrap-height size is shared by every grid product and passed to
        // padToEven, keeping grid cells uniform.
        val productSize = Size(Dimension.Fill, Dimension.Wrap)
        val productsTab = item.productsTab
        val wishProducts = productsTab.wishProducts
        // Recommended products are shown only when there is no next page of wishlist products
        val isLastPage = wishProducts.pagination?.nextPage.isNullOrEmpty()

        // Map wishlist products
        val wishlistProducts = if (payload.isLoadingProductItems) {
            // While loading, one placeholder card replaces the products: a 300-high banner, an
            // empty 500-high block, and padding of 16 horizontally and 12 vertically. Because this
            // list is non-empty, the products tab still shows the sticky header above it.
            listOf(
                StoreCardStyle(
                    content = listOf(
                        StoreCardStyle(
                            content = listOf(ActionBanner()),
                            size = Size(Dimension.Fill, Dimension.Fixed(300)),
                        ),
                        StoreCardStyle(
                            content = emptyList(),
                            size = Size(Dimension.Fill, Dimension.Fixed(500)),
                        ),
                    ),
                    contentPadding = Insets(
                        start = 16,
                        top = 12,
                        end = 16,
                        bottom = 12,
                    ),
                )
            )
        } else {
            // Each product gets its own click and favorite identifiers, wrapping the snippet state
            // that createPaymentOption passes to the lambdas.
            val products = wishProducts.products.map {
                createPaymentOption(
                    it,
                    productSize,
                    resources,
                    { state -> WishlistProductClicked(state) },
                    { state -> WishlistProductFavoriteClicked(state) },
                )
            }
            // An empty product list stays empty, so the products tab later takes its empty-state
            // branch.
            if (products.isEmpty()) {
                emptyList()
            } else {
                products.padToEven(productSize) + emptyList<StoreCardStyle>()
            }
        }

        // Map recommended products (if available)
        val recommendedProducts = if (isLastPage) {
            // Reached only when isLastPage holds, which is the case for a null pagination or a
            // null or empty nextPage; a nextPage such as "2" skips recommendations. This runs even
            // while wishlist products are loading.
            val products = productsTab.recProds?.map {
                createPaymentOption(
                    it,
                    productSize,
                    resources,
                    { state -> RecommendedProductClicked(state) },
                    { state -> RecommendedProductFavoriteClicked(state) },
                )
            }
            // Null or empty recommendations give an empty list, which later suppresses both the
            // recommended section and its heading.
            if (products != null && products.isNotEmpty()) products.padToEven(productSize) else emptyList()
        } else {
            emptyList()
        }

        // Map stores
        val storesTab = item.storesTab
        // Every favorited store becomes one card with a header component and a favorite chip. The
        // card is drawn on the card background, padded by the caller's horizontal insets plus 16
        // on top.
        val wishlistStores = buildList<StoreCardStyle> {
            addAll(
                storesTab.wishStores.stores.map { store ->
                    StoreCardStyle(
                        content = buildList<Any> {
                            // Tapping the store header emits FavoriteProductCardAction with the
                            // store's id and name.
                            add(
                                ProductComponent(
                                    store,
                                    setOf(StateHolder(FavoriteProductCardAction(store.id, store.name))),
                                )
                            )
                            // The chip shows the current wishlist flag, but its action carries the
                            // negation. A store already in the wishlist therefore emits false, the
                            // state to switch to.
                            add(
                                ChipComponent(
                                    store.isInWishlist,
                                    false,
                                    stateHolder = setOf(
                                        StateHolder(
                                            FavoriteSectionAction(store.id, store.name, !store.isInWishlist)
                                        )
                                    ),
                                )
                            )
                        },
                        arrangement = CardDefaults(),
                        alignment = SectionAlignment.CENTER,
                        style = ContentOptions(appColors.cardBackground),
                        contentPadding = Insets(start = insets.start, top = 16, end = insets.end),
                    )
                }
            )
        }

        // A null recStores list yields no recommended stores. Each present store becomes a
        // full-width card holding a header row and a product carousel.
        val recommendedStores = storesTab.recStores?.let { stores ->
            buildList<StoreCardStyle> {
                addAll(
                    stores.map { store ->
                        StoreCardStyle(
                            content = buildList<Any> {
                                // Store header
                                add(
                                    StoreCardStyle(
                                        content = buildList<Any> {
                                            // The header row matches the wishlist store header but
                                            // emits recommended-store identifiers, so clicks from
                                            // the two sections arrive as different identifier
                                            // types.
                                            add(
                                                ProductComponent(
                                                    store,
                                                    setOf(
                                                        StateHolder(
                                                            RecommendedStoresWidgetClicked(
                                                                storeId = store.id,
                                                                storeName = store.name,
                                                            )
                                                        )
                                                    ),
                                                )
                                            )
                                            // As with wishlist stores, the emitted isInWishlist is
                                            // the negation of the current flag.
                                            add(
                                                ChipComponent(
                                                    store.isInWishlist,
                                                    false,
                                                    stateHolder = setOf(
                                                        StateHolder(
                                                            RecommendedStoreFavoriteIconClick(
                                                                isInWishlist = !store.isInWishlist,
                                                                storeId = store.id,
                                                                storeName = store.name,
                                                            )
                                                        )
                                                    ),
                                                )
                                            )
                                        },
                                        arrangement = CardDefaults(),
                                        alignment = SectionAlignment.CENTER,
                                        contentPadding = Insets(start = insets.start, top = 16, end = insets.end),
                                    )
                                )

                                // Store products carousel
                                val carouselProducts = store.products.map { product ->
                                    ProductSlot(
                                        createPaymentOption(
                                            product,
                                            Size(Dimension.Fixed(113), Dimension.Wrap),
                                            resources,
                                            { state -> RecommendedStoreProductClicked(state) },
                                            { state -> RecommendedStoreProductFavoriteClicked(state) },
                                        )
                                    )
                                }

                                // Carousel slots use a fixed width of 113 instead of the grid's
                                // fill width. The carousel spans the full width, spaces items by
                                // 16, keeps 16 below it and is indented by the caller's start
                                // inset.
                                add(
                                    ProductCarousel(
                                        items = carouselProducts,
                                        outerSpacing = 16f,
                                        margin = Insets(bottom = 16),
                                        size = Size(Dimension.Fill, Dimension.Wrap),
                                        padding = Insets(start = insets.start),
                                    )
                                )
                            },
                            size = Size.fillWidth,
                            style = ContentOptions(appColors.cardBackground),
                        )
                    }
                )
            }
        } ?: emptyList()

        // Compose final items
        val isAuthorized = payload.isAuthorized
        // The result starts empty; a tab value matching neither branch below returns it empty.
        val result = emptyList<Any>().toMutableList()
        when (tab) {
            ItemProvider.PRODUCTS -> {
                // The sticky header receives the tab, the sort and filter buttons data and the
                // auth flag. It is constructed up front but added only in some branches.
                val header = StickyHeaderContent(tab, buttonsData, isAuthorized, 0)

                result.addAll(
                    buildList<Any> {
                        when {
                            // With no wishlist products, the header appears only if the user has
                            // favorited stores. For example, zero products and two stores give the
                            // header plus settings content with true. Zero products and zero
                            // stores give settings content with isAuthorized and no header.
                            wishlistProducts.isEmpty() -> {
                                if (wishlistStores.isNotEmpty()) {
                                    // Show header if there are stores
                                    add(buildStickyHeaderComponent(resources, insets, header))
                                    add(createSettingsContent(resources, insets, true))
                                } else {
                                    add(createSettingsContent(resources, insets, isAuthorized))
                                }
                            }

                            else -> {
                                // Non-empty products, including the loading placeholder, get the
                                // header followed by the rows from chunkedPairs.
                                add(buildStickyHeaderComponent(resources, insets, header))
                                addAll(wishlistProducts.chunkedPairs(insets))
                            }
                        }

                        // Recommendations follow whichever branch ran, preceded by a default
                        // section. They appear only when both the last-page check and non-empty
                        // data passed.
                        if (recommendedProducts.isNotEmpty()) {
                            add(buildDefaultSection(resources, insets))
                            addAll(recommendedProducts.chunkedPairs(insets))
                        }
                    }
                )
            }

            // The stores tab always starts with a tab header. Empty wishlist stores are followed
            // by settings content with true, whatever the authorization.
            ItemProvider.SHOPS -> {
                result.addAll(
                    buildList<Any> {
                        if (wishlistStores.isEmpty()) {
                            add(buildTabHeader(resources, insets, tab, isAuthorized))
                            add(createSettingsContent(resources, insets, true))
                        } else {
                            add(buildTabHeader(resources, insets, tab, isAuthorized))
                            addAll(wishlistStores)
                        }

                        // Recommended stores are appended after a default section whenever any
                        // exist, whether or not the wishlist stores were empty.
                        if (recommendedStores.isNotEmpty()) {
                            add(buildDefaultSection(resources, insets))
                            addAll(recommendedStores)
                        }
                    }
                )
            }
        }
        return result
    }

    /**
     * Maps authentication widget.
     */
    private fun mapAuthWidget(
        item: AuthCommonWidgetContentItem,
        insets: Insets,
    ): List<Any> {
        // The auth widget takes its title, subtitle and button text from the item, and its button
        // emits BrandBannerType.
        val authComponent = buildList<Any> {
            add(
                AuthCommonWidget(
                    title = item.title,
                    description = item.subtitle,
                    buttonLabel = item.buttonText,
                    stateHolder = setOf(StateHolder(BrandBannerType)),
                )
            )
        }

        // The caller's full insets become the card's content padding, unlike the store cards,
        // which take only the horizontal insets.
        val style = StoreCardStyle(
            content = authComponent,
            contentPadding = insets,
        )

        return listOf(style)
    }
}

/**
 * Mapper that converts seller ads carousel items to a banner carousel,
 * using the uploaded version of each banner image when one is available.
 */
internal class SellerAdsCarouselMapper(
    private val mediaUploaderRepository: MediaUploadRepository,
) : ContentMapper {

    /**
     * Items of other types pass through the first step unchanged and then map to null; only
     * SellerAdsCarouselWidgetV2ContentItem produces a carousel.
     */
    override fun map(
        contentItem: ContentItem,
        payload: ContentItemPayload?,
        insets: Insets,
    ): List<Any>? {
        val item = if (contentItem is SellerAdsCarouselWidgetV2ContentItem) {
            contentItem.copy(
                bannerImages = contentItem.bannerImages.map {
                    // Each banner keeps its imageUrl unless the repository returns uploaded media
                    // with a non-null url, which replaces it. The item is rebuilt with copy rather
                    // than changed in place.
                    it.copy(
                        imageUrl = mediaUploaderRepository.getUploadedMedia(it.imageUrl)?.url ?: it.imageUrl
                    )
                }
            )
        } else {
            contentItem
        }
        return if (item is SellerAdsCarouselWidgetV2ContentItem) {
            // The payload is cast with as?, so a missing or foreign payload leaves the selected
            // index null instead of throwing.
            mapAdsCarousel(
                item = item,
                payload = payload as? AdsCarouselPayload,
                insets = insets,
            )
        } else {
            null
        }
    }

    /**
     * Maps ads carousel widget.
     */
    private fun mapAdsCarousel(
        item: SellerAdsCarouselWidgetV2ContentItem,
        payload: AdsCarouselPayload?,
        insets: Insets,
    ): List<Any> {
        // selectedIndex is null when no AdsCarouselPayload was given, and it is passed to the
        // carousel as is.
        val selectedIndex = payload?.selectedIndex
        val size = Size(Dimension.Fill, Dimension.Fixed(168))
        val padding = Insets(top = insets.top)
        // The margins are the insets reduced by 8. For insets of 16 on each side the margin is 8,
        // so the carousel extends 8 past the content inset on both edges.
        val margin = Insets(start = insets.start - 8, end = insets.end - 8)

        // The banner's list index travels with bannerUrl in AllBanner, so the click action
        // identifies which position was tapped.
        val carouselItems = item.bannerImages.mapIndexed { index, banner ->
            StoreCardStyle(
                content = buildList<Any> {
                    add(
                        ActionButtonItem(
                            banner.imageUrl,
                            setOf(StateHolder(AllBanner(banner.bannerUrl, index))),
                        )
                    )

                    val adsInfo = banner.adsInfo
                    // The ad badge is added only when adsInfo exists, offset 8 from the start on
                    // both axes. Its click carries the bottom sheet title and text.
                    if (adsInfo != null) {
                        add(
                            ProductComponent(
                                adsInfo.adsBadgeText,
                                Offset(
                                    HorizontalOffset(8f, Anchor.Start),
                                    VerticalOffset(8f, Anchor.Start),
                                ),
                                setOf(
                                    StateHolder(
                                        AdsInfoClicked(adsInfo.adsBottomSheetTitle, adsInfo.adsBottomSheetText)
                                    )
                                ),
                            )
                        )
                    }
                },
                size = Size.fillMax,
            )
        }

        // The arguments are positional, so their order (items, margin, selected index, size,
        // padding) must match the BannerCarousel constructor.
        val carousel = BannerCarousel(
            carouselItems,
            margin,
            selectedIndex,
            size,
            padding,
        )

        return listOf(carousel)
    }
}
