/*
 * A Runnable that passes a list of items to the controller's g.s object, then reports to the group
 * through u with the callback and a command set. The index picks which of the two methods on g.s
 * receives the list.
 */
package app.dispatch3;

import android.util.SparseBooleanArray;

import androidx.media3.session.a0_2;
import androidx.media3.session.x_2;
import androidx.media3.session.y_2;
import androidx.media3.session.z_2;

import java.util.List;

public final class CommandRunnable implements Runnable {

    public final a0_2 session;
    public final int index;
    public final List items;
    public final x_2.e_2 callback;

    public CommandRunnable(a0_2 session, int index, List items, x_2.e_2 callback) {
        this.session = session;
        this.index = index;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {

        z_2 controller = session.c;
        int n = index;
        List list = items;
        // An index of -1 calls F0 with the whole list; any other index, for example 3, is passed
        // to y0 together with the list.
        if (n == -1) {
            controller.g.s.F0(list);
        }
        else {
            controller.g.s.y0(n, list);
        }
        y_2 group = controller.g;

        // The set holds only key 20, mapped to true. It is wrapped in s1.m_2 and then s1.z_2.a_2,
        // and the group's u receives it with the callback.
        SparseBooleanArray array = new SparseBooleanArray();
        array.append(20, true);
        s1.m_2 groupInfo = new s1.m_2(array);
        s1.z_2.a_2 availableCommands = new s1.z_2.a_2(groupInfo);

        group.u(callback, availableCommands);
    }
}
