package unnamed;

public interface TimedScheduler {
   void post(long delay, ToolPresenter target);

   /**
    * The default hands the call to e71.a, so implementers only need to supply post.
    */
   default ScheduledHandle postDelayed(long delay, Runnable block, CoroutineElement context) {
      return e71.a.postDelayed(delay, block, context);
   }
}
