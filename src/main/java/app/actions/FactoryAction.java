package app.actions;

import ah.FileLogger;

import am.KSerializer;
import am.PolymorphicSerializer;

import app.rssreader.RssReaderDependencies;

import cl.KClass;

import cm.PolymorphicKind;
import cm.SerialDescriptor;
import cm.SerialDescriptorsKt;

import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.feature.billing.SkuBilling;
import com.vanniktech.rssreader.RssReaderApplication;
import com.vanniktech.rssreader.RssReaderMainActivity;

import app.descriptor.GeneratedSerializer;
import app.descriptor.PluginGeneratedSerialDescriptor;

import java.io.File;
import java.util.ArrayList;

import jk.Unit;

import vk.Function0;

import wk.Intrinsics;

/**
 * Kind picks the factory and fixes the type of target. Kind 5 and every unknown value reach the
 * default branch.
 */
public final class FactoryAction implements Function0 {
    public final int kind;
    public final Object target;

    public FactoryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // vk.Function0
    public final Object invoke() {
        // The counter is only used by the loop in the default branch.
        int index = 0;
        switch (this.kind) {
            case 0:
                Function0 onNotRewarded = (Function0) this.target;
                Intrinsics.e(onNotRewarded, "$onNotRewarded");
                // Kind 0 only forwards to the not-rewarded callback and builds nothing.
                onNotRewarded.invoke();
                return Unit.INSTANCE;
            case 1:
                SkuBilling skuBilling = (SkuBilling) this.target;
                Intrinsics.e(skuBilling, "this$0");
                return new BillingConfig(skuBilling.application, skuBilling.billing, skuBilling.sku, skuBilling.description);
            case 2:
                RssReaderApplication application = (RssReaderApplication) this.target;
                int logVersion = RssReaderApplication.LOG_VERSION;
                Intrinsics.e(application, "this$0");
                File path = application.getFilesDir();
                // Log files go into a "logs/" directory under the app's internal files directory.
                File file = new File(path, "logs/");
                // Android log priority: DEBUG (3) when verbose, otherwise INFO (4).
                int level = ((RssReaderDependencies) application.dependencies.getValue()).appSettings.verbose ? 3 : 4;
                return new FileLogger(file, level);
            case 3:
                RssReaderMainActivity mainActivity = (RssReaderMainActivity) this.target;
                int requestCode = RssReaderMainActivity.REQUEST_CODE;
                Intrinsics.e(mainActivity, "this$0");
                return AdsKt.getAdsDelegateFactory(mainActivity).create();
            case 4:
                PolymorphicSerializer polymorphicSerializer = (PolymorphicSerializer) this.target;
                Intrinsics.e(polymorphicSerializer, "this$0");
                // This is an open polymorphic descriptor with no element descriptors of its own.
                cm.f_2 serialDescriptor = SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN.INSTANCE, new SerialDescriptor[0],
                        new DelegateLambda(polymorphicSerializer, 15));
                KClass context = polymorphicSerializer.a;
                Intrinsics.e(context, "context");
                return new cm.b_2(serialDescriptor, context);
            default:
                PluginGeneratedSerialDescriptor generatedDescriptor = (PluginGeneratedSerialDescriptor) this.target;
                Intrinsics.e(generatedDescriptor, "this$0");
                GeneratedSerializer generatedSerializer = generatedDescriptor.b;
                KSerializer[] serializers;
                ArrayList descriptors;
                // Type parameter descriptors are collected in the serializer's order. If there is
                // no generated serializer or no parameter array, null is passed on instead of an
                // empty list.
                if (generatedSerializer != null && (serializers = generatedSerializer.typeParametersSerializers()) != null) {
                    int length = serializers.length;
                    descriptors = new ArrayList<>(length);
                    int count = serializers.length;
                    for (; index < count; index++) {
                        descriptors.add(serializers[index].getDescriptor());
                    }
                } else {
                    descriptors = null;
                }
                return em.p1_2.b(descriptors);
        }
    }
}
