package obtavel.track.core;

/**
 * 投放渠道: toString gives the value sent.
 */
public class Channel {
    public final String value;

    public Channel(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
