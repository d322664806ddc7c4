/*
 * Immutable record of device and app display facts: screen and view sizes, scale, density label,
 * device-type code and name, package, version and orientation. equals, hashCode and toString all
 * cover the same eleven fields in the same order, so two instances built from equal values behave
 * as the same map key. A no-argument constructor supplies placeholder defaults.
 */
package app.ads2;

import app.callbacks.DrmHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceBodyFields {

  public final int deviceWidth;
  public final int deviceHeight;
  public final int width;
  public final int height;
  public final float scale;
  public final String dpi;
  public final int ortbDeviceType;
  public final String deviceType;
  public final String packageName;
  public final String versionName;
  public final boolean isPortrait;

  public DeviceBodyFields(int deviceWidth, int deviceHeight, int width, int height, float scale, String dpi, int ortbDeviceType, String deviceType, String packageName, String versionName, boolean isPortrait) {
    // Only deviceType is checked for null; dpi, packageName and versionName may be null, and
    // equals and hashCode handle that.
    Intrinsics.checkNotNullParameter(deviceType, "deviceType");
    this.deviceWidth = deviceWidth;
    this.deviceHeight = deviceHeight;
    this.width = width;
    this.height = height;
    this.scale = scale;
    this.dpi = dpi;
    this.ortbDeviceType = ortbDeviceType;
    this.deviceType = deviceType;
    this.packageName = packageName;
    this.versionName = versionName;
    this.isPortrait = isPortrait;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;

    if (!(object instanceof DeviceBodyFields)) return false;

    DeviceBodyFields other = (DeviceBodyFields) object;
    if (deviceWidth != other.deviceWidth) return false;
    if (this.deviceHeight != other.deviceHeight) return false;
    if (width != other.width) return false;
    if (this.height != other.height) return false;
    // Float.compare rather than != makes NaN equal to itself and keeps 0.0 and -0.0 distinct.
    if (Float.compare(this.scale, other.scale) != 0) return false;
    if (!Intrinsics.areEqual(dpi, other.dpi)) return false;
    if (this.ortbDeviceType != other.ortbDeviceType) return false;
    if (!Intrinsics.areEqual(deviceType, other.deviceType)) return false;
    if (!Intrinsics.areEqual(packageName, other.packageName)) return false;
    if (!Intrinsics.areEqual(versionName, other.versionName)) return false;
    return isPortrait == other.isPortrait;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold: each int field is added, then the running total is multiplied
    // by 31 before the next field joins.
    int result = (((deviceWidth * 31 + deviceHeight) * 31 + width) * 31 + height) * 31;
    result = com.applovin.impl.mediation.y_2.a(scale, result, 31);
    // Null dpi, packageName or versionName each contribute zero instead of throwing.
    result = ((result + (dpi == null ? 0 : dpi.hashCode())) * 31 + ortbDeviceType) * 31;
    result = DrmHelper.hashMix(deviceType, result, 31);
    result = (result + (packageName == null ? 0 : packageName.hashCode())) * 31;
    result = (result + (versionName == null ? 0 : versionName.hashCode())) * 31;
    // The boolean adds 1 when portrait and 0 otherwise, closing the fold without a final multiply.
    return result + (isPortrait ? 1 : 0);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("DeviceBodyFields(deviceWidth=");
    sb.append(deviceWidth);
    sb.append(", deviceHeight=");
    sb.append(deviceHeight);
    sb.append(", width=");
    sb.append(width);
    sb.append(", height=");
    sb.append(height);
    sb.append(", scale=");
    sb.append(scale);
    sb.append(", dpi=");
    sb.append(dpi);
    sb.append(", ortbDeviceType=");
    sb.append(ortbDeviceType);
    sb.append(", deviceType=");
    sb.append(deviceType);
    sb.append(", packageName=");
    sb.append(packageName);
    sb.append(", versionName=");
    sb.append(versionName);
    sb.append(", isPortrait=");
    return android.support.v4.media.session.a_2.j(sb, isPortrait, ')');
  }

  public DeviceBodyFields() {
    // Defaults: all sizes and scale zero, empty dpi, device-type code 4 with name "phone", no
    // package or version, portrait true.
    this(0, 0, 0, 0, 0.0F, "", 4, "phone", null, null, true);
  }
}
