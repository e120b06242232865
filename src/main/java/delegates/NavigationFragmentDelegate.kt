package delegates

/** Gap filled for `BrandFragment`: the mark of a screen that leaves through its flow's navigation. */
interface NavigationFragmentDelegate
