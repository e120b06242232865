/*
 * DtoMapper turns one widget DTO into one domain content item in two passes per call. First it
 * hands the image URLs found in the DTO to a callback taken from the context. Then it matches the
 * DTO type again and copies its fields into the matching content item. The kind integer picks one
 * of five private mappers, and each one casts context to a different dependency type, so a context
 * that does not fit the kind throws a ClassCastException. A DTO type the chosen mapper does not
 * list produces no URL calls and maps to null.
 */
package mapper

import B5.ProductSetMappers
import Bc.BrandZoneWidgetDto
import Bc.CarouselStoresWidgetDto
import Bd.ImageUrlHandler
import Cc.BannerAuthWidgetDto
import Cc.BannerOrdersWidgetDto
import Cc.CarouselPromotionWidgetDto
import Cj.DomainMapper
import Dc.RecommendedProductsWidgetDto
import widget.contentitem.ContentItemDto
import Ec.MainStoresWidgetDto
import app.widget.ContentItem
import J5.AnalyticSettingsMapper
import J5.ProductV2WidgetsDependencies
import J5.ProductWidgetsDependencies
import J5.SellerWidgetsDependencies
import promo.widget.AdsInfo
import promo.widget.BannerAuthWidgetContentItem
import promo.widget.CarouselPromotionWidgetContentItem
import promo.widget.Promo
import Ic.BannerOrdersWidgetContentItem
import app.widget.content.BannerProduct
import Ic.BrandZoneMedia
import app.widget.content.BrandZoneWidgetContentItem
import app.widget.content.CarouselStoresWidgetContentItem
import app.widget.content.External
import app.widget.content.Image
import app.widget.content.Internal
import Ic.Navigation
import Ic.NoNavigation
import app.widget.content.Store
import app.widget.content.Video
import app.recommendation.RecommendedProduct
import Kc.RecommendedProductMedia
import Kc.RecommendedProductsItem
import Kg.AnswersWidgetDto
import Kg.ConditionsWidgetDto
import Kg.InfoWidgetDto
import Kg.PaymentStepsWidgetDto
import Kg.PaymentWidgetDto
import Ki.BannerStoresWidgetDto
import Ki.ProductSetOfProductsWidgetDto
import Ki.StoreAdsCarouselStoresWidgetDto
import Ki.StoreButtonStoresWidgetDto
import Ki.StoreHeaderInfoStoresWidgetDto
import Ki.StoreInformationStoresWidgetDto
import Ki.StoreOptionStoresWidgetDto
import Ki.StoreSetOfStoresWidgetDto
import store.widget.MainStoresWidgetContentItem
import store.widget.StoreItem
import Lg.ProductAboutWidgetDto
import Lg.ProductBannerWidgetDto
import Lg.ProductBasicWidgetContentItemDto
import Lg.ProductDeliveryWidgetDto
import Lg.ProductDescriptionWidgetDto
import Lg.ProductHeaderWidgetDto
import Lg.ProductMediaWidgetDto
import Lg.ProductReviewsWidgetDto
import Lg.ProductSellerWidgetDto
import Lg.ProductTitleWidgetDto
import Lg.ProductV2ListWidgetDto
import Lg.VariantBannerWidgetDto
import Lg.VariantContentWidgetDto
import Lg.VariantDeliveryWidgetDto
import Lg.VariantDescriptionWidgetDto
import Lg.VariantFlagsWidgetDto
import Lg.VariantMediaWidgetDto
import Lg.VariantSellerWidgetDto
import Lg.VariantShopWidgetDto
import app.content.AnswerDetail
import app.content.AttributeValueItem
import app.content.Badge
import Pg.Condition
import Pg.ConditionsWidgetContentItem
import app.content.ContentByVariantId
import app.content.DescriptionTitle
import Pg.InfoWidgetContentItem
import Pg.Media
import app.content.PaymentStep
import Pg.PaymentStepsWidgetContentItem
import Pg.PaymentWidgetContentItem
import Pg.ProductAboutContent
import Pg.ProductAttributesWidgetContentItem
import Pg.ProductBannerWidgetContentItem
import Pg.ProductBasicWidgetContentItem
import Pg.ProductCardImage
import Pg.ProductDeliveryWidgetContentItem
import Pg.ProductDescriptionWidgetContentItem
import Pg.ProductHeaderWidgetContentItem
import app.content.ProductItem
import app.content.ProductMediaProductsWidgetContentItem
import Pg.ProductReviewsWidgetContentItem
import Pg.ProductSellerWidgetContentItem
import Pg.ProductV2CardImage
import app.content.ProductV2Item
import Pg.ProductV2ListWidgetContentItem
import Pg.AnswersWidgetContentItem
import Pg.VariantBanner
import Pg.VariantBannerWidgetContentItem
import Pg.VariantContentWidgetContentItem
import Pg.VariantDelivery
import Pg.VariantDeliveryWidgetContentItem
import Pg.VariantDescription
import Pg.VariantDescriptionWidgetContentItem
import Pg.VariantFlag
import Pg.VariantFlagsWidgetContentItem
import app.content.VariantItem
import Pg.VariantMediaList
import Pg.VariantMediaWidgetContentItem
import Pg.VariantSellerWidgetContentItem
import Pg.VariantShopWidgetContentItem
import app.garlevik.AdsInfo as ShopAdsInfo
import app.garlevik.CarouselBannerImage as ShopCarouselBannerImage
import app.garlevik.PaginationMeta
import app.garlevik.Image as ShopImage
import Si.BannerStoresWidgetContentItem
import app.widget.content2.ProductSetOfProductsWidgetContentItem
import Si.StoreAdsCarouselStoresWidgetContentItem
import Si.StoreButtonStoresWidgetContentItem
import app.widget.content2.StoreHeaderInfoStoresWidgetContentItem
import app.widget.content2.StoreInformationStoresWidgetContentItem
import store.widget.StoreItem as Si2StoreItem
import Si.StoreOptionStoresWidgetContentItem
import app.widget.content2.StoreSetOfStoresWidgetContentItem
import W0.AnalyticsSink
import app.ads.carousel.AdsInfo as AdsCarouselInfo
import app.ads.carousel.CarouselBannerImage as AdsCarouselBannerImage
import app.ads.carousel.SellerAdsCarouselWidgetV2ContentItem
import app.ads.carousel.SellerHeaderInfoWidgetV2ContentItem
import seller.dto.SellerHeaderInfoWidgetV2ContentItemDto
import g0.MediaContentMapper
import app.ui.util3.AttributeValuesBuilder
import app.loyalty2.ImageUrlPrefetcher
import ru.mellelor.android.sdk.impl.H0_2
import z3.AttributeItemMapper

