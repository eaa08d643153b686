/*
 * Builds one value per create call from the single instance held in FactoryArgs. The mode picks
 * what to build and the type the instance is cast to. Modes 3 and 4 wrap executors, 2 returns an
 * app directory, and 1 and 0 build a ConfigReader or an AdEventHandler. Any other mode returns
 * display metrics from a Context. If the instance does not match the type a mode expects, create
 * throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class LazyValueFactory
implements ToolListener {
    public final byte mode;
    public final FactoryArgs source;

    public LazyValueFactory(FactoryArgs factoryArgs, byte b) {
        this.mode = b;
        this.source = factoryArgs;
    }

    @Override
    public final Object create() {
        byte by = this.mode;
        FactoryArgs factoryArgs = this.source;
        switch (by) {
            case 4: {
                ExecutorService executorService = (ExecutorService)factoryArgs.instance;
                return new SafeExecutor(executorService);
            }
            case 3: {
                ExecutorService executorService = (ExecutorService)factoryArgs.instance;
                // An existing SafeExecutor is returned as is, and a scheduled executor gets
                // ScheduledExecutorWrapper so scheduling stays available. Any other executor gets
                // SafeExecutor.
                if (executorService instanceof SafeExecutor) return (SafeExecutor)executorService;
                if (!(executorService instanceof ScheduledExecutorService)) return new SafeExecutor(executorService);
                return new ScheduledExecutorWrapper((ScheduledExecutorService)executorService);
            }
            case 2: {
                // getDir with mode 0 (MODE_PRIVATE) returns the named private directory and
                // creates it when it is absent.
                File file = ((Context)factoryArgs.instance).getDir("yqzdkcache", 0);
                Checks.checkNotNull(file);
                return file;
            }
            case 1: {
                ConfigSource configSource = (ConfigSource)factoryArgs.instance;
                return new ConfigReader(configSource, (byte)2);
            }
            case 0: {
                ContextSource contextSource = (ContextSource)factoryArgs.instance;
                return new AdEventHandler(contextSource, (byte)0);
            }
            default: {
                break;
            }
        }
        DisplayMetrics displayMetrics = ((Context)factoryArgs.instance).getResources().getDisplayMetrics();
        Checks.checkNotNull(displayMetrics);
        return displayMetrics;
    }
}
