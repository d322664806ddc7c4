package app.rssreader;

import java.util.Collection;

/**
 * kind only chooses the name string passed with the collection; binding is the same for every
 * kind.
 */
public final class IdListBinder implements vk.l_2 {
    public final int kind;
    public final Collection ids;

    public IdListBinder(int kind, Collection ids) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object o) {
        o5.e_2 binder = (o5.e_2) o;

        Collection idsCollection = this.ids;
        // The parameter name reported on null depends on the query this binder serves.
        switch (kind) {
            case 0:
                wk.k_2.e(idsCollection, "$ids");
                break;
            case 1:
                wk.k_2.e(idsCollection, "$id");
                break;
            default:
                wk.k_2.e(idsCollection, "$channelId");
                break;
        }
        wk.k_2.e(binder, "$this$execute");

        // Slots follow the collection's iteration order, starting at 0. For example, [a, b] binds
        // a to 0 and b to 1. An empty collection binds nothing.
        int index = 0;
        for (Object element : idsCollection) {
            if (index < 0) {
                aj.c_2.x0();
                throw null;
            }
            // Every element must be a String, or the cast throws ClassCastException.
            String id = (String) element;
            binder.b(index, id);
            index++;
        }
        return jk.z_2.a;
    }
}
