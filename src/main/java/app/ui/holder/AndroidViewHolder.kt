package app.ui.holder

/** For `app/resultscreen/ResultAnalyticsPresenter.kt`, whose `coordinator` it is; no file reads a member of it. */
class AndroidViewHolder
