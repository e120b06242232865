package settings

/** For `app.ads.ProductCardViewModel`'s `config`, of which it calls no member. */
class ProductConfig
