package obtavel.track.core;

/**
 * 广告类型: toString gives the value sent.
 */
public class AdType {
    public final String value;

    public AdType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
