package app.selvirex

import app.config.ConfigList
import app.config.factory.ConfigFactory
import app.text.TextResolver
import app.ui.state2.ContainerConfig

class SelviRexScreenFactory(screensConfig: ContainerConfig) {
    val textResolver = TextResolver(
        keys = screensConfig,
    )
    val configList: ConfigList

    init {
        // The same empty list is passed for both list arguments.
        val items = ArrayList<Any>()
        // The same list instance backs both arguments, so a change to one shows up in the other.
        configList = ConfigFactory.createConfigList("push_init_screen", 1, items, items)
    }
}
