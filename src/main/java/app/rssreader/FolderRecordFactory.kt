/*
 * Maps a 26-value untyped array onto a Directory, so it satisfies FunctionN for callers that
 * supply rows positionally. The order is fixed: id, name and collapsed first, then the 23 nullable
 * overrides ending with the three font sizes. Each value is cast to its declared type and then
 * passed to the constructor by name.
 */
package app.rssreader

import com.vanniktech.ui.Color
import kotlin.jvm.functions.FunctionN
import kotlin.time.Duration

object FolderRecordFactory : FunctionN<Directory> {
    /**
     * Keep in step with the size check and with the number of slots read in invoke.
     */
    override val arity: Int = 26

    override fun invoke(vararg data: Any?): Directory {
        // Rejects any other length before casting, so a missing column surfaces as
        // IllegalArgumentException and not as values landing on the wrong field.
        require(data.size == 26) { "Expected 26 arguments" }
        // A null or wrongly typed value in slots 0 to 2 makes its cast throw.
        val p0 = data[0] as String
        val p1 = data[1] as String
        val p2 = data[2] as Boolean
        // Nullable casts from here allow null, leaving that Directory setting unset; a non-null
        // value of another type still throws.
        val p3 = data[3] as Boolean?
        val p4 = data[4] as Boolean?
        val p5 = data[5] as Boolean?
        val p6 = data[6] as Boolean?
        val p7 = data[7] as Boolean?
        val p8 = data[8] as Boolean?
        val p9 = data[9] as Boolean?
        val p10 = data[10] as Boolean?
        val p11 = data[11] as Int?
        val p12 = data[12] as Boolean?
        val p13 = data[13] as Duration?
        val p14 = data[14] as Duration?
        val p15 = data[15] as Duration?
        val p16 = data[16] as Long?
        val p17 = data[17] as Boolean?
        val p18 = data[18] as Int?
        val p19 = data[19] as Boolean?
        val p20 = data[20] as Boolean?
        val p21 = data[21] as Color?
        val p22 = data[22] as Boolean?
        val p23 = data[23] as Float?
        val p24 = data[24] as Float?
        val p25 = data[25] as Float?
        return Directory(
            id = p0,
            name = p1,
            collapsed = p2,
            showImagesWhenAvailable = p3,
            showDescriptionWhenAvailable = p4,
            showCommentsButtonWhenAvailable = p5,
            useInAppBrowser = p6,
            markItemAsReadWhenOpening = p7,
            showReadUnreadButton = p8,
            showFavoritesButton = p9,
            showShareButton = p10,
            descriptionMaxLines = p11,
            refreshOnStartUp = p12,
            backgroundRefreshInterval = p13,
            deleteReadItemsAfterDays = p14,
            deleteUnreadItemsAfterDays = p15,
            skipMediaToPositionMs = p16,
            markItemsAsReadWhenScrolling = p17,
            customOrder = p18,
            useChannelImageAsFallback = p19,
            showTitleWhenAvailable = p20,
            color = p21,
            preferReadingMode = p22,
            fontSizeTitle = p23,
            fontSizeDescription = p24,
            fontSizeFooter = p25
        )
    }
}
