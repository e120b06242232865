/*
 * Suspends while the view model's syncer refreshes the profile.
 */
package app.profile.edit

class ProfileDataLoader(
    private val viewModel: ProfileEditViewModel,
) {
    suspend fun load() {
        viewModel.effectSender.refreshProfile()
    }
}
