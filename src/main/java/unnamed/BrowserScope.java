/*
 * Lists three scopes, ALL, CHROME and CONTENT; the enum has no behaviour of its own.
 */
package unnamed;

public enum BrowserScope {
    ALL,
    CHROME,
    CONTENT
}
