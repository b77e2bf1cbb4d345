// Stand-in for a Play-services internal, by its shrunk name: the future of ll.a, holding the engine in a.
package com.google.android.gms.internal;

import java.util.concurrent.CompletableFuture;

public class lo extends CompletableFuture<zzfg> {
    public zzfg a;
}
