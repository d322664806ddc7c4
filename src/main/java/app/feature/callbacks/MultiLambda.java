/*
 * A Function1 whose invoke chooses one callback by the kind fixed at construction, casting
 * primary, secondary and the call argument to the types that case needs and null-checking most of
 * them before use. The cases cover binding a locale row, applying a picked colour, turning SQL
 * cursor rows into objects through a mapper, binding parameters of prepared statements, reading an
 * embedded picture from a media source, opening notification settings, styling a preference text
 * view by its enabled state, and describing a key/value pair for serialization. All three fields
 * are final, so one instance always runs the same case. Callers must supply the argument type that
 * case casts to, or the cast fails at call time.
 */
package app.feature.callbacks;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.db.SqlCursor;
import app.cash.sqldelight.db.SqlPreparedStatement;

import binding.LocaleRssBinding;
import binding.MultiLayoutBinding;
import binding.PreferenceBinding;

import com.vanniktech.feature.languages.LocaleEntryView;
import com.vanniktech.feature.languages.LocalesActivity;
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadBackgroundService;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.theming.ThemeManager;
import com.vanniktech.ui.view.ColorPickerView;

import app.dialogs.SingleLineDialogFragment;

import app.dispatch.DrmUtils;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

import app.ui.listeners.LocaleClickListener;

import app.callbacks.BannerMath;

import app.rss.RssEnclosures;

import app.rssreader.ChannelQueries;
import app.rssreader.FeedItem;
import app.rssreader.ItemDownloadQueries;
import app.rssreader.ItemQueries;
import app.rssreader.RssReaderOutlines;
import app.rssreader.SharedFlowHolder;

import app.packet.c_2;

import tl.f_2;

import views.ViewColors;

import vk.k_2;
import vk.m_2;

import vm.c0_2;

// Single Function1 that runs one of several callbacks, chosen by kind.
public final class MultiLambda implements Function1 {
    /**
     * Selects the case in invoke: 0 to 9 pick a specific callback, and any other value, negative
     * ones included, falls through to the serial descriptor case.
     */
    public final int kind;
    /**
     * First captured value; its expected type depends on kind, for example a row binding, a mapper
     * or a query object.
     */
    public final Object primary;
    /**
     * Second captured value, used together with primary by the chosen case.
     */
    public final Object secondary;

