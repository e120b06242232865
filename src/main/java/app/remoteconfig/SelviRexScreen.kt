package app.remoteconfig

// Gap filled for app/selvirex/SelviRexChecker.kt: one entry of SelviRexProperties.screens as the checker reads
// it: the screens it covers and after how many launches of them the push prompt shows.
data class SelviRexScreen(val screenName: List<String>, val count: Int)
