/*
 * Builds three static l_2 values by handing zj.a_2.a a Callable that returns a singleton kept in a
 * nested holder class. The static initializer hands a fourth such Callable to zj.a_2.a. Field
 * names and callable names do not line up: second is built from ThirdModuleCallable, which returns
 * the uj.b_2 instance, and third from SecondModuleCallable, which returns the uj.f_2 instance.
 */
package ak;

import dj.l_2;

import java.util.concurrent.Callable;

import uj.n_2;
import uj.o_2;

public final class LazyModules {
    public static final l_2 first = zj.a_2.a(new FirstModuleCallable());
    public static final l_2 second = zj.a_2.a(new ThirdModuleCallable());
    public static final l_2 third = zj.a_2.a(new SecondModuleCallable());

    /**
     * The JVM initializes each holder class on the first read of its INSTANCE, so that object is
     * created only when the matching callable first runs, and later calls return the same
     * instance.
     */
    public static final class FirstHolder {
        public static final n_2 INSTANCE = new n_2();
    }

    public static final class ThirdHolder {
        public static final uj.b_2 INSTANCE = new uj.b_2();
    }

    public static final class SecondHolder {
        public static final uj.f_2 INSTANCE = new uj.f_2();
    }

    public static final class FourthHolder {
        public static final uj.g_2 INSTANCE = new uj.g_2();
    }

    static {
        int i = o_2.c;
        zj.a_2.a(new FourthModuleCallable());
    }

    /**
     * Each callable only reads its holder's INSTANCE; calling it again creates nothing new.
     */
    public static final class FirstModuleCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            return LazyModules.FirstHolder.INSTANCE;
        }
    }

    public static final class ThirdModuleCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            return LazyModules.ThirdHolder.INSTANCE;
        }
    }

    public static final class SecondModuleCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            return LazyModules.SecondHolder.INSTANCE;
        }
    }

    public static final class FourthModuleCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            return LazyModules.FourthHolder.INSTANCE;
        }
    }
}
