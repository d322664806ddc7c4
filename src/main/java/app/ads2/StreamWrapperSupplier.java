/*
 * On each invoke, creates a new object from the source's event sink and a freshly built companion
 * object.
 */
package app.ads2;

import vk.a_2;
import wk.m_2;

public final class StreamWrapperSupplier extends m_2 implements a_2 {
   public final ViewBridge source;

   public StreamWrapperSupplier(ViewBridge source) {
      super(0);
      this.source = source;
   }

   @Override
   public Object invoke() {
      ma.j_2.a_2 eventSink = this.source.getEventSink();
      return new n9.j_2(eventSink, new s8.f_2());
   }
}
