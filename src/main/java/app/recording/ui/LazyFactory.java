/*
 * Turns a fixed index into one zero-argument value provider. Index 0 yields Unit, indexes 1 to 27
 * each forward to one static accessor and return its result, and index 28 always throws. Every
 * other index starts an asynchronous bug-report job on a freshly built coroutine scope and returns
 * Unit. If starting that job fails, the error is logged rather than thrown.
 */
package app.recording.ui;

import B4.LogLevel;
import B4.Logger;
import B4.LoggerConfig;

import K6.Unit;

import O6.Scope;

import a7.ValueProvider;

import display.monitor.BugReportLambda;
import display.monitor.BugReporter;

import app.reflect.types.CoroutineUtilsKt;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.request.forms.FormDslKt;
import io.ktor.client.utils.HeadersUtilsKt;
import io.ktor.http.CookieDateParser;
import io.ktor.http.FileContentTypeKt;
import io.ktor.http.HttpHeaderValueParserKt;
import io.ktor.http.MimesKt;
import io.ktor.network.util.UtilsKt;
import io.ktor.util.StatelessHmacNonceManager;
import io.ktor.util.debug.IntellijIdeaDebugDetector;

import n7.CoroutineBuilders;
import n7.Dispatchers;
import n7.JobHandle;

import u7.CoroutineDispatcher;

import s7.SessionContext;
import s7.SessionScope;

public final class LazyFactory implements ValueProvider {
  /**
   * Fixed at construction and re-read on every invoke, so the same instance always takes the same
   * branch.
   */
  public final int index;

  public LazyFactory(int index) {
    this.index = index;
  }

  @Override public final Object invoke() {
    switch (index) {
      case 0: {
        // Has no side effect and simply hands back the Unit singleton.
        return Unit.INSTANCE;
      }
      case 1: {
        // Cases 1 to 27 cache nothing here, so every invoke calls the accessor again and returns
        // its result unchanged.
        return HttpClientConfig.d();
      }
      case 2: {
        return OkHttpEngine.m();
      }
      case 3: {
        return ClientPluginBuilder.a();
      }
      case 4: {
        return ClientPluginInstance.b();
      }
      case 5: {
        return CreatePluginUtilsKt.a();
      }
      case 6: {
        return HttpCacheEntryKt.a();
      }
      case 7: {
        return AcceptAllCookiesStorage.i();
      }
      case 8: {
        return FormDslKt.b();
      }
      case 9: {
        return FormDslKt.c();
      }
      case 10: {
        return FormDslKt.d();
      }
      case 11: {
        return FormDslKt.f();
      }
      case 12: {
        return FormDslKt.e();
      }
      case 13: {
        return HeadersUtilsKt.a();
      }
      case 14: {
        return CookieDateParser.g();
      }
      case 15: {
        return CookieDateParser.a();
      }
      case 16: {
        return CookieDateParser.i();
      }
      case 17: {
        return CookieDateParser.e();
      }
      case 18: {
        return CookieDateParser.d();
      }
      case 19: {
        return FileContentTypeKt.c();
      }
      case 20: {
        return FileContentTypeKt.b();
      }
      case 21: {
        return HttpHeaderValueParserKt.a();
      }
      case 22: {
        return HttpHeaderValueParserKt.b();
      }
      case 23: {
        return MimesKt.a();
      }
      case 24: {
        return UtilsKt.a();
      }
      case 25: {
        return StatelessHmacNonceManager.a();
      }
      case 26: {
        return StatelessHmacNonceManager.b();
      }
      case 27: {
        return IntellijIdeaDebugDetector.a();
      }
      case 28: {
        // A provider built with this index can only fail, and its message names the composition
        // local that was absent.
        throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
      }
      // This branch catches any index above 28 as well as any negative index.
      default: {
        Logger logger = BugReporter.logger;
        try {
          // Each call builds a new job-backed scope with SessionContext and wraps it in a
          // SessionScope. It then launches a BugReportLambda on it; the launched job is neither
          // kept nor awaited here.
          JobHandle job = CoroutineBuilders.defaultContext();
          CoroutineDispatcher dispatcher = Dispatchers.Default;
          Scope scope = CoroutineUtilsKt.createScope(job, SessionContext.INSTANCE);
          SessionScope sessionScope = new SessionScope(scope);
          CoroutineBuilders.launch(sessionScope, null, null, new BugReportLambda(2, null), 3);
        } catch (Exception error) {
          Logger errorLogger = BugReporter.logger;
          String tag = errorLogger.tag;
          LogLevel level = LogLevel.Error;
          LoggerConfig config = (LoggerConfig) errorLogger.config;
          // Enum compareTo follows declaration order, so the message is written only when the
          // configured level is declared at or before Error; a config set to Error itself gives 0
          // and logs.
          if (config.level.compareTo(level) <= 0) errorLogger.log(level, tag, "Failed to request bug report", error);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
