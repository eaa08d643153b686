package unnamed;

/** The binder that the app update service answers an update info request on. */
public abstract class UpdateInfoCallback extends BinderStub {
    public UpdateInfoCallback() {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }
}
