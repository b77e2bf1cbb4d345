// Stand-in for a Play-services internal, by its shrunk name: a marker annotation.
package com.google.android.gms.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface zzig {
}
