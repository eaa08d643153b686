package unnamed;

/** Told which icon was picked in the icon picker. */
public interface IconPickListener {

    void onIconPicked(IconItem icon);
}
