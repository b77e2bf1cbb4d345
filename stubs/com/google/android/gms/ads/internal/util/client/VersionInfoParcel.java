// Stand-in for a Play-services internal: the ads SDK's version holder.
package com.google.android.gms.ads.internal.util.client;

public class VersionInfoParcel {
}
