package meltarex

/**
 * Value object holding a title and a text string, with equality by content.
 */
data class MeltaRexDialogModel(
    val title: String,
    val text: String
)
