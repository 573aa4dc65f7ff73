package app.definitions

import app.di.ModuleLambda
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

object SharedModules {
    /** The sync flag and the connector as ExtendedSyncBridge, from ModuleLambda(20). */
    val module = module(moduleDeclaration = ModuleLambda(20) as ModuleDeclaration)
}
