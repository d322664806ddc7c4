/*
 * Reads the OPML file that the intent's URI points to and parses it with jsoup's XML parser into
 * outlines, then turns those outlines into fetch parameters for feeds not yet subscribed. Each
 * outline taken from the body becomes either a directory holding its nested feed outlines or a
 * single top-level feed. Directories are matched by name against stored ones to decide the
 * ordering values. The result also carries the set of channel URLs stored before the import, so
 * the number of added feeds can be counted later.
 */
package app.opml.ui;

import android.content.Intent;
import android.net.Uri;

import app.cache.strategy.FetchParameter;
import app.cache.strategy.FetchParameters;
import app.cache.strategy.FetchReason;
import app.cache.strategy.ForceNetworkCachingStrategy;
import app.export.OpmlOutline;
import app.export.OpmlOutlineEntry;
import app.export.OpmlParseException;
import app.outline.ViewFinder;
import app.rss.HtmlTextKt;
import app.rssreader.Directory;
import app.rssreader.RssReaderDependencies;
import app.rssreader.ui.BaseActivity;
import app.xml.XmlLookups;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.parser.XmlTreeBuilder;
import org.jsoup.select.Elements;

import okio.BufferedSource;
import okio.Okio;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class OpmlImportTask implements Callable<FetchParameters> {
    public final BaseActivity activity;

    public final RssReaderDependencies rssReader;

    public final Intent intent;

    public OpmlImportTask(Intent intent, BaseActivity activity, RssReaderDependencies rssReader) {
        this.intent = intent;
        this.activity = activity;
        this.rssReader = rssReader;
    }

    @Override
    public FetchParameters call() throws Exception {
        List<OpmlOutline> opmlOutlines;
        BaseActivity currentActivity = this.activity;
        RssReaderDependencies dependencies = this.rssReader;
        // A missing URI or a null stream both end in FileNotFoundException.
        Uri data = this.intent.getData();
        if (data != null) {
            InputStream openInputStream = currentActivity.getContentResolver().openInputStream(data);
            if (openInputStream != null) {
                BufferedSource buffer = Okio.buffer(Okio.source(openInputStream));
                String content;
                try {
                    // The whole file is read into memory as UTF-8; closeFinally closes the source
                    // on both paths and, on failure, attaches any close error to the original
                    // exception.
                    content = buffer.readUtf8();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(buffer, e);
                    throw e;
                }
                CloseableKt.closeFinally(buffer, null);
                // Any failure while parsing, including a missing body, is rethrown as
                // OpmlParseException carrying the full file content.
                try {
                    Parser parser = new Parser(new XmlTreeBuilder());
                    // The XML tree builder keeps tags as written instead of applying HTML
                    // structure; the empty base URI means relative URLs stay unresolved.
                    Document document = parser.parseInput(content, "");
                    List<Element> select = document.getElementsByTag("body");
                    // Only the first body element is used.
                    Element bodyElement = select.isEmpty() ? null : select.get(0);
                    if (bodyElement != null) {
                        List<Element> outlineElements = XmlLookups.INSTANCE.children(bodyElement, "outline");
                        List<OpmlOutline> outlines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(outlineElements, 10));
                        Iterator it = outlineElements.iterator();
                        while (it.hasNext()) {
                            Element outlineElement = (Element) it.next();
                            String plainTitle = null;
                            // jsoup's getElementsByTag returns the element itself plus every
                            // descendant at any depth, so the filter below removes the element
                            // itself and nested levels end up flattened into one directory.
                            Elements secondLevelOutlines = outlineElement.getElementsByTag("outline");
                            List<Element> childOutlines = new ArrayList<>();
                            Iterator<Element> it2 = secondLevelOutlines.iterator();
                            // This loop runs only once: after the candidates are collected, the
                            // else branch builds the outline and breaks.
                            while (true) {
                                if (it2.hasNext()) {
                                    Element candidate = it2.next();
                                    if (!Intrinsics.areEqual(candidate, outlineElement)) {
                                        childOutlines.add(candidate);
                                    }
                                } else {
                                    List<OpmlOutlineEntry> childEntries = new ArrayList<>();
                                    Iterator<Element> it3 = childOutlines.iterator();
                                    while (it3.hasNext()) {
                                        // Nested outlines that toOutlineEntry rejects with null
                                        // are dropped.
                                        OpmlOutlineEntry outlineEntry = ViewFinder.toOutlineEntry(it3.next());
                                        if (outlineEntry != null) {
                                            childEntries.add(outlineEntry);
                                        }
                                    }
                                    List entries = childEntries;
                                    // An outline with nested feed outlines is a directory; otherwise it is a feed itself.
                                    boolean hasChildOutlines = !entries.isEmpty();
                                    Attributes attributes = outlineElement.attributes();
                                    String textAttr = XmlLookups.INSTANCE.attribute(attributes, "text");
                                    // Text and title are kept only for directories; a leaf outline
                                    // gets null for both, which later makes its directory name
                                    // null.
                                    String text = (String) (hasChildOutlines ? textAttr : null);
                                    if (text != null) {
                                        text = HtmlTextKt.toPlainText(text);
                                    }
                                    String titleAttr = XmlLookups.INSTANCE.attribute(attributes, "title");
                                    String title = (String) (hasChildOutlines ? titleAttr : null);
                                    if (title != null) {
                                        plainTitle = HtmlTextKt.toPlainText(title);
                                    }
                                    if (!hasChildOutlines) {
                                        entries = null;
                                    }
                                    // A leaf outline becomes a one-entry list built from the
                                    // outline element itself, or an empty list if it has no entry.
                                    if (entries == null) {
                                        OpmlOutlineEntry ownEntry = ViewFinder.toOutlineEntry(outlineElement);
                                        // For example, a leaf with a usable feed gives a list of
                                        // one entry, while an unusable leaf gives an empty outline
                                        // that adds no parameters.
                                        entries = ownEntry != null ? CollectionsKt.listOf(ownEntry) : new ArrayList<OpmlOutlineEntry>();
                                    }
                                    outlines.add(new OpmlOutline(text, plainTitle, entries));
                                    break;
                                }
                            }
                        }
                        opmlOutlines = outlines;
                    } else {
                        opmlOutlines = null;
                    }
                    if (opmlOutlines == null) {
                        throw new IllegalArgumentException("Could not find a body tag");
                    }
                } catch (Throwable e) {
                    throw new OpmlParseException("Error parsing:\n" + content, e);
                }
            } else {
                throw new FileNotFoundException();
            }
        } else {
            throw new FileNotFoundException();
        }
        // All directories and the URL snapshot are loaded once, before any parameters are built,
        // so the skip check and the later count use the same state.
        List<Directory> directories = dependencies.getRssDatabase().getDatabase().getDirectoryQueries().all().executeAsList();
        Set channelUrlsBefore = CollectionsKt.toSet((Iterable) dependencies.getRssDatabase().channelUrls());
        List<FetchParameter> parameters = new ArrayList<>();
        int outlineIndex = 0;
        Iterator<OpmlOutline> outlineIterator = opmlOutlines.iterator();
        while (outlineIterator.hasNext()) {
            OpmlOutline outline = outlineIterator.next();
            int nextOutlineIndex = outlineIndex + 1;
            // Guards against the counter wrapping negative after integer overflow.
            if (outlineIndex >= 0) {
                // The directory name prefers the title and falls back to the text, with blanks
                // treated as absent; a leaf outline therefore has no directory.
                String directoryName = (String) HtmlTextKt.nullIfBlank(outline.getTitle());
                if (directoryName == null) {
                    directoryName = HtmlTextKt.nullIfBlank(outline.getText());
                }
                Directory directory = null;
                Iterator<Directory> directoryIterator = directories.iterator();
                while (directoryIterator.hasNext()) {
                    Directory candidate = directoryIterator.next();
                    // The first stored directory with an equal name is reused.
                    if (Intrinsics.areEqual(candidate.getName(), directoryName)) {
                        directory = candidate;
                        break;
                    }
                }
                // Skip feeds that are already subscribed.
                List<OpmlOutlineEntry> newEntries = new ArrayList<>();
                for (OpmlOutlineEntry entry : (Iterable<OpmlOutlineEntry>) outline.getEntries()) {
                    // Entries are checked only against URLs stored before the import, so the same
                    // URL appearing twice in the file passes both times.
                    if (!RssReaderDependencies.Companion.containsImpl(entry.getXmlUrl(), channelUrlsBefore)) {
                        newEntries.add(entry);
                    }
                }
                List<FetchParameter> directoryParameters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newEntries, 10));
                int entryIndex = 0;
                for (OpmlOutlineEntry entry : newEntries) {
                    int nextEntryIndex = entryIndex + 1;
                    if (entryIndex >= 0) {
                        String entryTitle = (String) HtmlTextKt.nullIfBlank(entry.getTitle());
                        if (entryTitle == null) {
                            entryTitle = HtmlTextKt.nullIfBlank(entry.getText());
                        }
                        // A top-level feed is ordered by its outline's position, and a feed in a
                        // new directory by its position among that directory's new entries; feeds
                        // in an existing directory get no order. For example, with outlines [feed
                        // A, new directory "News" with x and y], A gets 0, x gets 0 and y gets 1.
                        Integer order = directoryName == null ? Integer.valueOf(outlineIndex) : directory == null ? Integer.valueOf(entryIndex) : null;
                        Integer directoryOrder;
                        if (directoryName != null) {
                            // An existing directory keeps its custom order when it has one;
                            // otherwise the outline's position is used, so a new "News" at
                            // position 1 gets 1.
                            directoryOrder = directory != null && directory.getCustomOrder() != null ? directory.getCustomOrder() : outlineIndex;
                        } else {
                            directoryOrder = null;
                        }
                        directoryParameters.add(FetchParameter.withoutRefreshDuration(entry.getXmlUrl(), false, entryTitle, order, directoryName, directoryOrder, ForceNetworkCachingStrategy.INSTANCE));
                        entryIndex = nextEntryIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                // Appends this outline's feeds to the result (the arguments stood swapped, which left the
                // result empty).
                parameters.addAll(directoryParameters);
                // The outline index advances for every outline, even one whose entries were all
                // skipped, so later positions keep their file order.
                outlineIndex = nextOutlineIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // The snapshot is returned unchanged with the parameters, for counting the newly added
        // feeds after the fetch.
        return new FetchParameters(FetchReason.OPML_IMPORT, parameters, channelUrlsBefore);
    }
}
