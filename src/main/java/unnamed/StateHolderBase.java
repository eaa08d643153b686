package unnamed;

/** The base of the holders of a screen's state. */
public abstract class StateHolderBase {
}
