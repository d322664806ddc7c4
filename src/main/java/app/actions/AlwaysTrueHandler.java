/*
 * A three-argument function that always returns true after requiring a non-null String first
 * argument and a non-null Map third argument; it never reads the second argument.
 */
package app.actions;

import java.util.Map;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AlwaysTrueHandler implements Function3 {
  @Override
  public Object invoke(Object p0, Object p1, Object p2) {
    final String s = (String)p0;
    final Map<String, Object> p = (Map<String, Object>)p2;
    Intrinsics.checkNotNullParameter(s, "<unused var>");
    Intrinsics.checkNotNullParameter(p, "<unused var>");
    return true;
  }
}
