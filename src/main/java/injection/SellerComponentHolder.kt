package injection

import com.valvotra.bnpl.seller.di.SellerComponentDependencies

/** For `SellerFlowFragment`: the dependencies it publishes before its component is made. */
object SellerComponentHolder {
    var dependencies: SellerComponentDependencies? = null
}
