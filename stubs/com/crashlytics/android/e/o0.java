// Stand-in for Crashlytics' com.crashlytics.android.e.o0 (the obfuscated name of its crash
// Report interface), which the app's stray com.crashlytics.android.e.z implements: a report's
// custom headers, files, file name, identifier, type, main file, and remove().
package com.crashlytics.android.e;

import java.io.File;
import java.util.Map;

interface o0 {

    enum a_2 {
        JAVA,
        NATIVE
    }

    Map<String, String> a();

    File[] b();

    String c();

    String d();

    a_2 e();

    File f();

    void remove();
}
