/*
 * Hands out either the ViewModelStore or the default CreationExtras of a lazily resolved
 * ViewModelStoreOwner, chosen by a fixed index given at construction. The owner is resolved on the
 * first invoke, because reading owner.value initializes the Lazy, and later calls reuse that same
 * owner. Instances built with different indices around the same Lazy share one owner.
 */
package app.orderdetails

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even indices supply the owner's ViewModelStore, odd ones its default CreationExtras.
internal class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>, private val index: Int) :
  () -> Any {
  /**
   * Only the even indices 0 through 28 give the store. Every other index, including negatives and
   * anything above 28, falls to the else branch and gives extras, so index 30 returns
   * CreationExtras rather than a store.
   */
  override fun invoke(): Any =
    when (index) {
      // Example: index 12 returns the same store as index 0, and index 13 the same extras as index
      // 1, because every branch reads the one owner.
      0 -> owner.value.viewModelStore
      // Owners that do not implement HasDefaultViewModelProviderFactory get CreationExtras.Empty,
      // so this branch does not throw a cast error.
      1 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      2 -> owner.value.viewModelStore
      3 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      4 -> owner.value.viewModelStore
      5 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      6 -> owner.value.viewModelStore
      7 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      8 -> owner.value.viewModelStore
      9 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      10 -> {
        owner.value.viewModelStore
      }
      11 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      12 -> {
        owner.value.viewModelStore
      }
      13 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      14 -> {
        owner.value.viewModelStore
      }
      15 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      16 -> {
        owner.value.viewModelStore
      }
      17 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      18 -> {
        owner.value.viewModelStore
      }
      19 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      20 -> {
        owner.value.viewModelStore
      }
      21 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      22 -> {
        owner.value.viewModelStore
      }
      23 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      24 -> {
        owner.value.viewModelStore
      }
      25 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      26 -> {
        owner.value.viewModelStore
      }
      27 -> {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
      }
      28 -> {
        owner.value.viewModelStore
      }
      else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
