/*
 * Supplies one of three handlers for the listener service, chosen by the kind fixed at
 * construction: 0 gives a RemoteRecordingHandler, 1 a WatchSessionSyncHandler and any other value
 * a ColdStateResponder. Each branch passes SYNCHRONIZED mode and a KoinScopeProvider to a helper
 * and reads getValue() at once. The value is cast to that branch's handler type. Any exception is
 * written at Error level to the service's logger and then rethrown, so the caller still sees the
 * failure.
 */
package app.recording;

import com.dralavel.app.sync.DralaVelListenerService;

import org.koin.core.context.GlobalContext;

/**
 * Lazily resolves one of the listener service's handlers through Koin,
 * logging and rethrowing any failure.
 */
public final class HandlerInjector implements a7.Function0 {
    /**
     * Chooses the branch in invoke: 0, 1, or any other value for the default branch.
     */
    public final int kind;

    /**
     * Gives each branch its logger, and each branch passes it to the KoinScopeProvider it builds.
     */
    public final DralaVelListenerService listenerService;

    public HandlerInjector(DralaVelListenerService service, int i) {
        this.kind = i;
        this.listenerService = service;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = DralaVelListenerService.DEFAULT_FLAGS;
                DralaVelListenerService service = this.listenerService;
                try {
                    // Only kind 0 checks for a missing global Koin context first. It logs an error
                    // but does not return early, so resolution is still attempted.
                    if (GlobalContext.INSTANCE.getOrNull() == null) {
                        B4.i_2 logger = service.logger;
                        String str = logger.b;
                        B4.j logLevel = B4.j.Error;
                        // Writes only when the level held by the logger compares at or below
                        // Error.
                        if (((B4.e_2) logger.a).a.compareTo(logLevel) <= 0) {
                            logger.z(logLevel, str, "Koin not initialized when trying to inject RemoteRecordingHandler!", null);
                        }
                    }
                    // The provider index does not match the kind: kind 0 passes 1, kind 1 passes 2
                    // and the default branch passes 0.
                    return (RemoteRecordingHandler) g5.a_2.A(K6.LazyThreadSafetyMode.SYNCHRONIZED, new KoinScopeProvider(service, 1)).getValue();
                } catch (Exception e) {
                    B4.i_2 logger2 = service.logger;
                    String str2 = logger2.b;
                    B4.j logLevel2 = B4.j.Error;
                    if (((B4.e_2) logger2.a).a.compareTo(logLevel2) <= 0) {
                        logger2.z(logLevel2, str2, "Failed to inject RemoteRecordingHandler", e);
                    }
                    // Rethrows the same exception after logging, so the log entry is a side record
                    // and the caller still handles the failure.
                    throw e;
                }
            case 1:
                int i2 = DralaVelListenerService.DEFAULT_FLAGS;
                DralaVelListenerService service2 = this.listenerService;
                try {
                    // Unlike kind 0, this branch makes no Koin-context check before resolving.
                    return (WatchSessionSyncHandler) g5.a_2.A(K6.LazyThreadSafetyMode.SYNCHRONIZED, new KoinScopeProvider(service2, 2)).getValue();
                } catch (Exception e2) {
                    B4.i_2 logger3 = service2.logger;
                    String str3 = logger3.b;
                    B4.j logLevel3 = B4.j.Error;
                    if (((B4.e_2) logger3.a).a.compareTo(logLevel3) <= 0) {
                        logger3.z(logLevel3, str3, "Failed to inject WatchSessionSyncHandler", e2);
                    }
                    throw e2;
                }
            // Every kind other than 0 and 1 lands here, negative values included.
            default:
                int i3 = DralaVelListenerService.DEFAULT_FLAGS;
                DralaVelListenerService service3 = this.listenerService;
                try {
                    return (ColdStateResponder) g5.a_2.A(K6.LazyThreadSafetyMode.SYNCHRONIZED, new KoinScopeProvider(service3, 0)).getValue();
                } catch (Exception e3) {
                    B4.i_2 logger4 = service3.logger;
                    String str4 = logger4.b;
                    B4.j logLevel4 = B4.j.Error;
                    if (((B4.e_2) logger4.a).a.compareTo(logLevel4) <= 0) {
                        logger4.z(logLevel4, str4, "Failed to inject ColdStateResponder", e3);
                    }
                    throw e3;
                }
        }
    }
}
