package app.deviceid;

import android.content.pm.ApplicationInfo;

/** An installed app that answers the device-id broadcast, and whether it may be trusted. */
public final class HostInfo {
    public ApplicationInfo applicationInfo;
    public String packageName;
    /** True when the host is signed with the same certificate as this app. */
    public boolean signatureMatched;
    /** Hosts not to read the stored id from. */
    public boolean ignored;
}
