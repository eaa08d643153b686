package unnamed;

/** A text input session of the compose view: the view, its text input service and the scope it runs in. */
public final class AndroidPlatformTextInputSession {
    public final AndroidComposeView view;
    public final Object textInputService;
    public final CoroutineScope scope;

    public AndroidPlatformTextInputSession(AndroidComposeView view, Object textInputService, CoroutineScope scope) {
        this.view = view;
        this.textInputService = textInputService;
        this.scope = scope;
    }
}
