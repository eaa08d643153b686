package unnamed;

import android.os.Bundle;

/** Stand-in for the signals the ads SDK sends with a request; none are collected here. */
public class SignalBundle {
    public final Bundle signals = new Bundle();
}
