/*
 * Holds one boolean and, when invoked with an s1.z_2.c_2 listener, passes that boolean to the
 * listener's M method.
 */
package app.dispatch3;

public final class BooleanInvoker implements v1.o_2.a_2 {

    public final boolean enabled;

    public BooleanInvoker(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void invoke(Object obj) {
        s1.z_2.c_2 listener = (s1.z_2.c_2) obj;
        listener.M(enabled);
    }
}
