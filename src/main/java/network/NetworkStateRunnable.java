/*
 * When run, reads the receiver's field b once, then calls its a method with the receiver's field
 * c. It does nothing while b is null, and reading b into a local keeps the check and the call on
 * one reference.
 */
package network;

import com.ironsource.environment.NetworkStateReceiver;
import com.ironsource.s9_2;

public final class NetworkStateRunnable implements Runnable {
    public final NetworkStateReceiver receiver;

    public NetworkStateRunnable(NetworkStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override public void run() {
        final s9_2 l = receiver.b;
        if (l != null) l.a(receiver.c);
    }
}
