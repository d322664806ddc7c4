package app.rssreader;

/**
 * kind 0 maps a cursor's first column. Any other kind forwards a String to the mapper and ignores
 * its result.
 */
public final class MappingAdapter implements vk.l_2 {
    public final int kind;
    public final vk.l_2 mapper;

    public MappingAdapter(int kind, vk.l_2 mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object cursor_raw) {
        vk.l_2 mapper = this.mapper;

        if (kind == 0) {
            o5.c_2 cursor = (o5.c_2) cursor_raw;
            wk.k_2.e(mapper, "$mapper");
            wk.k_2.e(cursor, "cursor");

            // May be null; the mapper receives it unchanged.
            Long long1 = cursor.getLong(0);

            Object invoke = mapper.invoke(long1);
            return invoke;

        } else {
            String it = (String) cursor_raw;
            wk.k_2.e(mapper, "$onTextZoomSelected");
            wk.k_2.b(it);

            // The result is discarded; the method always returns the same value.
            mapper.invoke(it);
            return jk.z_2.a;
        }
    }
}
