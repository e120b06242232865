package app.payment2

/** Действие, которому нужен document id */
class DocumentIdAction(val documentId: String) : OrderAction
