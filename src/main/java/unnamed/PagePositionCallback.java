/*
 * Declares one callback that receives a page view and a float position.
 */
package unnamed;

import android.view.View;

public interface PagePositionCallback {
   void l(View page, float position);
}
