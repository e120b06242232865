package settings

/** Gap filled for `app.ads.ProductCardViewModel`'s `config`, of which it calls no member. */
class ProductConfig
