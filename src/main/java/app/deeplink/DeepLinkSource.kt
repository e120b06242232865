package app.deeplink

/**
 * For app/auth/Navigator.kt (requestWithCallback) and app/navigation5/DeepLinkAction.kt (its
 * ProductRoute): the product a product-card link opens.
 */
class DeepLinkSource(val id: String)
