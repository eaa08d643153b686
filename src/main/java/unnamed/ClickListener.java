package unnamed;

/**
 * Receives click events.
 */
public interface ClickListener {
    void onClick(ClickEvent event);
}
