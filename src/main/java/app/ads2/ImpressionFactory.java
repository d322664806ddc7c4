/*
 * Captures a three-argument creator together with a request, temp files and a file cache. Calling
 * invoke later runs the creator on them and yields a RandomAccessFileWrapper.
 */
package app.ads2;

import vk.Function0;
import vk.Function3;
import wk.Lambda;

public final class ImpressionFactory extends Lambda implements Function0 {
    public final Function3<Request, TempFiles, FileCache, RandomAccessFileWrapper> creator;
    /**
     * Despite the field name, this holds the TempFiles argument, which is passed to the creator
     * second.
     */
    public final TempFiles config;
    public final FileCache fileCache;
    public final Request request;

    public ImpressionFactory(Function3<? super Request, ? super TempFiles, ? super FileCache, RandomAccessFileWrapper> function3, Request request, TempFiles tempFiles, FileCache fileCache) {
        super(0);
        // The unchecked cast narrows the wildcard types. This holds because invoke passes only the
        // stored Request, TempFiles and FileCache.
        this.creator = (Function3<Request, TempFiles, FileCache, RandomAccessFileWrapper>) function3;
        this.request = request;
        this.config = tempFiles;
        this.fileCache = fileCache;
    }

    @Override // vk.Function0
    public final Object invoke() {
        // Each call runs the creator again, so any caching of the result is up to the creator.
        return (RandomAccessFileWrapper) this.creator.invoke(this.request, this.config, this.fileCache);
    }
}
