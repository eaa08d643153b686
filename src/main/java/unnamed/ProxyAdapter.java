/*
 * Passes the given message to the ContinuationBase2 constructor, adding nothing else.
 */
package unnamed;

public final class ProxyAdapter extends ContinuationBase2 {
  public ProxyAdapter(GeneratedMessageLite cookieJar) {
    super(cookieJar);
}}