    /**
     * No validation happens here; a wrong kind or a mismatched object only shows up as a failed
     * cast or null check when invoke runs.
     */
    public MultiLambda(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // Starting position for case 6, which binds channel ids from index 0 upward.
        int index = 0;
        Long toDateValue = null;
        Integer sortOrder = null;
        String localPathText = null;
        // Some cases store their last optional conversion here; cases 2 and 5 pass it on to the
        // mapper, so it must stay null when the source column is NULL.
        Object result = null;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                {
                    // The argument list is only null-checked below; the row is filled from the
                    // delegate's current item, not from the list.
                    LocaleRssBinding holder = (LocaleRssBinding) primary;
                    ae.a_2 adapterDelegate = (ae.a_2) secondary;
                    List list = (List) arg;
                    int defaultValue = LocalesActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(holder, "$holder");
                    Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                    Intrinsics.checkNotNullParameter(list, "it");
                    // The binding root must be a LocaleEntryView; it receives the language of the
                    // item that ae.a_2.b returns.
                    LocaleEntryView view = (LocaleEntryView) holder.root;
                    view.setLanguage$feature_release(((LocaleItem) adapterDelegate.b()).language);
                    view.setOnClickListener(new LocaleClickListener(adapterDelegate, 2));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ColorPreferencePickerActivity activity = (ColorPreferencePickerActivity) primary;
                    MultiLayoutBinding binding = (MultiLayoutBinding) secondary;
                    Unit unit = (Unit) arg;
                    int defaultValue = ColorPreferencePickerActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(binding, "$holder");
                    // The Unit argument carries no data; the colour comes from the picker view in
                    // the binding at the moment of the call.
                    activity.selectColor(((ColorPickerView) binding.colorPicker).color);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function1 mapper = (Function1) primary;
                    ChannelQueries channelQueries = (ChannelQueries) secondary;
                    SqlCursor cursor = (SqlCursor) arg;
                    Intrinsics.checkNotNullParameter(mapper, "$mapper");
                    Intrinsics.checkNotNullParameter(channelQueries, "this$0");
                    Intrinsics.checkNotNullParameter(cursor, "cursor");
                    // Column 0 is read as a nullable double; SQL NULL leaves result null, so the
                    // mapper then receives null instead of a converted value.
                    Number speed = cursor.getDouble(0);
                    if (speed != null) {
                        double doubleValue = speed.doubleValue();
                        channelQueries.channelAdapter.getClass();
                        // The value is narrowed to float before androidx.activity.b_2.c, so
                        // precision can be lost: 1.5 stays exactly 1.5f, while 0.1 becomes the
                        // nearest float.
                        result = androidx.activity.b_2.c((float) Double.valueOf(doubleValue).doubleValue());
                    }
                    return mapper.invoke(result);
                }
            case 3:
                {
                    ItemDownloadQueries.AllByQuery query = (ItemDownloadQueries.AllByQuery) primary;
                    ItemDownloadQueries itemDownloadQueries = (ItemDownloadQueries) secondary;
                    SqlPreparedStatement binder = (SqlPreparedStatement) arg;
                    Intrinsics.checkNotNullParameter(query, "this$0");
                    Intrinsics.checkNotNullParameter(itemDownloadQueries, "this$1");
                    Intrinsics.checkNotNullParameter(binder, "$this$executeQuery");
                    // Parameters are bound in fixed positions 0 to 4 (url, local path, length,
                    // item id, channel id), which must match the placeholder order of the
                    // statement.
                    binder.bindString(0, query.url);
                    c0_2 path = query.localPath;
                    // With no local path, localPathText stays null and index 1 is bound to null.
                    if (path != null) {
                        itemDownloadQueries.driver.getClass();
                        localPathText = path.a.u();
                        result = localPathText;
                    }
                    binder.bindString(1, localPathText);
                    binder.bindLong(2, query.length);
                    binder.bindString(3, query.itemId);
                    binder.bindString(4, query.channelId);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    m_2 mapper = (m_2) primary;
                    ItemQueries itemQueries = (ItemQueries) secondary;
                    SqlCursor cursor = (SqlCursor) arg;
                    Intrinsics.checkNotNullParameter(mapper, "$mapper");
                    Intrinsics.checkNotNullParameter(itemQueries, "this$0");
                    Intrinsics.checkNotNullParameter(cursor, "cursor");
                    // Reads a 20-column row in fixed order, indexes 0 to 19; columns 0, 1, 5 and 6
                    // must be non-null or checkNotNull fails, and every other column may be NULL.
                    String id = cursor.getString(0);
                    Intrinsics.checkNotNull(id);
                    String channelId = cursor.getString(1);
                    Intrinsics.checkNotNull(channelId);
                    String title = cursor.getString(2);
                    String description = cursor.getString(3);
                    String prunedDescription = cursor.getString(4);
                    String link = cursor.getString(5);
                    Intrinsics.checkNotNull(link);
                    String image = cursor.getString(6);
                    Intrinsics.checkNotNull(image);
                    Number createdMs = cursor.getLong(7);
                    FeedItem.Companion itemAdapter = itemQueries.itemAdapter;
                    f_2 created;
                    // Each of the six timestamp columns (7, 9, 10, 13, 14, 16) is read as a long
                    // and converted by f_2.a_2.a; a NULL column gives a null value rather than a
                    // default.
                    if (createdMs != null) {
                        long millis = createdMs.longValue();
                        itemAdapter.getClass();
                        long millisValue = Long.valueOf(millis).longValue();
                        f_2.Companion.getClass();
                        created = f_2.a_2.a(millisValue);
                    } else {
                        created = null;
                    }
                    String guid = cursor.getString(8);
                    Number updatedMs = cursor.getLong(9);
                    f_2 updated;
                    if (updatedMs != null) {
                        long millis = updatedMs.longValue();
                        itemAdapter.getClass();
                        long millisValue = Long.valueOf(millis).longValue();
                        f_2.Companion.getClass();
                        updated = f_2.a_2.a(millisValue);
                    } else {
                        updated = null;
                    }
                    Number publishedMs = cursor.getLong(10);
                    f_2 publishedAt;
                    if (publishedMs != null) {
                        long millis = publishedMs.longValue();
                        itemAdapter.getClass();
                        long millisValue = Long.valueOf(millis).longValue();
                        f_2.Companion.getClass();
                        publishedAt = f_2.a_2.a(millisValue);
                    } else {
                        publishedAt = null;
                    }
                    String enclosuresJson = cursor.getString(11);
                    RssEnclosures enclosures;
                    if (enclosuresJson != null) {
                        itemAdapter.getClass();
                        // The enclosures column holds JSON decoded with the RssEnclosures
                        // serializer through SharedFlowHolder.sharedState; malformed text makes
                        // decodeFromString throw, which aborts mapping of the whole row.
                        enclosures = (RssEnclosures) SharedFlowHolder.sharedState.decodeFromString(RssEnclosures.Companion.serializer(), enclosuresJson);
                    } else {
                        enclosures = null;
                    }
                    String subtitle = cursor.getString(12);
                    Number lastSeenMs = cursor.getLong(13);
                    f_2 lastSeen;
                    if (lastSeenMs != null) {
                        long millis = lastSeenMs.longValue();
                        itemAdapter.getClass();
                        long millisValue = Long.valueOf(millis).longValue();
                        f_2.Companion.getClass();
                        lastSeen = f_2.a_2.a(millisValue);
                    } else {
                        lastSeen = null;
                    }
                    Number lastReadMs = cursor.getLong(14);
                    f_2 lastRead;
                    if (lastReadMs != null) {
                        long millis = lastReadMs.longValue();
                        itemAdapter.getClass();
                        long millisValue = Long.valueOf(millis).longValue();
                        f_2.Companion.getClass();
                        lastRead = f_2.a_2.a(millisValue);
                    } else {
                        lastRead = null;
                    }
                    String author = cursor.getString(15);
                    Number deletedMs = cursor.getLong(16);
                    f_2 deletedAt;
                    if (deletedMs != null) {
                        long millis = deletedMs.longValue();
                        itemAdapter.getClass();
                        long millisValue = Long.valueOf(millis).longValue();
                        f_2.Companion.getClass();
                        deletedAt = f_2.a_2.a(millisValue);
                    } else {
                        deletedAt = null;
                    }
                    Number favoriteValue = cursor.getLong(17);
                    Integer favorite;
                    if (favoriteValue != null) {
                        long millis = favoriteValue.longValue();
                        itemAdapter.getClass();
                        // The stored long is narrowed to int before BannerMath.toInt, so values
                        // beyond int range wrap: 4294967297L becomes 1.
                        favorite = BannerMath.toInt((int) Long.valueOf(millis).longValue());
                    } else {
                        favorite = null;
                    }
                    String outlinesJson = cursor.getString(18);
                    RssReaderOutlines outlines;
                    if (outlinesJson != null) {
                        itemAdapter.getClass();
                        // Outlines use the same JSON path as the enclosures, with the
                        // RssReaderOutlines serializer.
                        outlines = (RssReaderOutlines) SharedFlowHolder.sharedState.decodeFromString(RssReaderOutlines.Companion.serializer(), outlinesJson);
                    } else {
                        outlines = null;
                    }
                    Number sortValue = cursor.getLong(19);
                    if (sortValue != null) {
                        long millis = sortValue.longValue();
                        itemAdapter.getClass();
                        sortOrder = BannerMath.toInt((int) Long.valueOf(millis).longValue());
                        result = sortOrder;
                    }
                    // Argument order follows the column order above, so adding a column means
                    // changing both the reads and this call.
                    return mapper.l(id, channelId, title, description, prunedDescription, link, image, created, guid, updated, publishedAt, enclosures, subtitle, lastSeen, lastRead, author, deletedAt, favorite, outlines, sortOrder);
                }
            case 5:
                {
                    k_2 mapper = (k_2) primary;
                    ItemQueries itemQueries = (ItemQueries) secondary;
                    SqlCursor cursor = (SqlCursor) arg;
                    Intrinsics.checkNotNullParameter(mapper, "$mapper");
                    Intrinsics.checkNotNullParameter(itemQueries, "this$0");
                    Intrinsics.checkNotNullParameter(cursor, "cursor");
                    // A different 19-column row layout; columns 0 to 4 are required to be
                    // non-null, while thumbnail through author may be NULL.
                    String id = cursor.getString(0);
                    Intrinsics.checkNotNull(id);
                    String channelId = cursor.getString(1);
                    Intrinsics.checkNotNull(channelId);
                    String title = cursor.getString(2);
                    Intrinsics.checkNotNull(title);
                    String description = cursor.getString(3);
                    Intrinsics.checkNotNull(description);
                    String prunedDescription = cursor.getString(4);
                    Intrinsics.checkNotNull(prunedDescription);
                    String thumbnail = cursor.getString(5);
                    String enclosureUrl = cursor.getString(6);
                    String guid = cursor.getString(7);
                    String subtitle = cursor.getString(8);
                    String author = cursor.getString(9);
                    Number createdMs = cursor.getLong(10);
                    FeedItem.Companion itemAdapter = itemQueries.itemAdapter;
                    f_2 created;
                    if (createdMs != null) {
                        long millis = createdMs.longValue();
                        itemAdapter.getClass();
                        long millisValue = Long.valueOf(millis).longValue();
                        f_2.Companion.getClass();
                        created = f_2.a_2.a(millisValue);
                    } else {
                        created = null;
                    }
                    String outlinesJson = cursor.getString(11);
                    if (outlinesJson != null) {
                        itemAdapter.getClass();
                        // Decoded outlines are kept in result and passed to the mapper in the
                        // outlines position, so a NULL column arrives there as null.
                        result = (RssReaderOutlines) SharedFlowHolder.sharedState.decodeFromString(RssReaderOutlines.Companion.serializer(), outlinesJson);
                    }
                    String imageUrl = cursor.getString(12);
                    String mimeType = cursor.getString(13);
                    String fileName = cursor.getString(14);
                    // File name, source url, file path and length (columns 14 to 17) are all
                    // required; a NULL in any of them fails the matching checkNotNull.
                    Intrinsics.checkNotNull(fileName);
                    String sourceUrl = cursor.getString(15);
                    Intrinsics.checkNotNull(sourceUrl);
                    itemQueries.channelAdapter.getClass();
                    String filePath = cursor.getString(16);
                    Intrinsics.checkNotNull(filePath);
                    String separator = c0_2.b;
                    // The path text from column 16 is turned into a c0_2 through c0_2.a_2.a.
                    c0_2 path = c0_2.a_2.a(filePath, false);
                    Long length;
                    Intrinsics.checkNotNull(length = cursor.getLong(17));
                    // Column 18 is passed without a null check, so the mapper must accept null for
                    // it.
                    return mapper.u(id, channelId, title, description, prunedDescription, thumbnail, enclosureUrl, guid, subtitle, author,
                            created, result, imageUrl, mimeType, fileName, sourceUrl, path, length, cursor.getLong(18));
                }
            case 6:
                {
                    ItemQueries.FavoriteCountQuery query = (ItemQueries.FavoriteCountQuery) primary;
                    ItemQueries itemQueries = (ItemQueries) secondary;
                    SqlPreparedStatement binder = (SqlPreparedStatement) arg;
                    Intrinsics.checkNotNullParameter(query, "this$0");
                    Intrinsics.checkNotNullParameter(itemQueries, "this$1");
                    Intrinsics.checkNotNullParameter(binder, "$this$executeQuery");
                    // The channel ids take the first indexes; the other parameters follow them.
                    Collection channelIds = query.channelIds;
                    // Ids are bound at indexes 0 to n-1 in the collection's iteration order.
                    for (Object channelId : channelIds) {
                        int nextIndex = index + 1;
                        // The index only turns negative if the count overflows int, and then this
                        // branch throws instead of binding at a negative position.
                        if (index < 0) {
                            c_2.x0();
                            throw null;
                        }
                        binder.bindString(index, (String) channelId);
                        index = nextIndex;
                    }
                    // The four trailing parameters sit right after the ids: with two ids, indexes
                    // 0 and 1 hold ids, 2 includeAllChannels, 3 fromDate, 4 toDate and 5
                    // includeUndated; with no ids they take indexes 0 to 3.
                    binder.c(channelIds.size(), query.includeAllChannels);
                    int fromDateIndex = channelIds.size() + 1;
                    FeedItem.Companion itemAdapter = itemQueries.itemAdapter;
                    f_2 fromDate = query.fromDate;
                    // Both dates are converted to longs by DrmUtils.extractLong; a missing date
                    // binds null at its index, so the query has to handle that case.
                    binder.bindLong(fromDateIndex, fromDate != null ? DrmUtils.extractLong(itemAdapter, fromDate) : null);
                    int toDateIndex = channelIds.size() + 2;
                    f_2 toDate = query.toDate;
                    if (toDate != null) {
                        toDateValue = DrmUtils.extractLong(itemAdapter, toDate);
                        result = toDateValue;
                    }
                    binder.bindLong(toDateIndex, toDateValue);
                    binder.c(channelIds.size() + 3, query.includeUndated);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    RssReaderItemDownloadBackgroundService service = (RssReaderItemDownloadBackgroundService) primary;
                    Uri uri = (Uri) secondary;
                    MediaMetadataRetriever retriever = (MediaMetadataRetriever) arg;
                    int code = RssReaderItemDownloadBackgroundService.DEFAULT_CODE;
                    Intrinsics.checkNotNullParameter(service, "$this_runCatching");
                    Intrinsics.checkNotNullParameter(retriever, "retriever");
                    // The service serves as the Context for resolving the uri; the uri itself is
                    // not null-checked before this call.
                    retriever.setDataSource(service, uri);
                    // MediaMetadataRetriever returns null here when the source has no embedded
                    // picture, so callers get either the image bytes or null.
                    return retriever.getEmbeddedPicture();
                }
            case 8:
                {
                    RssReaderPreferenceActivity activity = (RssReaderPreferenceActivity) primary;
                    String name = (String) secondary;
                    Unit unit = (Unit) arg;
                    int defaultFlags = RssReaderPreferenceActivity.DEFAULT_FLAGS;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The Unit argument is ignored; the captured name selects which notification
                    // settings open.
                    ContextUtils.openNotificationSettings(activity, name);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    PreferenceBinding binding = (PreferenceBinding) primary;
                    ThemeManager theming = (ThemeManager) secondary;
                    Boolean enabled = (Boolean) arg;
                    int noId = SingleLineDialogFragment.NO_ID;
                    Intrinsics.checkNotNullParameter(binding, "$binding");
                    Intrinsics.checkNotNullParameter(theming, "$theming");
                    // Unboxing here means a null argument fails at this point, before the colour
                    // choice below is reached.
                    boolean booleanValue = enabled;
                    PrimaryTextView textView = binding.textView;
                    textView.setEnabled(booleanValue);
                    int color = theming.textColor();
                    // Only Boolean.TRUE keeps the normal text colour; false gets the colour that
                    // theming.disabledColor derives from it.
                    ViewColors.setTextColor(textView, !Intrinsics.areEqual(enabled, Boolean.TRUE) ? theming.disabledColor(color) : color);
                    // The accent colour is applied whether or not the view is enabled.
                    ViewColors.setAccentColor(textView, theming.accentColor());
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for every kind other than 0 to 9, so an out-of-range kind ends up
                    // building a descriptor here.
                    am.i keySerializer = (KSerializer) primary;
                    am.i valueSerializer = (KSerializer) secondary;
                    ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) arg;
                    Intrinsics.checkNotNullParameter(keySerializer, "$keySerializer");
                    Intrinsics.checkNotNullParameter(valueSerializer, "$valueSerializer");
                    Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                    SerialDescriptor descriptor = keySerializer.getDescriptor();
                    EmptyList emptyValues = EmptyList.INSTANCE;
                    // Adds two required elements with no annotations, "key" then "value", so the
                    // key is element 0 and the value element 1 of the descriptor.
                    builder.element("key", descriptor, emptyValues, false);
                    builder.element("value", valueSerializer.getDescriptor(), emptyValues, false);
                    return Unit.INSTANCE;
                }
        }
    }
}
