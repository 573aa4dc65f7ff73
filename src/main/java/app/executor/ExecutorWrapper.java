/*
 * Adapts an ExecutorService to the plain Executor interface by handing each submitted command
 * straight to that service.
 */
package app.executor;

import f3.Callback;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {
  public final Callback callback;
  public final ExecutorService service;

  public ExecutorWrapper(ExecutorService executorService, Callback callback) {
    service = executorService;
    this.callback = callback;
  }

  @Override
  public final void execute(Runnable command) {
    // Runs nothing itself, so queueing, threading and rejection all follow the wrapped service's
    // own rules.
    service.execute(command);
  }
}
