package app.ui.document

import app.callback2.EventSink

/** Модель ячейки документа */
data class DocumentCellModel(
    val imageResId: Int,
    val title: String,
    val errorMessage: String?,
    val clickPayload: EventSink
)