/**
 * Maps remote widget DTOs into domain content items. [kind] selects the widget family,
 * [context] holds the dependencies that receive the image URLs found in the DTOs.
 */
class DtoMapper(val context: Any, val kind: Int) : DomainMapper {

    /**
     * Dispatches on kind alone, so the DTO type has no effect on which mapper runs: 0 is promo, 1
     * is product, 2 is product v2 and 3 is store. Every other value, including negative numbers
     * and values above 3, falls through to seller mapping.
     */
    override fun map(dto: ContentItemDto): ContentItem? = when (kind) {
        0 -> mapPromoContent(dto)
        1 -> mapProductContent(dto)
        2 -> mapProductV2Content(dto)
        3 -> mapStoreContent(dto)
        else -> mapSellerContent(dto)
    }

    /**
     * Store-family mapping. The context must be an AnalyticsSink whose imageUrlHandler is an
     * ImageUrlHandler. Both casts run before any DTO check, so a wrong context throws even for a
     * DTO this mapper would map to null.
     */
    private fun mapStoreContent(dto: ContentItemDto): ContentItem? {
        val sink = context as AnalyticsSink
        val handler = sink.imageUrlHandler as ImageUrlHandler
        // URL pass. Five of the eight store DTO types carry images. Header info, information and
        // option widgets make no handler calls. For a set of two stores where only one has a
        // cover, the handler runs three times: two logos plus one cover.
        if (dto is StoreSetOfStoresWidgetDto) {
            for (store in dto.stores) {
                handler.invoke(store.logoUrl)
                // Only the cover is optional here. The logo URL is passed without a null check,
                // while a null cover is skipped.
                store.coverUrl?.let { handler.invoke(it) }
            }
        } else if (dto is BannerStoresWidgetDto) {
            // The banner image is required, so its URL is always passed for a banner widget.
            handler.invoke(dto.image.url)
        } else if (dto is StoreAdsCarouselStoresWidgetDto) {
            // Each carousel banner contributes exactly one URL, so an empty banner list makes no
            // calls.
            for (banner in dto.banners) handler.invoke(banner.imageUrl)
        } else if (dto is StoreButtonStoresWidgetDto) {
            handler.invoke(dto.icon.url)
        } else if (dto is ProductSetOfProductsWidgetDto) {
            // Product-set widgets pass one image URL per product, taken from the nested image
            // object.
            for (product in dto.products) handler.invoke(product.image.url)
        }
        // Build pass. Each branch copies DTO fields in constructor order. Analytic settings and
        // ads info are converted only when present and stay null otherwise. The product-set branch
        // reads pagination without a null check and carries no analytic settings.
        return when (dto) {
            is StoreSetOfStoresWidgetDto -> StoreSetOfStoresWidgetContentItem(
                dto.stores.map { store ->
                    Si2StoreItem(
                        store.id,
                        store.name,
                        store.logoUrl,
                        store.coverUrl,
                        store.description,
                        store.isHighlighted,
                        store.isAvailable
                    )
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is BannerStoresWidgetDto -> BannerStoresWidgetContentItem(
                ShopImage(dto.image.url),
                dto.title,
                dto.subtitle,
                dto.link,
                dto.adsInfo?.let { ShopAdsInfo(it.id, it.advertiser, it.description) },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is StoreHeaderInfoStoresWidgetDto -> StoreHeaderInfoStoresWidgetContentItem(
                dto.isFavorite,
                dto.title,
                dto.subtitle,
                dto.isVerified,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is StoreAdsCarouselStoresWidgetDto -> StoreAdsCarouselStoresWidgetContentItem(
                dto.title,
                dto.banners.map {
                    // Each carousel banner keeps its own optional ads info. A banner without ads
                    // info gets null, independent of the other banners in the list.
                    ShopCarouselBannerImage(
                        it.imageUrl,
                        it.link,
                        it.adsInfo?.let { adsDto -> ShopAdsInfo(adsDto.id, adsDto.advertiser, adsDto.description) }
                    )
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is StoreButtonStoresWidgetDto -> StoreButtonStoresWidgetContentItem(
                dto.title, dto.link, dto.icon.url,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is StoreInformationStoresWidgetDto -> StoreInformationStoresWidgetContentItem(
                dto.title, dto.text, dto.link,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is ProductSetOfProductsWidgetDto -> ProductSetOfProductsWidgetContentItem(
                dto.products.map { ProductSetMappers.toProduct(it) },
                dto.pagination.let { PaginationMeta(it.hasMore, it.cursor, it.total) }
            )
            is StoreOptionStoresWidgetDto -> StoreOptionStoresWidgetContentItem(
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings),
                dto.title,
                dto.subtitle,
                dto.link,
                dto.isChecked
            )
            else -> null
        }
    }

    /**
     * Promo-family mapping. The context must be an H0_2, and its b field is cast to
     * ImageUrlPrefetcher. Both casts happen before the DTO type is checked, so the context must
     * fit even for DTOs that end up as null.
     */
    private fun mapPromoContent(dto: ContentItemDto): ContentItem? {
        val holder = context as H0_2
        val prefetcher = holder.b as ImageUrlPrefetcher
        // Prefetch pass. For each promo, the optional icon is prefetched first and then the
        // required image. The background is never prefetched. Three promos, one of which has an
        // icon, give four prefetch calls.
        if (dto is CarouselPromotionWidgetDto) {
            for (promo in dto.promos) {
                promo.icon?.let { prefetcher.invoke(it.url) }
                prefetcher.invoke(promo.image.url)
            }
        } else if (dto is BannerAuthWidgetDto) {
            // Auth and orders banners each prefetch their single required image.
            prefetcher.invoke(dto.image.url)
        } else if (dto is BannerOrdersWidgetDto) {
            prefetcher.invoke(dto.image.url)
        } else if (dto is MainStoresWidgetDto) {
            // Each main store always prefetches two URLs, logo then cover, so five stores give ten
            // calls.
            for (store in dto.stores) {
                prefetcher.invoke(store.logo.url)
                prefetcher.invoke(store.cover.url)
            }
        } else if (dto is BrandZoneWidgetDto) {
            // For a brand zone, the logo is always prefetched. The image and product images are
            // prefetched only when present. The video URL is not prefetched, even though it takes
            // priority as the media below.
            prefetcher.invoke(dto.logo.url)
            dto.image?.let { prefetcher.invoke(it.url) }
            dto.products?.let { products ->
                for (product in products) prefetcher.invoke(product.image.url)
            }
        } else if (dto is CarouselStoresWidgetDto) {
            // Carousel store logos are optional, and stores without one add no call.
            for (store in dto.stores) {
                store.logo?.let { prefetcher.invoke(it.url) }
            }
        } else if (dto is RecommendedProductsWidgetDto) {
            // Recommended products prefetch one media URL each.
            for (product in dto.products) prefetcher.invoke(product.media.url)
        }
        // Build pass for promo widgets. Icon, background and image of a promo go through
        // MediaContentMapper, with icon and background converted only when non-null.
        return when (dto) {
            is CarouselPromotionWidgetDto -> CarouselPromotionWidgetContentItem(
                dto.title,
                dto.promos.map { promo ->
                    Promo(
                        promo.id,
                        promo.title,
                        promo.subtitle,
                        promo.link,
                        promo.isAd,
                        promo.icon?.let(MediaContentMapper::toMediaContent),
                        promo.background?.let(MediaContentMapper::toMediaContent),
                        MediaContentMapper.toMediaContent(promo.image),
                        promo.adsInfo?.let { AdsInfo(it.id, it.advertiser, it.description) }
                    )
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is BannerAuthWidgetDto -> BannerAuthWidgetContentItem(
                dto.title, dto.text, dto.image.url,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is BannerOrdersWidgetDto -> BannerOrdersWidgetContentItem(
                dto.title, dto.text, dto.image.url,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is MainStoresWidgetDto -> MainStoresWidgetContentItem(
                dto.title,
                dto.stores.map {
                    // Main-store items convert both logo and cover through MediaContentMapper
                    // instead of passing raw URLs. Each store needs both.
                    StoreItem(
                        it.id,
                        it.name,
                        MediaContentMapper.toMediaContent(it.logo),
                        MediaContentMapper.toMediaContent(it.cover)
                    )
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is BrandZoneWidgetDto -> {
                // The logo URL is read without a null check, so a brand zone always needs a logo.
                val logoUrl = dto.logo.url
                val deeplink = dto.deeplink
                // Navigation choice. A non-null deeplink wins, even an empty one. Otherwise an
                // external URL of at least one character gives External, and anything else gives
                // NoNavigation. For example, a null deeplink with an externalUrl of "" maps to
                // NoNavigation.
                val navigation: Navigation = if (deeplink != null) {
                    Internal(deeplink)
                } else {
                    val externalUrl = dto.externalUrl
                    if (externalUrl != null && externalUrl.length > 0) External(externalUrl) else NoNavigation
                }
                val video = dto.video
                // A video wins over the image; without either the image URL is empty.
                val media: BrandZoneMedia = if (video != null) Video(video.url) else Image(dto.image?.url ?: "")
                // Unlike the other promo widgets, ads info is read here without a null check, so a
                // brand zone DTO is expected to always carry it.
                val adsInfo = dto.adsInfo
                // A null product list becomes an empty list. Each BannerProduct also gets the
                // brand zone id, so products can be traced back to their widget.
                BrandZoneWidgetContentItem(
                    dto.id,
                    logoUrl,
                    navigation,
                    media,
                    AdsInfo(adsInfo.id, adsInfo.advertiser, adsInfo.description),
                    dto.products?.map { product ->
                        BannerProduct(
                            product.id,
                            product.image.url,
                            product.title,
                            product.price,
                            product.oldPrice,
                            dto.id,
                            product.isAvailable
                        )
                    } ?: emptyList(),
                    dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
                )
            }
            is CarouselStoresWidgetDto -> CarouselStoresWidgetContentItem(
                dto.title,
                dto.stores.map { Store(it.id, it.name, it.logo?.url) },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is RecommendedProductsWidgetDto -> RecommendedProductsItem(
                dto.products.map { product ->
                    val media = product.media
                    // Product media is copied field by field into RecommendedProductMedia (url,
                    // width, height, type), and no MediaContentMapper is involved.
                    RecommendedProduct(
                        product.id,
                        RecommendedProductMedia(media.url, media.width, media.height, media.type),
                        product.isFavorite,
                        product.title,
                        product.price,
                        product.oldPrice,
                        product.link,
                        product.isAvailable
                    )
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            else -> null
        }
    }

    /**
     * Product-family mapping. The context must be ProductWidgetsDependencies and its
     * imageUrlHandler an ImageUrlHandler, and both are cast on every call.
     */
    private fun mapProductContent(dto: ContentItemDto): ContentItem? {
        val dependencies = context as ProductWidgetsDependencies
        val handler = dependencies.imageUrlHandler as ImageUrlHandler
        // URL pass. Product media items pass their main URL only, not the preview URL. Banner,
        // seller logo, basic product cards and the payment-steps image follow. Other product
        // widgets make no handler calls.
        if (dto is ProductMediaWidgetDto) {
            for (media in dto.media) handler.invoke(media.url)
        } else if (dto is ProductBannerWidgetDto) {
            handler.invoke(dto.imageUrl)
        } else if (dto is ProductSellerWidgetDto) {
            handler.invoke(dto.logoUrl)
        } else if (dto is ProductBasicWidgetContentItemDto) {
            for (product in dto.products) handler.invoke(product.media.url)
        } else if (dto is PaymentStepsWidgetDto) {
            handler.invoke(dto.image.url)
        }
        // Build pass. The description and about widgets take analytic settings as their first
        // argument, unlike most items, where the settings come last.
        return when (dto) {
            is ProductHeaderWidgetDto -> ProductHeaderWidgetContentItem(
                dto.isFavorite, dto.isAvailable, dto.title,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is ProductMediaWidgetDto -> ProductMediaProductsWidgetContentItem(
                dto.media.map { Media(it.width, it.height, it.type, it.url, it.previewUrl) },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is ProductDescriptionWidgetDto -> ProductDescriptionWidgetContentItem(
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings),
                dto.title, dto.text, dto.link, dto.isExpanded
            )
            is ProductAboutWidgetDto -> ProductAboutContent(
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings),
                dto.title, dto.text, dto.link, dto.isExpanded
            )
            is ProductBannerWidgetDto -> ProductBannerWidgetContentItem(
                dto.title, dto.text, dto.imageUrl,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is ProductTitleWidgetDto -> {
                // The analytic settings are converted, but this item does not keep them.
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
                // The resulting item holds only title and subtitle.
                DescriptionTitle(dto.title, dto.subtitle)
            }
            is ProductSellerWidgetDto -> ProductSellerWidgetContentItem(
                dto.id, dto.logoUrl, dto.name, dto.link, dto.isVerified,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is ProductBasicWidgetContentItemDto -> ProductBasicWidgetContentItem(
                dto.title,
                dto.products.map { product ->
                    val media = product.media
                    // Each basic product card copies its media into a ProductCardImage, keeping
                    // url, width, height and type.
                    ProductItem(
                        product.id,
                        ProductCardImage(media.url, media.width, media.height, media.type),
                        product.isFavorite,
                        product.title,
                        product.price,
                        product.oldPrice,
                        product.link,
                        product.isAvailable
                    )
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is ProductDeliveryWidgetDto -> ProductDeliveryWidgetContentItem(
                dto.title,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is ProductReviewsWidgetDto -> ProductReviewsWidgetContentItem(
                dto.title, dto.subtitle, dto.isVisible,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is PaymentWidgetDto -> PaymentWidgetContentItem(
                dto.title,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is PaymentStepsWidgetDto -> PaymentStepsWidgetContentItem(
                dto.image.url,
                dto.steps.map { PaymentStep(it.title, it.text) },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is AnswersWidgetDto -> AnswersWidgetContentItem(
                dto.title,
                dto.answers.map { AnswerDetail(it.question, it.answer) },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is ConditionsWidgetDto -> ConditionsWidgetContentItem(
                dto.title,
                dto.conditions.map { Condition(it.title, it.text) },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is InfoWidgetDto -> InfoWidgetContentItem(
                dto.title,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            else -> null
        }
    }

    /**
     * Product v2 mapping. The context must be ProductV2WidgetsDependencies with an
     * ImageUrlHandler, and both are cast before the DTO type is checked.
     */
    private fun mapProductV2Content(dto: ContentItemDto): ContentItem? {
        val dependencies = context as ProductV2WidgetsDependencies
        val handler = dependencies.imageUrlHandler as ImageUrlHandler
        // URL pass. Of the v2 widgets, only banner, attributes, media, seller, shop and product
        // list hand URLs on.
        if (dto is VariantBannerWidgetDto) {
            handler.invoke(dto.imageUrl)
        } else if (dto is app.dto.ProductAttributesWidgetContentItemDto) {
            for (group in dto.groups) {
                for (value in group.values) {
                    // Attribute value images are optional and skipped when null or blank. Values
                    // with imageUrl null, "  " and "a.png" lead to one call.
                    value.imageUrl?.takeUnless { it.isBlank() }?.let { handler.invoke(it) }
                }
            }
        } else if (dto is VariantMediaWidgetDto) {
            // Media is grouped by variant. Every media URL of every variant is passed, in the
            // iteration order of the map.
            for (entry in dto.mediaByVariant.entries) {
                for (media in entry.value.media) handler.invoke(media.url)
            }
        } else if (dto is VariantSellerWidgetDto) {
            // Seller and shop widgets pass their logo URL unconditionally.
            handler.invoke(dto.logoUrl)
        } else if (dto is VariantShopWidgetDto) {
            handler.invoke(dto.logoUrl)
        } else if (dto is ProductV2ListWidgetDto) {
            // One media URL is passed per listed product.
            for (product in dto.products) handler.invoke(product.media.url)
        }
        // Build pass. The map-valued fields are converted with mapValues, so every variant key is
        // kept and only the values are rebuilt.
        return when (dto) {
            is VariantFlagsWidgetDto -> VariantFlagsWidgetContentItem(
                dto.isEnabled,
                dto.flags.mapValues { (_, flag) -> VariantFlag(flag.isEnabled, flag.text) },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is VariantMediaWidgetDto -> VariantMediaWidgetContentItem(
                dto.mediaByVariant.mapValues { (_, mediaList) ->
                    VariantMediaList(
                        mediaList.media.map { Media(it.width, it.height, it.type, it.url, it.previewUrl) }
                    )
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is VariantDescriptionWidgetDto -> VariantDescriptionWidgetContentItem(
                dto.title,
                dto.subtitle,
                dto.link,
                dto.descriptions.mapValues { (_, description) ->
                    VariantDescription(description.text, description.isExpanded)
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is VariantDeliveryWidgetDto -> VariantDeliveryWidgetContentItem(
                dto.deliveries.mapValues { (_, delivery) ->
                    VariantDelivery(delivery.title, delivery.text, delivery.link, delivery.isAvailable)
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is VariantBannerWidgetDto -> VariantBannerWidgetContentItem(
                dto.imageUrl,
                dto.banners.mapValues { (_, banner) -> VariantBanner(banner.text, banner.isVisible) },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is app.dto.ProductAttributesWidgetContentItemDto -> {
                // Attribute widget. The group list is scanned several times below, once for the
                // main group, once for the selectable group and once per group for the result.
                val groups = dto.groups
                // The main group is the first non-selectable group. When every group is
                // selectable, it and mainAttribute are null. Its values are all built with false
                // as the last argument.
                val mainGroup = groups.firstOrNull { !it.isSelectable }
                val mainAttribute = mainGroup?.let { group ->
                    AttributeItemMapper.toAttributeItem(
                        group,
                        group.values.map { value ->
                            AttributeValueItem(value.id, value.title, value.imageUrl, value.color, value.description, false)
                        }
                    )
                }
                // The current variant is the one whose id equals dto.variantId. When no variant
                // matches, it is null and so is currentAttribute.
                val variants = dto.variants
                val variantId = dto.variantId
                val currentVariant = variants.firstOrNull { it.id == variantId }
                // Only the first selectable group is treated as the selectable one passed to
                // AttributeValuesBuilder. Later selectable groups still get their own availability
                // below.
                val selectableGroup = groups.firstOrNull { it.isSelectable }
                // This is the current variant's attribute in the selectable group, used for its
                // valueId below. It is null when there is no current variant or that variant has
                // no attribute for the group.
                val currentAttribute = currentVariant?.attributes?.firstOrNull { it.groupId == selectableGroup?.id }
                // Each variant becomes a map from groupId to valueId. If a variant lists two
                // attributes for the same group, associate keeps the last one.
                val variantItems = variants.map { variant ->
                    VariantItem(variant.id, variant.isAvailable, variant.attributes.associate { it.groupId to it.valueId })
                }
                // Every group is mapped in its original order, the main group included, so the
                // result lists all groups.
                val attributes = groups.map { group ->
                    val values = if (group.isSelectable) {
                        // Availability for a selectable value. Say value v1 is used by variant A
                        // (unavailable) and variant B (available): the value is available. A value
                        // no variant uses has an empty match list and is unavailable.
                        group.values.map { value ->
                            // A value is available when an available variant uses it for this group.
                            val matching = variantItems.filter { item ->
                                item.attributes.entries.any { (groupId, valueId) ->
                                    groupId == group.id && valueId == value.id
                                }
                            }
                            AttributeValueItem(
                                value.id,
                                value.title,
                                value.imageUrl,
                                value.color,
                                value.description,
                                matching.any { it.isAvailable }
                            )
                        }
                    } else {
                        // Non-selectable groups get their values from AttributeValuesBuilder. Its
                        // inputs are the selectable group id, the current value id, the main
                        // attribute and all variant items, and any of the first three may be null.
                        AttributeValuesBuilder.buildValues(
                            selectableGroup?.id,
                            currentAttribute?.valueId,
                            mainAttribute,
                            variantItems
                        )
                    }
                    // Each group and its computed values go through AttributeItemMapper, the same
                    // mapper used for mainAttribute above.
                    AttributeItemMapper.toAttributeItem(group, values)
                }
                // The result keeps dto.variantId as given, even when no variant has that id.
                ProductAttributesWidgetContentItem(variantId, attributes, mainAttribute, variantItems)
            }
            is VariantContentWidgetDto -> VariantContentWidgetContentItem(
                dto.title,
                dto.contents.mapValues { (_, content) -> ContentByVariantId(content.text) },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is VariantSellerWidgetDto -> VariantSellerWidgetContentItem(
                dto.id, dto.logoUrl, dto.name, dto.link, dto.isVerified,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is VariantShopWidgetDto -> VariantShopWidgetContentItem(
                dto.id, dto.logoUrl, dto.name, dto.link, dto.isVerified,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is ProductV2ListWidgetDto -> ProductV2ListWidgetContentItem(
                dto.title,
                dto.products.map { product ->
                    val media = product.media
                    // The v2 product item adds an optional badge, built only when the DTO has one.
                    ProductV2Item(
                        product.id,
                        ProductV2CardImage(media.url, media.width, media.height, media.type),
                        product.isFavorite,
                        product.title,
                        product.price,
                        product.oldPrice,
                        product.link,
                        product.isAvailable,
                        product.badge?.let { Badge(it.text) }
                    )
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            else -> null
        }
    }

    /**
     * Seller mapping. The context cast runs on every call. The handler cast runs inside the loop,
     * so it is reached only for an ads carousel with at least one banner.
     */
    private fun mapSellerContent(dto: ContentItemDto): ContentItem? {
        val dependencies = context as SellerWidgetsDependencies
        if (dto is seller.dto.SellerAdsCarouselWidgetV2ContentItemDto) {
            // Each banner passes its image URL before the item is built.
            for (banner in dto.banners) {
                (dependencies.imageUrlHandler as ImageUrlHandler).invoke(banner.imageUrl)
            }
        }
        // The header info widget carries no images, so it reaches this build step without any
        // handler call. Banner ads info is converted per banner when present.
        return when (dto) {
            is SellerHeaderInfoWidgetV2ContentItemDto -> SellerHeaderInfoWidgetV2ContentItem(
                dto.isFavorite,
                dto.title,
                dto.subtitle,
                dto.isVerified,
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            is seller.dto.SellerAdsCarouselWidgetV2ContentItemDto -> SellerAdsCarouselWidgetV2ContentItem(
                dto.title,
                dto.banners.map { banner ->
                    AdsCarouselBannerImage(
                        banner.imageUrl,
                        banner.link,
                        banner.adsInfo?.let { AdsCarouselInfo(it.id, it.advertiser, it.description) }
                    )
                },
                dto.analyticSettings?.let(AnalyticSettingsMapper::toAnalyticSettings)
            )
            else -> null
        }
    }
}
