/*
 * Bridges back-navigation callbacks to a ChannelSession built from scope, the session function and
 * this callback: a gesture start opens a session, progress events are pushed into its channel, a
 * completed press closes that channel and a cancel cancels the session. The handler flag is true
 * only from a start until the next press or cancel.
 */
package app.holders;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;

import back.ChannelSession;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

public final class SessionChannelCallback extends OnBackPressedCallback {
   public CoroutineScope scope;
   public boolean handler;
   public Function2 session;
   public ChannelSession active;

   public SessionChannelCallback(boolean enabled) {
      super(enabled);
   }

   @Override
   public final void handleOnBackCancelled() {
      ChannelSession current = this.active;
      if(current != null) {
         current.cancel();
      }

      current = this.active;
      if(current != null) {
         current.predictiveBack = false;
      }

      this.handler = false;
   }

   @Override
   public final void handleOnBackPressed() {
      ChannelSession current = this.active;
      // A session without predictiveBack is left over from a finished or cancelled gesture, so it
      // is cancelled and dropped before a fresh one is made.
      if(current != null && !current.predictiveBack) {
         current.cancel();
         this.active = null;
      }

      current = this.active;
      if(current == null) {
         // A plain press with no gesture gets a new session whose channel is closed at once, so
         // the consumer sees no progress events, only the end.
         this.active = new ChannelSession(this.scope, false, this.session, this);
      }

      current = this.active;
      if(current != null) {
         ((SendChannel)current.channel).close(null);
      }

      current = this.active;
      if(current != null) {
         current.predictiveBack = false;
      }

      this.handler = false;
   }

   @Override
   public final void handleOnBackProgressed(BackEventCompat backEvent) {
      super.handleOnBackProgressed(backEvent);
      ChannelSession current = this.active;
      if(current != null) {
         ((SendChannel)current.channel).trySend_JP2dKIU(backEvent);
      }

   }

   @Override
   public final void handleOnBackStarted(BackEventCompat backEvent) {
      super.handleOnBackStarted(backEvent);
      ChannelSession current = this.active;
      if(current != null) {
         current.cancel();
      }

      if(this.isEnabled()) {
         this.active = new ChannelSession(this.scope, true, this.session, this);
      }

      this.handler = true;
   }
}
