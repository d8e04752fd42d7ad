/*
 * A name paired with a string value, both read-only through getters.
 */
package params;

public interface NameValuePair {
    String getName();

    String getValue();
}
