/*
 * Registers one shared RepositoryDelegateManager in a Koin module for injection.
 */
package br.com.torlalin.cleanversion.injectors.selfhealing.repository

import org.koin.dsl.module

object RepositoryKoinModule {

    val repositoryModule = module {
        single { RepositoryDelegateManager() }
    }
}
