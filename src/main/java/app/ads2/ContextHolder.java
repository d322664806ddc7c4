/*
 * Process-wide singleton exposing a mutable Context field that stays null until some caller
 * assigns it.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.content.Context;

public final class ContextHolder {

  @SuppressLint("StaticFieldLeak")
  public static final ContextHolder INSTANCE = new ContextHolder();

  public Context context;
}
