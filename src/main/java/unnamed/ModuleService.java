package unnamed;

/** The remote install service a client is bound to. */
public class ModuleService extends BinderProxy2 {

    public ModuleService(android.os.IBinder remote) {
        super(remote);
    }
}
