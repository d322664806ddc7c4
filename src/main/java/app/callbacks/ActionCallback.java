/*
 * Wraps one pending listener notification as an event object: the constructor used fixes type, and
 * invoke later hands the event to each listener the list supplies, either as a refresh on an
 * ActionTarget or by passing the stored event time, flag and value with the listener to the
 * applovin dispatch helper.
 */
package app.callbacks;

import app.core2.ListenerList;

public final class ActionCallback implements ListenerList.Event, com.applovin.exoplayer2.l.p_2.a_2 {
   // selects which of the callbacks below this instance performs
   public final int type;
   public final Object eventInfo;
   public final boolean flag;
   public final int value;

   public ActionCallback(int value, ActionTarget.EventInfo eventInfo, boolean flag) {
      this.type = 0;
      this.eventInfo = eventInfo;
      this.value = value;
      this.flag = flag;
   }

   public ActionCallback(com.applovin.exoplayer2.a.b_2.a_2 eventInfo, boolean flag, int value) {
      this.type = 1;
      this.eventInfo = eventInfo;
      this.flag = flag;
      this.value = value;
   }

   @Override
   public final void invoke(Object listener) {
      switch (type) {
         case 0:
            ((ActionTarget) listener).onRefresh();
            return;
         // Any type other than 0 lands here, so eventInfo must hold the event time given to the
         // second constructor.
         default: {
            com.applovin.exoplayer2.a.b_2.a_2 eventTime = (com.applovin.exoplayer2.a.b_2.a_2) this.eventInfo;
            com.applovin.exoplayer2.a.b_2 applovinListener = (com.applovin.exoplayer2.a.b_2) listener;
            com.applovin.exoplayer2.a.a_2.d(eventTime, flag, value, applovinListener);
            return;
         }
      }
   }
}
