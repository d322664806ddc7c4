/*
 * Immutable value object for identity fields (tracking state, identifiers, uuid, gaid, setId and
 * its scope), with value-based equals, hashCode and toString. Any field but the tracking state may
 * be null. Equality, hashing and the string form all cover the same six fields, so two instances
 * that are equal also hash alike.
 */
package app.ads2;

import androidx.datastore.preferences.protobuf.v_2;
import app.callbacks.DrmHelper;
import app.callbacks.TrackingStates;
import kotlin.jvm.internal.Intrinsics;

public final class IdentityBodyFields {

    public final int trackingState;
    public final String identifiers;
    public final String uuid;
    public final String gaid;
    public final String setId;
    public final Integer setIdScope;

    /**
     * Chains through the int constructor, so the result has trackingState 1 and every other field
     * null.
     */
    public IdentityBodyFields() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdentityBodyFields)) {
            return false;
        }
        IdentityBodyFields other = (IdentityBodyFields) obj;
        if (this.trackingState != other.trackingState) {
            return false;
        }
        if (!Intrinsics.areEqual(this.identifiers, other.identifiers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gaid, other.gaid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.setId, other.setId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.setIdScope, other.setIdScope)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme: the tracking state is hashed by v_2.a, then each
        // later field is added in declaration order with null adding 0, and the running sum is
        // multiplied by 31 between fields.
        int result = v_2.a(this.trackingState) * 31;
        String identifiers = this.identifiers;
        result = (result + (identifiers == null ? 0 : identifiers.hashCode())) * 31;
        String uuid = this.uuid;
        result = (result + (uuid == null ? 0 : uuid.hashCode())) * 31;
        String gaid = this.gaid;
        result = (result + (gaid == null ? 0 : gaid.hashCode())) * 31;
        String setId = this.setId;
        result = (result + (setId == null ? 0 : setId.hashCode())) * 31;
        Integer setIdScope = this.setIdScope;
        return result + (setIdScope != null ? setIdScope.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "IdentityBodyFields(trackingState=" + TrackingStates.nameOf(this.trackingState) + ", identifiers=" + this.identifiers + ", uuid=" + this.uuid + ", gaid=" + this.gaid
                + ", setId=" + this.setId + ", setIdScope=" + this.setIdScope + ")";
    }

    public IdentityBodyFields(int trackingState, String identifiers, String uuid, String gaid, String setId, Integer setIdScope) {
        DrmHelper.checkNotNull(trackingState, "trackingState");
        this.trackingState = trackingState;
        this.identifiers = identifiers;
        this.uuid = uuid;
        this.gaid = gaid;
        this.setId = setId;
        this.setIdScope = setIdScope;
    }

    /**
     * The argument is not used: every call passes tracking state 1 and nulls for all other fields.
     */
    public IdentityBodyFields(int trackingState) {
        this(1, null, null, null, null, null);
    }

}
