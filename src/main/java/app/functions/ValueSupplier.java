/*
 * Function0 that returns a value chosen by the classId fixed at construction. Ids 0 and 2 give
 * Unit.INSTANCE, 1 builds a new PlayableItem, and any other id gives a Regex, so each instance
 * always yields the same kind of value and builds a new object on every call where one is built.
 */
package app.functions;

import app.collect.ImmutableSequence;
import app.collect.RegularMap;
import app.collect.RegularSequence;

import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadBackgroundService;

import functional.Function0;

import java.util.Collections;

import media.PlayableItem;

import patterns.PatternSupport;

import runtime.Unit;

import text.Regex;

public final class ValueSupplier implements Function0 {
    public final int classId;

    public ValueSupplier(int classId) {
        this.classId = classId;
    }

    @Override // functional.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                int marker = RssReaderItemDownloadBackgroundService.initMarker;
                PlayableItem.Clipping.Builder clippingBuilder = new PlayableItem.Clipping.Builder();
                RegularMap emptyMap = RegularMap.EMPTY;
                ImmutableSequence.SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
                RegularSequence emptySequence = RegularSequence.EMPTY;
                Collections.emptyList();
                PlayableItem.Live.Builder liveBuilder = new PlayableItem.Live.Builder();
                PlayableItem.RequestInfo requestInfo = PlayableItem.RequestInfo.EMPTY;
                // Three builder fields are set before the metadata object is created from the
                // builder.
                androidx.media3.common.b_2.a_2 metadataBuilder = new androidx.media3.common.b_2.a_2();
                metadataBuilder.q = Boolean.TRUE;
                metadataBuilder.G = 20;
                metadataBuilder.r = Boolean.FALSE;
                androidx.media3.common.b_2 metadata = new androidx.media3.common.b_2(metadataBuilder);
                // The item gets the id "root", clipping and live properties from default builders,
                // null as its third argument, the metadata built above and the empty request info.
                return new PlayableItem("root", new PlayableItem.ClippingProperties(clippingBuilder), null, new PlayableItem.Live(liveBuilder), metadata, requestInfo);
            case 2:
                return Unit.INSTANCE;
            default:
                int patternMarker = PatternSupport.initMarker;
                // The pattern matches any single character outside the printable ASCII range from
                // space to tilde.
                return new Regex("[^ -~]");
        }
    }
}
