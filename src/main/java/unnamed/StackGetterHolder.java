package unnamed;

/**
 * Manages the choice of stack getter instance.
 */
public abstract class StackGetterHolder {
  public static final String[] STACK_GETTER_CLASSES = new String[] {
      "com.google.common.flogger.util.StackWalkerStackGetter",
      "com.google.common.flogger.util.JavaLangAccessStackGetter"
  };

  public static final DefaultStackGetter STACK_GETTER = initStackGetter();

  private static DefaultStackGetter initStackGetter() {
    for (String className : STACK_GETTER_CLASSES) {
      DefaultStackGetter r;
      try {
        r = Class.forName(className)
                 .asSubclass(DefaultStackGetter.class)
                 .getDeclaredConstructor()
                 .newInstance();
      } catch (Throwable e) {
        r = null;
      }
      if (r != null) {
        return r;
      }
    }
    // None of the named stack getters could be loaded; fall back to the default one.
    return new DefaultStackGetter();
  }
}
