package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Adds fixed-size resizing and a blocking close to ThreadPoolExecutor.
 */
public final class ResizableThreadPoolExecutor extends ThreadPoolExecutor implements AutoCloseable
{
    public ResizableThreadPoolExecutor(int coreThreads, int maxThreads
            , long keepAlive, TimeUnit timeUnit
            , BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory){
        super(coreThreads, maxThreads, keepAlive, timeUnit, workQueue, threadFactory);
    }



    /**
     * Core and maximum sizes end up equal, so the pool then keeps exactly poolSize threads.
     */
    public final void setPoolSize(int poolSize){
        if(poolSize > getMaximumPoolSize()) setMaximumPoolSize(poolSize);
        setCorePoolSize(poolSize);
        setMaximumPoolSize(poolSize);
    }
    
    
    
    /**
     * Stops accepting work and waits in one-day slices until every task ends. The first interrupt
     * escalates to shutdownNow, and the interrupt flag is restored once termination is reached.
     */
    @Override public final void close(){
        final ExecutorService threadPool = this;
        if(threadPool != ForkJoinPool.commonPool()){
            var terminated = threadPool.isTerminated();
            if(!terminated){
                threadPool.shutdown();
                var interrupted = false;
                while(!terminated){
                    try{
                        terminated = threadPool.awaitTermination(1L, TimeUnit.DAYS);
                    } catch(InterruptedException caught){
                        if(!interrupted){
                            threadPool.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if(interrupted) Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Only a PoolRunnable is accepted. Any other Runnable fails with ClassCastException.
     */
    @Override public final Future submit(Runnable function){
        
        final var work = new PoolFutureTask((PoolRunnable) function);
        this.execute(work);
        return work;
    }
}
