/*
 * Exposes a Koin module whose declarations come from ModuleLambda built with index 15.
 */
package app.di2

import app.di.ModuleLambda
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

object FeatureModule {
    val featureModule = module(moduleDeclaration = ModuleLambda(15) as ModuleDeclaration)
}
