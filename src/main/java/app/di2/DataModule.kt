/*
 * Exposes a Koin module whose declarations come from ModuleLambda built with index 14.
 */
package app.di2

import app.di.ModuleLambda
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

object DataModule {
    val dataModule = module(moduleDeclaration = ModuleLambda(14) as ModuleDeclaration)
}
