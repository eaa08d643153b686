package unnamed;

/** Gives the settings of a component. */
public interface ConfigProvider {
}
