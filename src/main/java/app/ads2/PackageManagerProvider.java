/*
 * A Kotlin zero-argument function object that, on each invocation, reads the PackageManager from
 * the component's context and wraps it in a new PackageManagerWrapper.
 */
package app.ads2;

import android.content.pm.PackageManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PackageManagerProvider extends Lambda implements Function0 {
    public final AndroidComponent component;

    public PackageManagerProvider(AndroidComponent component) {
        super(0);
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AndroidComponent androidComponent = this.component;
        PackageManager packageManager = androidComponent.getContext().getPackageManager();
        // A null PackageManager throws here with the expression text as its message, so the
        // wrapper never receives null.
        Intrinsics.checkNotNullExpressionValue(packageManager, "androidComponent.context.packageManager");
        return new PackageManagerWrapper(packageManager);
    }
}
