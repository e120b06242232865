package app.brinenix

// For the approval screen's document events (MarketingClick, MarketingCheckBoxClick,
// PolicyClick, PolicyCheckBoxClick): what the screen sends.
interface ActionEvent
