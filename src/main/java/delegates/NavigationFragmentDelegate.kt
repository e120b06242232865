package delegates

/** For `BrandFragment`: the mark of a screen that leaves through its flow's navigation. */
interface NavigationFragmentDelegate
