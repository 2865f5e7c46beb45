package sdk.ads.core.platform;

public class ValueCheckUtils {
    // true when both are null or both hold the same text
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
