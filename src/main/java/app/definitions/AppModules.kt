package app.definitions

import app.di.ModuleLambda
import app.di2.coreModule
import app.setup.DefinitionLambda
import io.ktor.client.HttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/** The app's Koin modules that app.di.ModuleLambda includes (cases 14 and 21). */
object AppModules {
    /**
     * The HttpClient and the three named strings XrayConfig reads, as app.setup.ModuleLambda
     * case 21 declares them.
     */
    val platform = module {
        single<HttpClient>(definition = DefinitionLambda(17) as Definition<HttpClient>)
        single<String>(qualifier = named("firebaseApiKey"), definition = DefinitionLambda(18) as Definition<String>)
        single<String>(qualifier = named("slackWebhookUrl"), definition = DefinitionLambda(19) as Definition<String>)
        single<String>(qualifier = named("distributionChannel"), definition = DefinitionLambda(20) as Definition<String>)
    }

    val core = coreModule

    val features = module(moduleDeclaration = ModuleLambda(18) as ModuleDeclaration)

    val screens = module(moduleDeclaration = ModuleLambda(19) as ModuleDeclaration)
}
