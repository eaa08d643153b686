package unnamed;

public interface TimedScheduler {
   void post(long delay, ToolPresenter target);

   /**
    * The default hands the call to DefaultDelay.a, so implementers only need to supply post.
    */
   default ScheduledHandle postDelayed(long delay, Runnable block, CoroutineElement context) {
      return DefaultDelay.a.postDelayed(delay, block, context);
   }
}
