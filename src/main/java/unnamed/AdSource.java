package unnamed;

/**
 * Either the source of one ad format's loads, built from its AdConfig, or a description under a
 * name whose values are chained from head to tail and listed by toString.
 */
public class AdSource {

    public final String name;
    public final Object head;
    public Object tail;
    public Object cacheSettings;
    public Object config;
    public Object owner;
    public Object host;
    public Object lock;

    public AdSource(AdConfig config) {
        this.name = null;
        this.head = null;
        this.config = config;
    }

    public AdSource(String name) {
        this.name = name;
        this.head = new FallbackIconCallback((byte) 17);
        this.tail = head;
    }

    @Override
    public String toString() {
        if (name == null) {
            return super.toString();
        }
        StringBuilder builder = new StringBuilder(name).append('{');
        String separator = "";
        for (Object node = ((FallbackIconCallback) head).next; node != null; node = ((FallbackIconCallback) node).next) {
            builder.append(separator).append(((FallbackIconCallback) node).value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
