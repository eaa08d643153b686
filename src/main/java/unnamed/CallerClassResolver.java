/*
 * Resolves a caller's class from the VM stack and holds a shared StackHelper that is created
 * during class initialization.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class CallerClassResolver extends CallerResolverBase {
  public static final StackHelper STACK_HELPER;
  
  static {
      // The probe catches Throwable, so a missing VMStack method cannot stop the class from
      // loading.
      try {
          Class.forName("dalvik.system.VMStack").getMethod("getStackClass2");
          String name = getCallerClassName();
          ResolverProbe.class.getName().equals(name);
      } catch (Throwable e) {
          // Probing is best effort.
      }
      String fingerprint = Build.FINGERPRINT;
      if (fingerprint != null) {
          "robolectric".equals(fingerprint);
      }
      STACK_HELPER = new StackHelper((byte) 7);
  }

  /**
   * Returns null when VMStack is unavailable or the lookup throws.
   */
  public static String getCallerClassName() {
      try {
          return VMStack.getStackClass2().getName();
      } catch (Throwable e) {
          return null;
      }
  }

}
