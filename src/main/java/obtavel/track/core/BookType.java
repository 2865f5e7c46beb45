package obtavel.track.core;

/**
 * 业务类型: toString gives the value sent.
 */
public class BookType {
    public final String value;

    public BookType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
