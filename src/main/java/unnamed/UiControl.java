package unnamed;

/** A control of the UI that can be told what to do (VisibilityControl). */
public interface UiControl {
}
