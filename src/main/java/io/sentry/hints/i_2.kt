package io.sentry.hints

/**
 * For the store screen's view model (`app.offer.ProductCardViewModel`, its `shareRouter`): a class
 * that several callers (`app.features.Feature`, `app.viewmodel2.DependencyContainer`) build by a kind number, as the
 * shrinker merged it; none of its kinds' bodies is in the tree and the store view model calls no member of it.
 */
class i_2(val kind: Int)
