/*
 * Adapts one stored triple of objects to several callback interfaces. What first, second and third
 * mean depends on the path that reads them, so a caller must fill them to match the kind it sets
 * and the interface it is called through.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.media3.session.MediaControllerImplLegacy;

import app.core2.Consumer;
import app.core2.ListenerSet;
import app.dispatch3.SessionCommand;
import app.signal.ListenerQueue;

import media.events.PlaybackEventSink;

public final class BundleSender implements ListenerSet.Event, Consumer, com.applovin.exoplayer2.l.p_2.a_2, ListenerQueue.Event {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public BundleSender(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void accept(Object param) {
      // Reads the triple as owner, action and extras, and ignores kind. The SessionCommand always
      // carries empty extras, while a null extras bundle is replaced by Bundle.EMPTY.
      MediaControllerImplLegacy.b_2 owner = (MediaControllerImplLegacy.b_2)this.first;
      String action = (String)this.second;
      Bundle extras = (Bundle)this.third;
      ((androidx.media3.session.n_2.b_2)param).e0(owner.this$0.f(), new SessionCommand(action, Bundle.EMPTY), extras == null ? Bundle.EMPTY : extras);
   }

   @Override
   public final void invoke(Object param) {
      switch(kind) {
         case 0:
            ((ActionTarget)param).onBundleSent();
            return;
         case 1:
         default:
            // Kind 1 and every kind not listed, such as 3, call prepare, handle and complete on
            // the sink in that order.
            PlaybackEventSink eventSink = (PlaybackEventSink)param;
            eventSink.prepare();
            eventSink.handle();
            eventSink.complete();
            break;
         case 2:
            // Only this path reads the triple from invoke, passing it with the parameter to M.
            com.applovin.exoplayer2.a.a_2.M((com.applovin.exoplayer2.a.b_2.a_2)this.first,
                  (com.applovin.exoplayer2.h.j_2)this.second, (com.applovin.exoplayer2.h.m_2)this.third,
                  (com.applovin.exoplayer2.a.b_2)param);
      }

   }
}
