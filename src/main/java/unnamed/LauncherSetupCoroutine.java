/*
 * Coroutine body that runs ActionRunner.execute with its captured dependencies. Invoking it with a
 * scope and a continuation makes a fresh copy bound to that continuation. That copy's
 * invokeSuspend checks the resumption value for failure and then calls execute once. The
 * constructor keeps the dependencies in fields so create can copy them. invokeSuspend has no
 * suspension point, so the whole step finishes inside a single call and Unit is returned.
 */
package unnamed;

import android.content.Context;

public final class LauncherSetupCoroutine extends FlowState implements BinaryFunction {
    public final Dispatcher coroutineScope;
    public final DataSource repository;
    public final SettingsStore3 settingsStore;
    public final MutableState iconCache;
    public final MutableState wallpaperStore;
    public final MutableState fileStore;
    public final Analytics prefsManager;
    public final MutableState userProfile;
    public final MutableState themeStore;
    public final CoroutineDispatcher2 layoutResolver;
    public final Context context;
    public final MutableState dataStore;

    /**
     * Only the continuation goes to the superclass; every other argument is stored so create can
     * pass it on unchanged.
     */
    public LauncherSetupCoroutine(Dispatcher dispatcher, DataSource repository, SettingsStore3 settingsStore, MutableState iconCache, MutableState wallpaperStore, MutableState fileStore, Analytics prefsManager, MutableState userProfile, MutableState themeStore, CoroutineDispatcher2 layoutResolver, Context context, MutableState dataStore, Continuation continuation) {
        super(2, continuation);
        this.coroutineScope = dispatcher;
        this.repository = repository;
        this.settingsStore = settingsStore;
        this.iconCache = iconCache;
        this.wallpaperStore = wallpaperStore;
        this.fileStore = fileStore;
        this.prefsManager = prefsManager;
        this.userProfile = userProfile;
        this.themeStore = themeStore;
        this.layoutResolver = layoutResolver;
        this.context = context;
        this.dataStore = dataStore;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // The value argument is not used; the copy differs from this instance only in its
        // continuation.
        return new LauncherSetupCoroutine(coroutineScope, repository, settingsStore, iconCache, wallpaperStore, fileStore, prefsManager, userProfile, themeStore, layoutResolver, context, dataStore, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope receiver = (CoroutineScope) scope;
        // The setup runs on the copy returned by create, with Unit as the resumption value.
        LauncherSetupCoroutine coroutine = (LauncherSetupCoroutine) this.create((Continuation) continuation, receiver);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is not passed back; invoke always answers Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure carried by a failed resumption value, so execute never runs after a
        // failed resume.
        ResultKt.throwOnFailure(obj);
        Dispatcher dispatcher = coroutineScope;
        DataSource repository = this.repository;
        SettingsStore3 settingsStore = this.settingsStore;
        MutableState stateFlow = this.iconCache;
        MutableState stateFlow2 = this.wallpaperStore;
        MutableState stateFlow3 = this.fileStore;
        Analytics analytics = this.prefsManager;
        MutableState stateFlow4 = this.userProfile;
        MutableState stateFlow5 = this.themeStore;
        CoroutineDispatcher2 layoutResolver = this.layoutResolver;
        Context context = this.context;
        MutableState stateFlow6 = this.dataStore;
        // The dispatcher, stored first, is passed last; the other values keep their field order.
        ActionRunner.execute(repository, settingsStore, stateFlow, stateFlow2, stateFlow3, analytics, stateFlow4, stateFlow5, layoutResolver, context, stateFlow6, dispatcher);
        return Unit.INSTANCE;
    }
}
