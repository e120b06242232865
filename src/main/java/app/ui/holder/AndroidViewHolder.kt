package app.ui.holder

/** Gap filled for `app/resultscreen/ResultAnalyticsPresenter.kt`, whose `coordinator` it is; no file reads a member of it. */
class AndroidViewHolder
