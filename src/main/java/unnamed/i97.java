package unnamed;

import android.view.View;

public interface i97 {
   /**
    * Receives a page view and a float position for it.
    */
   void l(View page, float position);
}
