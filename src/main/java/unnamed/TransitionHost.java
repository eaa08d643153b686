package unnamed;

import android.view.ViewGroup;

/** Something whose views leave through a transition, in this container. */
public class TransitionHost {
    public ViewGroup container;
}
