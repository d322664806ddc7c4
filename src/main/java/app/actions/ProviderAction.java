/*
 * Returns an object chosen by kind. Kind 0 returns Unit, kind 2 returns the RssReaderNetworkType
 * serializer singleton, and kind 3 and every other value return static values from other classes.
 * Kind 1 builds a new enum serializer for FontSizePreference on each call. It registers one
 * descriptor element per constant and attaches the descriptor to the serializer before returning
 * it.
 */
package app.actions;

import app.rssreader.RssReaderNetworkType;
import app.rssreader.RssReaderNetworkTypeSerializer;

import app.descriptor.EnumDescriptor;
import app.descriptor.EnumSerializer;
import app.descriptor.PluginGeneratedSerialDescriptor;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import jk.Unit;

import vk.Function0;

import wk.Intrinsics;

import app.preferences2.FontSizePreference;

public final class ProviderAction implements Function0 {
    /**
     * Any value other than 0, 1, 2 or 3 takes the last fallback branch.
     */
    public final int kind;

    public ProviderAction(int kind) {
        this.kind = kind;
    }

    @Override // vk.Function0
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    RssReaderNetworkType.Companion companion = RssReaderNetworkType.Companion;
                    return RssReaderNetworkTypeSerializer.INSTANCE;
                }
                if (kind == 3) {
                    fm.k_2 instance = fm.k_2.a;
                    return fm.x_2.b;
                }
                fm.s_2 instance = fm.s_2.INSTANCE;
                return fm.t_2.a;
            }
            FontSizePreference[] fontSizePreferenceArr = FontSizePreference.values();
            // Names are matched to constants by position, so this list must follow the declaration
            // order of FontSizePreference.
            String[] elementNames = {"super small", "small", "medium", "large", "super large"};
            Annotation[][] annotations = {null, null, null, null, null};
            Intrinsics.e(fontSizePreferenceArr, "values");
            // The descriptor is sized to the number of constants, one element per constant.
            PluginGeneratedSerialDescriptor generatedDescriptor = new EnumDescriptor("com.vanniktech.feature.preferences.FontSizePreference", fontSizePreferenceArr.length);
            int length = fontSizePreferenceArr.length;
            int arrayIndex = 0;
            int elementIndex = 0;
            while (arrayIndex < length) {
                FontSizePreference fontSizePreference = fontSizePreferenceArr[arrayIndex];
                int nextIndex = elementIndex + 1;
                // When no name comes back for this position, the constant's own name is used
                // instead.
                String name = (String) kk.m_2.c0(elementIndex, elementNames);
                if (name == null) {
                    name = fontSizePreference.name();
                }
                // Elements are added with false as the second argument, in constant order.
                generatedDescriptor.addElement(name, false);
                Annotation[] annotationArr = (Annotation[]) kk.m_2.c0(elementIndex, annotations);
                if (annotationArr != null) {
                    for (Annotation annotation : annotationArr) {
                        Intrinsics.e(annotation, "annotation");
                        int added = generatedDescriptor.d;
                        List<Annotation>[] propertiesAnnotations = generatedDescriptor.f;
                        List<Annotation> list = propertiesAnnotations[added];
                        // The per-element annotation list is created only when the first
                        // annotation for that element arrives.
                        if (list == null) {
                            list = new ArrayList<>(1);
                            propertiesAnnotations[generatedDescriptor.d] = list;
                        }
                        list.add(annotation);
                    }
                }
                arrayIndex++;
                elementIndex = nextIndex;
            }
            // The serializer gets the same serial name as the descriptor, and the descriptor is
            // attached before the serializer is returned.
            EnumSerializer enumSerializer = new EnumSerializer<>("com.vanniktech.feature.preferences.FontSizePreference", fontSizePreferenceArr);
            enumSerializer.b = generatedDescriptor;
            return enumSerializer;
        }
        return Unit.INSTANCE;
    }
}
