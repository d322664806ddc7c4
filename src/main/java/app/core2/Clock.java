package app.core2;

import android.os.Handler;
import android.os.Looper;

/** An interface through which system clocks can be read. */
public interface Clock {
    
    /**
     * One shared instance that callers use unless they supply another Clock.
     */
    DefaultClock SYSTEM_CLOCK = new DefaultClock();
    
  long currentTimeMillis();
  long nanoTime();
  long elapsedRealtime();
  long uptimeMillis();
  void waitForIdle();
    
  HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
}
