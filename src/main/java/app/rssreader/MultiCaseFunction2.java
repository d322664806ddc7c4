/*
 * Combines two arguments into one value, choosing how by kind: an AllIds record, a merged
 * coroutine context, or a Pair.
 */
package app.rssreader;

import kotlinx.coroutines.CopyableThreadContextElement;



import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.Instant;

import kotlin.jvm.functions.Function2;

public final class MultiCaseFunction2 implements Function2 {
    public final int kind;

    public MultiCaseFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            // The id must be non-null, while updatedAt is passed on unchecked and may be null.
            case 0: {
                String id = (String) first;
                Instant updatedAt = (Instant) second;
                Intrinsics.checkNotNullParameter(id, "id");
                return new AllIds(id, updatedAt);
            }
            case 1: {
                CoroutineContext ctx = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // A copyable element is copied for the child with copyForChild before being added,
                // so the resulting context does not hold the same instance. Any other element is
                // added as it is.
                if (element instanceof CopyableThreadContextElement) {
                    return ctx.plus(((CopyableThreadContextElement) element).copyForChild());
                } else {
                    return ctx.plus(element);
                }
            }
            default: {
                return new kotlin.Pair<>(first, second);
            }
        }
    }
}
