package app.util

import app.config3.ScreensConfigRepository
import app.form.Document as LinkedText
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import configmodel.ConfigContainer
import configmodel.ConfigKey

// Moved from the merged app/util/ConfigLoader.kt: the registration screen's consent documents (policy, marketing)
// read from the screens config.

suspend fun loadRegistrationTexts(repository: ScreensConfigRepository): Pair<LinkedText, LinkedText> {
    val screen = repository.getScreen("registration_screen") as ConfigContainer
    val screenGroup = screen.children["registration_screen"]
    // Any missing level in the registration screen config, down to the checkbox container, throws
    // IllegalStateException.
    val checkbox = screenGroup?.items?.get(ConfigKey("checkboxText", 3)) as? ConfigContainer
    val configs = checkbox?.children?.get("checkboxTextAndroid")?.items
        ?: throw IllegalStateException("Cant get parse container config")

    val policyConfig = configs[ConfigKey("privacy", 1)] as? TextConfig
        ?: throw IllegalStateException("Cant get parse policy config")
    val marketingConfig = configs[ConfigKey("ads", 1)] as? TextConfig
        ?: throw IllegalStateException("Cant get parse marketing config")

    val policyText = policyConfig.getText()?.toString()
        ?: throw IllegalStateException("Cant get parse policy text")
    val policyLinks = policyConfig.links
        ?: throw IllegalStateException("Cant get parse policy linkText")
    // Only the first link of each config is used; a missing text, link list, link text or URL
    // throws IllegalStateException.
    val policyLinkText = policyLinks[0]?.text
        ?: throw IllegalStateException("Cant get parse policy linkText")
    val policyLink = policyLinks[0]?.link
        ?: throw IllegalStateException("Cant get parse policy link")
    val policy = LinkedText(policyText, policyLinkText, policyLink)

    val marketingText = marketingConfig.getText()?.toString()
        ?: throw IllegalStateException("Cant get parse marketing text")
    val marketingLinks = marketingConfig.links
        ?: throw IllegalStateException("Cant get parse marketing linkText")
    val marketingLinkText = marketingLinks[0]?.text
        ?: throw IllegalStateException("Cant get parse marketing linkText")
    val marketingLink = marketingLinks[0]?.link
        ?: throw IllegalStateException("Cant get parse marketing link")
    val marketing = LinkedText(marketingText, marketingLinkText, marketingLink)

    return Pair(policy, marketing)
}
