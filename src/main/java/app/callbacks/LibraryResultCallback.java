/*
 * Bundles several unrelated media-session and player callbacks into one class whose fields are set
 * once by a constructor: target is cast to whatever object the invoked method expects, and value
 * carries a sequence number or code. accept turns a finished library future into a result and
 * sends it back to the controller's callback. The small interface methods forward value to session
 * or controller objects, and invoke chooses by type between an ActionTarget begin/end pair and an
 * applovin dispatch.
 */
package app.callbacks;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.RemoteException;

import app.core2.ListenerList;
import app.core2.Logger;
import app.core2.ValueConsumer;
import app.util.AppUtilsKt;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class LibraryResultCallback implements ListenerList.Event, androidx.media3.session.q_2.a_2,
      androidx.media3.session.z_2.g_2, androidx.media3.session.d0_2.c_2, ValueConsumer,
      com.applovin.exoplayer2.l.p_2.a_2 {
   // selects which of the callbacks below this instance performs
   public final int type;
   public final int value;
   public final Object target;

   /**
    * Always sets type 1, so invoke on such an instance takes the default branch.
    */
   public LibraryResultCallback(int value, PendingIntent target) {
      type = 1;
      this.value = value;
      this.target = target;
   }

   public LibraryResultCallback(Object target, int value, int type) {
      this.type = type;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void accept(Object input) {
      androidx.media3.session.x_2.e_2 controller = (androidx.media3.session.x_2.e_2) target;
      int sequenceNumber = value;
      Future future = (ic.n_2) input;
      int version = androidx.media3.session.d0_2.h;
      androidx.media3.session.j_2 result;
      // A cancelled future yields a result built from code 1, and an execution failure or
      // interrupt yields one built from -1, so the browser still gets a reply for this sequence
      // number.
      try {
         result = (androidx.media3.session.j_2) future.get();
         AppUtilsKt.requireNonNullMessage(result, "LibraryResult must not be null");
      } catch (CancellationException e) {
         Logger.log("MediaSessionStub", "Library operation cancelled", e);
         result = androidx.media3.session.j_2.b(1);
      } catch (ExecutionException | InterruptedException e) {
         Logger.log("MediaSessionStub", "Library operation failed", e);
         result = androidx.media3.session.j_2.b(-1);
      }
      // A RemoteException while sending is logged together with the controller and is not
      // rethrown.
      try {
         androidx.media3.session.x_2.d_2 callback = controller.e;
         AppUtilsKt.checkNotNull(callback);
         callback.L(sequenceNumber, result);
      } catch (RemoteException e) {
         Logger.log("MediaSessionStub", "Failed to send result to browser " + controller, e);
      }
   }

   @Override
   public final void b(androidx.media3.session.x_2.e_2 controller) {
      ((androidx.media3.session.z_2) target).g.s.D(androidx.media3.session.i.w(value));
   }

   @Override
   public final void e(androidx.media3.session.p_2 controller) {
      int sequence = androidx.media3.session.q_2.b;
      if (controller.isConnected()) {
         androidx.media3.session.n_2 impl = controller.V0();
         // Fails unless the current thread's looper is the one behind the controller's impl, so
         // this call must run on that thread.
         AppUtilsKt.checkState(Looper.myLooper() == impl.e.getLooper());
         controller.V0();
         impl.d.g0();
      }
   }

   @Override
   public final void invoke(Object listener) {
      switch (type) {
         case 0: {
            ActionTarget actionTarget = (ActionTarget) listener;
            // onBegin is always followed by onEnd on the same listener within one dispatch.
            actionTarget.onBegin();
            actionTarget.onEnd();
            return;
         }
         default: {
            com.applovin.exoplayer2.a.b_2.a_2 eventTime = (com.applovin.exoplayer2.a.b_2.a_2) target;
            com.applovin.exoplayer2.a.b_2 applovinListener = (com.applovin.exoplayer2.a.b_2) listener;
            com.applovin.exoplayer2.a.a_2.a0(eventTime, value, applovinListener);
            return;
         }
      }
   }

   @Override
   public final void k(androidx.media3.session.g0_2 callback, androidx.media3.session.x_2.e_2 controller, List list) {
      androidx.media3.session.d0_2 stub = (androidx.media3.session.d0_2) target;
      int version = androidx.media3.session.d0_2.h;
      // The stub builds its argument from value, controller and callback before y0 receives it
      // together with list.
      callback.y0(stub.C1(value, controller, callback), list);
   }
}
