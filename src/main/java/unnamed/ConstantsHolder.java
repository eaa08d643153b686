/*
 * Exposes one shared OptionProvider, built with kind 4, as default options.
 */
package unnamed;

public interface ConstantsHolder {
  public static final OptionProvider DEFAULT_OPTIONS = new OptionProvider((byte) 4);
}
