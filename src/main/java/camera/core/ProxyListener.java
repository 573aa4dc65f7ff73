/*
 * Adapts capture events for two kinds of target. Kind 1 holds a use-case group weakly and fans
 * each result out to every callback of every member session's capture config, wrapping the info
 * with that config's tags. Kind 2 records results in a recording session manager under its lock
 * and asks it to update. Aborts are acted on only for kind 0, which posts a task to the main
 * executor, while kind 0 ignores results.
 */
package camera.core;

import core.CaptureInfo;
import core.CaptureListener;
import core.SessionSetup;

import app.ui.ScreenUtils;

import results.ResultWrapper;

import session.CaptureUnit;
import session.RecordingSessionManager;

import tagging.TaggedResult;

import tasks.PostedTask;

import usecases.UseCaseGroup;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ProxyListener extends CaptureListener {
    public final int kind;
    public final Object target;

    public ProxyListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(int captureConfigId, CaptureInfo info) {

        switch(kind) { case 1 : {
          // Once the group has been collected, the result is dropped.
          UseCaseGroup group = (UseCaseGroup)((WeakReference)this.target).get();
          if(group!=null) {
            Iterator units = ((HashSet)group.members).iterator();

            CaptureUnit unit;
            while(units.hasNext()) {
              unit = (CaptureUnit)units.next();
              SessionSetup setup = unit.session;
              Iterator listeners = ((List)setup.captureConfig.callbacks).iterator();

              // Forward the result to every listener of each attached session.
              while(listeners.hasNext()) {
                CaptureListener listener = (CaptureListener)listeners.next();
                // No timestamp is known at this point, so -1 is passed with each tagged result.
                long timestamp = -1L;
                TaggedResult tagged = new TaggedResult(info, setup.captureConfig.tags, timestamp);
                listener.onResult(captureConfigId, tagged);
              }
            }
          }
            return;
            }
            case 2 : {
                            RecordingSessionManager target = (RecordingSessionManager)this.target;
                                                                       synchronized(target.lock) {
                                                                        // Results that arrive after the manager is closed
                                                                        // are not stored and trigger no update.
                                                                        if(!target.closed) {
                                                                        target.captureResults.put(info.id(), new ResultWrapper(info));
                                                        target.update();}
                                                                       }
							return;
            }
default: return; }

    }

    @Override
    public final void onAborted(int captureConfigId) { if(kind==0) {
								ScreenUtils.getMainExecutor().execute(new PostedTask(1, this));
								return;
								}
							}

    /**
     * The WeakReference keeps this listener from holding the group reachable.
     */
    public ProxyListener(UseCaseGroup group) {
        super();
        this.kind=1;
        this.target=new WeakReference<>(group);
    }
}
