/*
 * Value object for an app's package name, version name, build version, current-process details and
 * list of process details. Equality, hashing and the string form read these fields, which are set
 * once in the constructor, plus the device's Build.MANUFACTURER. When a field is added, all three
 * methods must be changed together.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

/**
 * A data holding class which holds the meta-data related to an Android application.
 */
public final class AndroidApplicationInfo {

    /**
     * Must not be null, because equals and hashCode call methods on it directly; they do the same
     * with both process-detail fields.
     */
    public final String packageName;
    public final String versionName;
    public final String appBuildVersion;
    public final ProcessInfo currentProcessDetails;
    /**
     * Compared with ArrayList.equals, so two instances match only when both lists hold equal
     * elements in the same order.
     */
    public final ArrayList appProcessDetails;

    public AndroidApplicationInfo(String packageName, String versionName, String appBuildVersion, ProcessInfo currentProcessDetails, ArrayList appProcessDetails) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AndroidApplicationInfo)) return false;

        AndroidApplicationInfo other = (AndroidApplicationInfo) obj;

        return this.packageName.equals(other.packageName)
                && StringUtils.nullSafeEquals(this.versionName, other.versionName)
                && StringUtils.nullSafeEquals(this.appBuildVersion, other.appBuildVersion)
                && StringUtils.nullSafeEquals(Build.MANUFACTURER, Build.MANUFACTURER)
                && this.currentProcessDetails.equals(other.currentProcessDetails)
                && this.appProcessDetails.equals(other.appProcessDetails);
    }

    @Override
    public final int hashCode() {
        // Starts from packageName's hash times 31 and folds in the two version strings and the
        // manufacturer through HashHelper.combine with 31. It then adds the current process's
        // hash, multiplies by 31 and adds the list's hash. The manufacturer comes from Build, so
        // it is the same value for every instance on a device.
        int hash = this.packageName.hashCode() * 31;
        hash = HashHelper.combine(this.versionName, hash, 31);
        hash = HashHelper.combine(this.appBuildVersion, hash, 31);
        hash = HashHelper.combine(Build.MANUFACTURER, hash, 31);
        hash = (this.currentProcessDetails.hashCode() + hash) * 31;
        return this.appProcessDetails.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "AndroidApplicationInfo(packageName=" + this.packageName
                + ", versionName=" + this.versionName
                + ", appBuildVersion=" + this.appBuildVersion
                + ", deviceManufacturer=" + Build.MANUFACTURER
                + ", currentProcessDetails=" + this.currentProcessDetails
                + ", appProcessDetails=" + this.appProcessDetails
                + ")";
    }
}
