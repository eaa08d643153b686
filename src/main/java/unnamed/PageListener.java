/*
 * Callback for a newly selected page position and for a reset of the page state.
 */
package unnamed;

public interface PageListener {
    void onPageSelected(int position);
    void onPageReset();
}
