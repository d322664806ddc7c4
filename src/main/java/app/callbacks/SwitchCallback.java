/*
 * Combines several small callbacks behind one type code and two context fields, first and second,
 * whose classes depend on the role the instance is used in. accept notifies a controller listener
 * after a step on the controller, and apply turns a failed purchase acknowledgement into a logged
 * error. c and g forward session requests, invoke dispatches player events by type, and
 * onFlowCompleted hands a finished privacy flow to a static helper.
 */
package app.callbacks;

import android.os.RemoteException;

import androidx.media3.session.MediaControllerImplLegacy;

import app.billing.PurchaseResponse;
import app.core2.ListenerList;
import app.core2.Util;
import app.core2.ValueConsumer;
import app.dispatch3.ControllerState;
import app.dispatch3.SessionErrorInfo;
import app.reactive.Mapper;
import app.settings.FeedLogger;
import app.util.futures.CompletedFuture;
import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.billing.BillingConfig;
import media.events.PlaybackEventSink;
import media.listeners.ListenerQueue;

public final class SwitchCallback implements ListenerList.Event, androidx.media3.session.p_2.c_2, ValueConsumer,
      androidx.media3.session.d0_2.e_2, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.privacy.a.c_2.a_2,
      ListenerQueue.Event, Mapper {
   // selects which of the callbacks below this instance performs
   public final int type;
   public final Object first;
   public final Object second;

   public SwitchCallback(int type, Object first, Object second) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void accept(Object value) {
      int type = this.type;
      Object first = this.first;
      switch (type) {
         // Types 3 and 4 share the same controller step and differ only in the listener method
         // called, j or O.
         case 3: {
            androidx.media3.session.p_2 controller = (androidx.media3.session.p_2) first;
            androidx.media3.session.n_2.b_2 listener = (androidx.media3.session.n_2.b_2) value;
            controller.V0();
            listener.j();
            return;
         }
         case 4: {
            androidx.media3.session.p_2 controller = (androidx.media3.session.p_2) first;
            androidx.media3.session.n_2.b_2 listener = (androidx.media3.session.n_2.b_2) value;
            controller.V0();
            listener.O();
            return;
         }
         // Any other type expects a legacy controller in first and its info holder in second; f
         // runs on the controller before the listener's d0.
         default: {
            MediaControllerImplLegacy legacy = (MediaControllerImplLegacy) first;
            MediaControllerImplLegacy.c_2 info = (MediaControllerImplLegacy.c_2) second;
            androidx.media3.session.n_2.b_2 listener = (androidx.media3.session.n_2.b_2) value;
            legacy.f();
            ControllerState state = info.b;
            listener.d0();
            return;
         }
      }
   }

   @Override
   public final Object apply(Object value) {
      BillingConfig billing = (BillingConfig) first;
      PurchaseResponse purchaseResponse = (PurchaseResponse) second;
      Throwable error = (Throwable) value;
      wk.k_2.e(billing, "this$0");
      wk.k_2.e(purchaseResponse, "$purchaseResponse");
      wk.k_2.e(error, "it");
      FeedLogger.from(billing.application).logger()
            .error("InAppPurchase",
            android.support.v4.media.session.a_2.i(new StringBuilder("Acknowledging "), purchaseResponse.productId, " failed"), error);
      // The error is only logged: the purchase is still reported as PURCHASED, so a failed
      // acknowledgement does not undo it.
      return Billing.PurchaseState.PURCHASED;
   }

   @Override
   public final void c(androidx.media3.session.g_2 session, int sequenceNumber) throws RemoteException {
      androidx.media3.session.p_2 controller = (androidx.media3.session.p_2) first;
      app.media.common.PlaybackSettings settings = (app.media.common.PlaybackSettings) second;
      // The settings travel as a Bundle with the controller's c and the sequence number; a
      // RemoteException from v1 propagates to the caller.
      session.v1(controller.c, sequenceNumber, settings.toBundle());
   }

   @Override
   public final ic.n_2 g(androidx.media3.session.y_2 session, androidx.media3.session.x_2.e_2 controller, int sequenceNumber) {
      androidx.media3.session.d0_2.e_2 task = (androidx.media3.session.d0_2.e_2) first;
      androidx.media3.session.d0_2.d_2 handler = (androidx.media3.session.d0_2.d_2) second;
      int version = androidx.media3.session.d0_2.h;
      ic.n_2 future;
      // When session.m() is true the task is not run and the caller gets an already completed
      // future holding error code -100; otherwise the task's future is chained into a type 2
      // DispatchCallback built from session, controller and handler.
      if (session.m()) {
         SessionErrorInfo error = new SessionErrorInfo(-100);
         future = new CompletedFuture<>(error);
      } else {
         future = Util.chainAsync(task.g(session, controller, sequenceNumber), new DispatchCallback(session, controller, handler, 2));
      }
      return future;
   }

   @Override
   public final void invoke(Object listener) {
      int type = this.type;
      Object argument = second;
      Object target = first;
      // Types 0 and 1 go to an ActionTarget, 7 to 9 to the applovin listener with first as the
      // event time, and 11, 12 and every other value to a PlaybackEventSink.
      switch (type) {
         case 0:
            ((ActionTarget) listener).onReset();
            return;
         case 1:
            ((ActionTarget) listener).onRestart();
            return;
         case 7:
            com.applovin.exoplayer2.a.a_2.L((com.applovin.exoplayer2.a.b_2.a_2) target, (Exception) argument,
                  (com.applovin.exoplayer2.a.b_2) listener);
            return;
         case 8:
            com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) target,
                  (com.applovin.exoplayer2.g.a_2) argument, (com.applovin.exoplayer2.a.b_2) listener);
            return;
         case 9:
            com.applovin.exoplayer2.a.a_2.S((com.applovin.exoplayer2.a.b_2.a_2) target,
                  (com.applovin.exoplayer2.c.e_2) argument, (com.applovin.exoplayer2.a.b_2) listener);
            return;
         case 11:
            ((PlaybackEventSink) listener).onPaused();
            return;
         case 12:
            ((PlaybackEventSink) listener).onResumed();
            return;
         default:
            ((PlaybackEventSink) listener).onStopped();
            return;
      }
   }

   @Override
   public final void onFlowCompleted(com.applovin.impl.privacy.a.a_2 flow) {
      com.applovin.impl.privacy.a.c_2.e((com.applovin.impl.privacy.a.c_2) first, (com.applovin.impl.privacy.a.c_2.a_2) second,
            flow);
   }
}
