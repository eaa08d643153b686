package unnamed;

/** The binder that the app update service answers a complete update request on. */
public abstract class CompleteUpdateCallback extends BinderStub {
    public CompleteUpdateCallback() {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }
}
