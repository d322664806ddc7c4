package app.actions;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Zero-argument action chosen by mode. source and target are cast per mode, and any mode other
 * than 0 builds the name map.
 */
public final class RewardedAction implements Function0 {

    public final int mode;
    public final Object source;
    public final Object target;

    public RewardedAction(int mode, Object source, Object target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int index = this.mode;
        Object descriptor = this.target;
        Object serialDescriptor = this.source;
        switch (index) {
            case 0:
                Function0 function0 = (Function0) serialDescriptor;
                RewardedAdController rewardedAdController = (RewardedAdController) descriptor;
                Intrinsics.checkNotNullParameter(function0, "$onRewarded");
                // onRewarded runs before the controller is destroyed.
                function0.invoke();
                rewardedAdController.destroy();
                return Unit.INSTANCE;

            default:
                cm.e_2 classDescriptor = (cm.e_2) serialDescriptor;
                fm.b_2 this_deserializationNamesMap = (fm.b_2) descriptor;
                Intrinsics.checkNotNullParameter(classDescriptor, "$descriptor");
                Intrinsics.checkNotNullParameter(this_deserializationNamesMap, "$this_deserializationNamesMap");

                // Maps every alternative element name to its index; lowercased for case-insensitive enums
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // Names are lowercased only when the flag a.m is set and the descriptor kind
                // equals cm.j_2.b_2.a.
                boolean useLowercase = this_deserializationNamesMap.a.m && Intrinsics.areEqual(classDescriptor.getKind(), cm.j_2.b_2.a);
                gm.t_2.d(classDescriptor, this_deserializationNamesMap);
                int d = classDescriptor.d();
                for (int i = 0; i < d; i++) {
                    Iterable<Annotation> f = (Iterable) classDescriptor.f(i);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : f) {
                        if (obj instanceof fm.r_2) {
                            arrayList.add(obj);
                        }
                    }
                    // Alternative names come only from exactly one matching annotation; none or
                    // several give no alternatives.
                    fm.r_2 jsonNames = (fm.r_2) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String str : names) {
                                if (useLowercase) {
                                    str = str.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
                                }
                                gm.t_2.a(linkedHashMap, classDescriptor, str, i);
                            }
                        }
                    }
                    // The element's own name is added only in lowercase mode; otherwise only
                    // alternative names enter the map.
                    String elementName = null;
                    if (useLowercase) {
                        elementName = classDescriptor.e(i).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(elementName, "toLowerCase(...)");
                    }
                    if (elementName != null) {
                        gm.t_2.a(linkedHashMap, classDescriptor, elementName, i);
                    }
                }
                // An empty map is replaced by kk.x_2.a instead of being returned.
                return linkedHashMap.isEmpty() ? kk.x_2.a : linkedHashMap;
        }
    }
}
