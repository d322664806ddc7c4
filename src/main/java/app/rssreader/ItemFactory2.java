/*
 * Builds an ItemDownload from eleven column values, passing them to the constructor in order.
 */
package app.rssreader;

public final class ItemFactory2 implements kotlin.jvm.functions.Function11<String, String, String, okio.Path, Long, String, Long, Long, Long, kotlinx.datetime.Instant, kotlinx.datetime.Instant, ItemDownload> {
    @Override
    public final ItemDownload invoke(String string1, String string2, String string3, okio.Path path, Long number1,
            String string4, Long number2, Long number3, Long number4, kotlinx.datetime.Instant time1, kotlinx.datetime.Instant time2) {
        // Unboxing makes number1 and number2 required, because a null there throws
        // NullPointerException, while number3 and number4 pass on as nullable Longs.
        long firstValue = number1;
        long secondValue = number2;
        return new ItemDownload(string1, string2, string3, path, firstValue, string4, secondValue, number3, number4, time1, time2);
    }
}
