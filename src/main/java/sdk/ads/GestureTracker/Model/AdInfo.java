package sdk.ads.GestureTracker.Model;

public class AdInfo {
    public String id;
    // bit N-1 holds flag N
    public int flags;

    public String getId() {
        return id;
    }

    public int getFlags() {
        return flags;
    }
}
