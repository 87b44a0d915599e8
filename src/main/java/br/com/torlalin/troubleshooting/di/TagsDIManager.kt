/*
 * Builds a Koin module that registers a TagsViewModel, a singleton TagsRepository and the caller's
 * repository delegate, with get() filling each constructor argument.
 */
package br.com.torlalin.troubleshooting.di

import br.com.torlalin.troubleshooting.feedback.models.TagsViewModel
import br.com.torlalin.troubleshooting.feedback.repository.IRepositoryDelegate
import br.com.torlalin.troubleshooting.feedback.repository.TagsRepository
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

object TagsDIManager {
    @JvmStatic
    fun tagsModule(manager: IRepositoryDelegate) = module {
        viewModel { TagsViewModel(get()) }

        single { TagsRepository(get()) }

        // Each lookup returns the same instance that was passed in.
        single<IRepositoryDelegate> { manager }
    }
}
