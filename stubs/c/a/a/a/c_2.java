// Stand-in for Fabric's c.a.a.a.c_2 (the obfuscated name of io.fabric.sdk.android.Fabric),
// reduced to what com.crashlytics.android.e.z calls: f(), Fabric's logger.
package c.a.a.a;

public class c_2 {
    private static final Logger LOGGER = new Logger();

    public static Logger f() {
        return LOGGER;
    }
}
