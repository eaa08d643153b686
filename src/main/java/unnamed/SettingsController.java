package unnamed;

/**
 * Takes the value chosen for a setting: a colour, or the index of an option. update and select
 * are the names the pickers call; both pass the value on.
 */
public interface SettingsController {

    void onColorChosen(int value);

    default void update(int value) {
        onColorChosen(value);
    }

    default void select(int position) {
        onColorChosen(position);
    }
}
