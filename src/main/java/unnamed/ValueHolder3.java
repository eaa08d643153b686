package unnamed;

public interface ValueHolder3 extends StateHolder {
   Object getValue();
}
