package app.actions;

import android.content.Context;

import app.rssreader.RssReaderDependencies;

import com.vanniktech.logging.FileLoggingTree;
import com.vanniktech.rssreader.RssReaderApplication;

import java.io.File;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind picks the factory and fixes the type of target. Every kind other than 0 and 2 reaches the
 * default branch (kind 3).
 */
public final class FactoryAction implements Function0 {
    public final int kind;
    public final Object target;

    public FactoryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 onNotRewarded = (Function0) this.target;
                Intrinsics.checkNotNullParameter(onNotRewarded, "$onNotRewarded");
                // Kind 0 only forwards to the not-rewarded callback and builds nothing.
                onNotRewarded.invoke();
                return Unit.INSTANCE;
            case 2:
                RssReaderApplication application = (RssReaderApplication) this.target;
                int logVersion = RssReaderApplication.LOG_VERSION;
                Intrinsics.checkNotNullParameter(application, "this$0");
                File path = application.getFilesDir();
                // Log files go into a "logs/" directory under the app's internal files directory.
                File file = new File(path, "logs/");
                // Android log priority: DEBUG (3) when verbose, otherwise INFO (4).
                int level = ((RssReaderDependencies) application.getDependencies().getValue()).getConfiguration().isDebug() ? 3 : 4;
                return new FileLoggingTree(file, level);
            default:
                // Kind 3; every other kind lands here.
                // The main, settings and preference screens build their ads delegate here.
                Context activity = (Context) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                return AdsKt.getAdsDelegateFactory(activity).create();
        }
    }
}
