/*
 * Implements androidx.lifecycle.m_2 by passing each b call's source and event, together with the
 * dispatcher and activity captured at construction, to the static ComponentActivity.F0.
 */
package androidx.activity;

import androidx.lifecycle.h_2;

public final class e_2 implements androidx.lifecycle.m_2 {
   public final OnBackPressedDispatcher a;
   public final ComponentActivity b;

   public e_2(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
      super();
      this.a = dispatcher;
      this.b = activity;
   }

   @Override
   public final void b(androidx.lifecycle.o_2 source, h_2.a_2 event) {
      ComponentActivity.F0(this.a, this.b, source, event);
   }
}
