/*
 * Runs one of several fixed behaviours chosen by the kind value. As a listener event it calls one
 * of two ActionTarget methods. As a mapper it converts between Bundle objects and model types. The
 * same kind field picks the branch in both invoke and apply, so one instance can serve whichever
 * role its caller uses it for.
 */
package app.callbacks;

import android.os.Bundle;

import java.util.Objects;

import common.Mapper;
import common.Values;
import dispatch.EventFlags;
import listeners.ListenerRegistry;
import media.events.EventBatch;
import model.BundleableItem;
import model.GroupList;
import model.ItemGroup;
import model.StringPair;
import settings.overrides.OverrideSpec;

public final class BundleConverter implements ListenerRegistry.Event, Mapper {
    public final int kind;

    public BundleConverter(int kind) {
        this.kind = kind;
    }

    public BundleConverter(ActionTarget.ControllerCallbackFactory ref, int idx, int kind) {
        this.kind = kind;
    }

    @Override // listeners.ListenerRegistry.Event
    public void invoke(Object target) {
        switch (this.kind) {
            case 0:
                ((ActionTarget) target).onSignal();
                return;
            // Any kind other than 0, including negative values, takes this branch.
            default:
                ((ActionTarget) target).onAlternateSignal();
                return;
        }
    }

    @Override // common.Mapper
    public Object apply(Object obj) {
        Bundle b;
        switch (this.kind) {
            case 0:
                b = (Bundle) obj;
                // A missing first key just yields null, but a missing second key makes
                // requireNonNull throw NullPointerException.
                return new StringPair(b.getString(StringPair.KEY_FIRST), Objects.requireNonNull(b.getString(StringPair.KEY_SECOND)));
            case 1:
                Bundle bundle = (Bundle) obj;
                Bundle legacyBundle = bundle.getBundle(GroupList.Entry.KEY_GROUP);
                // This throws NullPointerException when the nested group bundle is absent, before
                // ItemGroup tries to parse it.
                legacyBundle.getClass();
                ItemGroup info = ItemGroup.fromBundle(legacyBundle);
                // A missing int or boolean array is replaced by a zero-filled one of info.length
                // entries. For a three-item group that gives {0, 0, 0} and {false, false, false}.
                int[] itemInts = (int[]) Values.orDefault(bundle.getIntArray(GroupList.Entry.KEY_INTS), new int[info.length]);
                return new GroupList.Entry(info, bundle.getBoolean(GroupList.Entry.KEY_FLAG, false), itemInts, (boolean[]) Values.orDefault(bundle.getBooleanArray(GroupList.Entry.KEY_FLAGS), new boolean[info.length]));
            case 2:
                b = new Bundle();
                OverrideSpec spec = (OverrideSpec) obj;
                // Null input throws here, before any key is written to the new bundle.
                spec.getClass();
                b.putInt(OverrideSpec.KEY_FIRST_INT, 0);
                b.putIntArray(OverrideSpec.KEY_INT_ARRAY, null);
                b.putInt(OverrideSpec.KEY_SECOND_INT, 0);
                return b;
            case 3:
                // Kinds 3 and 4 differ only in the flag passed to toBundle: false here, true in
                // the next case.
                return ((BundleableItem) obj).toBundle(false);
            case 4:
                return ((BundleableItem) obj).toBundle(true);
            case 5:
                return BundleableItem.fromBundle((Bundle) obj);
            default:
                // Kinds 6 and above, and negative kinds, wrap the input EventFlags in a new
                // EventBatch.
                return new EventBatch((EventFlags) obj);
        }
    }
}
