/*
 * One callback handles four event kinds, with `mode` choosing the event type it casts to and the
 * setter it calls on `target`. Every branch does nothing unless `target.isAttached()` returns
 * true.
 */
package unnamed;

import android.content.res.Configuration;

public final class LauncherStateConsumer implements EventCallback {
   public final byte mode;
   public final FragmentLogger target;

   public LauncherStateConsumer(FragmentLogger target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      byte mode = this.mode;
      FragmentLogger target = this.target;
      switch (mode) {
         case 0:
            // The Configuration value is not read: any configuration change just clears the
            // applied flag.
            Configuration configuration = (Configuration)value;
            if (target.isAttached()) {
               target.setConfigApplied(false);
            }
            break;
         case 1:
            Integer gravity = (Integer)value;
            // 80 is Android's `Gravity.BOTTOM`, so only a bottom gravity hides the menu. A null
            // value throws on unboxing only when the target is attached.
            if (target.isAttached() && gravity == 80) {
               target.setMenuVisible(false);
            }
            break;
         case 2:
            StateEvent stateEvent = (StateEvent)value;
            if (target.isAttached()) {
               boolean stateEnabled = stateEvent.enabled;
               target.setTouchEnabled(stateEnabled);
            }
            break;
         // Every mode above 2 lands here and treats the value as a ScrollEvent.
         default:
            ScrollEvent scrollEvent = (ScrollEvent)value;
            if (target.isAttached()) {
               boolean scrollEnabled = scrollEvent.enabled;
               target.setMotionEnabled(scrollEnabled);
            }
      }
   }
}
