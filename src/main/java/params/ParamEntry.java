/*
 * Stores a name and a value given at construction and returns them unchanged through the
 * NameValuePair getters; neither field can be reassigned.
 */
package params;

public class ParamEntry implements NameValuePair {
    private final String name;
    private final String value;

    public ParamEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
