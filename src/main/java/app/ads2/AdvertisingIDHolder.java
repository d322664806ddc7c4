/*
 * Immutable value pairing an integer advertising-ID state with an optional ID string, with
 * value-based equality, hashing and a readable text form.
 */
package app.ads2;

import app.callbacks.DrmHelper;
import app.callbacks.IdStateNames;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingIDHolder {

  public final int advertisingIDState;
  public final String advertisingID;

  public AdvertisingIDHolder(int advertisingIDState, String advertisingID) {
    // The state goes through DrmHelper.checkEnumParameter under its parameter name before it is
    // stored; the ID itself is allowed to be null.
    DrmHelper.checkEnumParameter(advertisingIDState, "advertisingIDState");
    this.advertisingIDState = advertisingIDState;
    this.advertisingID = advertisingID;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;

    if (!(object instanceof AdvertisingIDHolder)) return false;

    AdvertisingIDHolder other = (AdvertisingIDHolder) object;
    if (this.advertisingIDState != other.advertisingIDState) return false;
    // Intrinsics.areEqual treats two null IDs as equal, so holders with the same state and no ID
    // compare equal.
    return Intrinsics.areEqual(this.advertisingID, other.advertisingID);
  }

  @Override
  public int hashCode() {
    int result = androidx.datastore.preferences.protobuf.v_2.a(this.advertisingIDState) * 31;
    // A null ID contributes zero, which keeps the hash consistent with equals for ID-less holders.
    int idHash = advertisingID == null? 0: this.advertisingID.hashCode();
    return result + idHash;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("AdvertisingIDHolder(advertisingIDState=");
    sb.append(IdStateNames.stateName(this.advertisingIDState));
    sb.append(", advertisingID=");
    return androidx.activity.k_2.e(sb, this.advertisingID, ')');
  }
}
