/*
 * Runs a font request through FontRequestWorker.b using the stored name, context and maxResults.
 * Type 0 wraps its single FontProviderQuery payload in a one-element unmodifiable list. Any other
 * type passes the payload as an ArrayList and turns any Throwable into a FontRequestResult with
 * code -3.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
   
   public final byte type;
   public final String name;
   public final Context context;
   public final Object payload;
   public final int maxResults;
   
   public ResultCallable(byte type, int maxResults, Context context, Object payload, String name) {
      this.type = type;
      this.name = name;
      this.context = context;
      this.payload = payload;
      this.maxResults = maxResults;
   }
   
   @Override
   public final Object call() {
      byte type = this.type;
      int maxResults = this.maxResults;
      Object payload = this.payload;
      Context context = this.context;
      String name = this.name;
      switch (type) {
         case 0: {
            Object[] requests = {(FontProviderQuery) payload};
            ArrayList list = new ArrayList(1);
            Object request = requests[0];
            // A null query fails here with NullPointerException, before the worker is called, and
            // this branch does not catch it.
            Objects.requireNonNull(request);
            list.add(request);
            return FontRequestWorker.b(name, context, Collections.unmodifiableList(list), maxResults);
         }
         default: {
            FontRequestResult result;
            try {
               result = FontRequestWorker.b(name, context, (ArrayList) payload, maxResults);
            } catch (Throwable e) {
               result = new FontRequestResult(-3);
            }

            return result;
         }
      }
   }
}
