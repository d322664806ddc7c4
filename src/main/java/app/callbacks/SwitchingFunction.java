/*
 * Adapts objects for callbacks selected by kind. apply either turns one of several value types
 * into a Bundle, rebuilds a value from a Bundle, or extracts a field or a class name. invoke
 * forwards to one of two listener methods. apply and invoke read kind separately, so the same
 * number means different things in each.
 */
package app.callbacks;

import android.os.Bundle;

import app.callbacks.b_2;
import app.media.session.SessionCallbackAdapter;

import java.util.ArrayList;

/**
 * Shared implementation of several function and listener callbacks; {@code kind} selects the behaviour.
 */
public final class SwitchingFunction implements v1.o_2.a_2, dc.e_2 {

    /**
     * Shared selector: apply recognizes 0 to 6, and invoke only tells 0 apart from every other
     * value.
     */
    public final int kind;

    public SwitchingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        switch(this.kind) {
            case 0: {
                s1.q_2 value = (s1.q_2) object;
                // getClass() runs only to throw NullPointerException early on a null input.
                value.getClass();
                Bundle bundle = new Bundle();
                // Field a is optional, so its key is left out when a is null, while b is always
                // written.
                if (value.a != null) bundle.putString(s1.q_2.c, value.a);
                bundle.putString(s1.q_2.d, value.b);
                return bundle;
            }
            case 1: {
                s1.i0_2.a_2 group = (s1.i0_2.a_2) object;
                group.getClass();
                Bundle bundle = new Bundle();
                // The nested bundle from group.b.d() is embedded under key f, next to the two
                // arrays and the flag.
                Bundle bundle2 = group.b.d();
                bundle.putBundle(s1.i0_2.a_2.f, bundle2);
                bundle.putIntArray(s1.i0_2.a_2.g, group.d);
                bundle.putBooleanArray(s1.i0_2.a_2.h, group.e);
                bundle.putBoolean(s1.i0_2.a_2.i, group.c);
                return bundle;
            }
            case 4: {
                g2.s0_2 state = (g2.s0_2) object;
                state.getClass();
                Bundle bundle = new Bundle();
                SessionCallbackAdapter adapter = new SessionCallbackAdapter(2);
                // Each element of state.b is converted through the adapter into a list the bundle
                // can store as parcelables.
                ArrayList list = v1.b_2.b(state.b, adapter);
                bundle.putParcelableArrayList(g2.s0_2.e, list);
                return bundle;
            }
            // Kinds 5 and 6 share one path that rebuilds a value from a Bundle.
            case 5:
            case 6:
                return s1.r_2.a((Bundle) object);
            case 2: {
                n2.n_2 item = (n2.n_2) object;
                Object o = item.i();
                // Only the simple class name of item.i()'s result is returned, e.g. "String" for a
                // String; a null result throws here.
                String simpleClass = o.getClass().getSimpleName();
                return simpleClass;
            }
            case 3: {
                h3.c_2 entry = (h3.c_2) object;
                ec.r_2 constant = i2.c_2.b;
                return entry.c;
            }
            default:
                // Unknown kinds return the input unchanged, after a cast check.
                return (a9.k_2) object;
        }
    }

    @Override
    public void invoke(Object receiver) {
        int kind = this.kind;
        b_2 listener = (b_2) receiver;
        switch (kind) {
            case 0:
                listener.M();
                break;
            default:
                listener.A();
                break;
        }
    }

    /**
     * Only kind is stored; event and details are not kept.
     */
    public SwitchingFunction(b_2.a_2 event, z1.c_2 details, int kind) {
        this.kind = kind;
    }
}
