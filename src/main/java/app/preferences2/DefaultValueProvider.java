/*
 * Zero-argument function whose result depends on kind: kind 0 yields
 * DoNotDisturbSerializer.INSTANCE, and any other kind yields Unit.
 */
package app.preferences2;

import com.vanniktech.feature.preferences.DoNotDisturbSerializer;
import com.vanniktech.feature.preferences.DoNotDisturbMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
	public DefaultValueProvider(int kind) {
		this.kind = kind;
	}

    public final int kind;

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				DoNotDisturbMode.Companion companion = DoNotDisturbMode.Companion;
				return DoNotDisturbSerializer.INSTANCE;
			}
			default:
				return Unit.INSTANCE;
		}
	}
}
