// Stand-in for Crashlytics' com.crashlytics.android.e.p0 (the obfuscated name of its report
// uploader), reduced to what com.crashlytics.android.e.z reads: g, the headers every report
// carries (none are set here).
package com.crashlytics.android.e;

import java.util.Collections;
import java.util.Map;

class p0 {
    static final Map<String, String> g = Collections.emptyMap();
}
