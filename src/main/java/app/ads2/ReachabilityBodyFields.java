/*
 * Immutable value holding a connection description. It has two optional integer connection types,
 * an optional detailed type string and an int openRTBConnectionType. equals, hashCode and toString
 * cover all four fields.
 */
package app.ads2;

public final class ReachabilityBodyFields {
    public final Integer cellularConnectionType;
    public final Integer connectionTypeFromActiveNetwork;
    public final String detailedConnectionType;
    public final int openRTBConnectionType;

    public ReachabilityBodyFields() {
        // Defaults: no cellular type, connectionTypeFromActiveNetwork of 0, no detailed type, and
        // openRTBConnectionType of 1.
        this(null, 0, null, 1);
    }

    public ReachabilityBodyFields(Integer cellularConnectionType, Integer connectionTypeFromActiveNetwork, String detailedConnectionType, int openRTBConnectionType) {
        this.cellularConnectionType = cellularConnectionType;
        this.connectionTypeFromActiveNetwork = connectionTypeFromActiveNetwork;
        this.detailedConnectionType = detailedConnectionType;
        this.openRTBConnectionType = openRTBConnectionType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReachabilityBodyFields)) {
            return false;
        }
        ReachabilityBodyFields that = (ReachabilityBodyFields) other;
        if (!wk.k_2.a(this.cellularConnectionType, that.cellularConnectionType)) {
            return false;
        }
        if (!wk.k_2.a(this.connectionTypeFromActiveNetwork, that.connectionTypeFromActiveNetwork)) {
            return false;
        }
        if (!wk.k_2.a(this.detailedConnectionType, that.detailedConnectionType)) {
            return false;
        }
        // The primitive int is compared with == rather than through wk.k_2.a.
        return this.openRTBConnectionType == that.openRTBConnectionType;
    }

    @Override
    public final int hashCode() {
        Integer cellular = this.cellularConnectionType;
        // Fields combine in declaration order with a 31 multiplier, and null counts as 0. Example:
        // the default instance gives ((0*31 + 0)*31 + 0)*31 = 0 before the last term, so its hash
        // is v_2.a(1).
        int result = (cellular == null ? 0 : cellular.hashCode()) * 31;
        Integer fromActiveNetwork = this.connectionTypeFromActiveNetwork;
        result = (result + (fromActiveNetwork == null ? 0 : fromActiveNetwork.hashCode())) * 31;
        String detailed = this.detailedConnectionType;
        result = (result + (detailed != null ? detailed.hashCode() : 0)) * 31;
        return androidx.datastore.preferences.protobuf.v_2.a(this.openRTBConnectionType) + result;
    }

    @Override
    public final String toString() {
        // openRTBConnectionType is rendered through a_2.q rather than printed as a number.
        return "ReachabilityBodyFields(cellularConnectionType=" + this.cellularConnectionType + ", connectionTypeFromActiveNetwork=" + this.connectionTypeFromActiveNetwork + ", detailedConnectionType=" + this.detailedConnectionType + ", openRTBConnectionType=" + android.support.v4.media.session.a_2.q(this.openRTBConnectionType) + ')';
    }
}
