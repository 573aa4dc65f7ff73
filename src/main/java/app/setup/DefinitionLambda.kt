package app.setup

import app.di.ModuleLambda
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of ModuleLambda case 21: the shared HttpClient and the report settings, read
 * from the system properties `dralavel.firebaseApiKey`, `dralavel.slackWebhookUrl` and
 * `dralavel.distributionChannel` (blank when unset: XrayReporter and SlackWebhookSubmitter skip a
 * blank channel and webhook).
 */
class DefinitionLambda(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        // JSON content negotiation through app.di.ModuleLambda(24)
        17 -> HttpClient(OkHttp, ModuleLambda(24) as HttpClientConfig<OkHttpConfig>.() -> Unit)
        18 -> System.getProperty("dralavel.firebaseApiKey", "")
        19 -> System.getProperty("dralavel.slackWebhookUrl", "")
        else -> System.getProperty("dralavel.distributionChannel", "")
    }
}
