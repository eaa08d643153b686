/*
 * Properties subclass with two typed getters. One reads a boolean and falls back to a default. The
 * other reads an int and throws PropertiesException when the value is missing or not numeric.
 */
package unnamed;

import java.util.Properties;

public final class ParsedProperties extends Properties {
    private static final long serialVersionUID = 5572645129592131953L;

    public final boolean getBooleanOr(String key, boolean z) {
        try {
            String property = getProperty(key);
            if (property == null) {
                throw new PropertiesException(key.concat(" not found"));
            }
            // Only "true" in any letter case gives true; values such as "yes" or "1" read as
            // false, and only a missing key gives the default.
            return property.toLowerCase().equals("true");
        } catch (PropertiesException e) {
            return z;
        }
    }

    public final int getIntOrThrow(String name) throws PropertiesException {
        String property = getProperty(name);
        if (property == null) {
            throw new PropertiesException(name.concat(" not found"));
        }
        try {
            // parseInt rejects spaces and decimals, so " 5" or "5.0" end in PropertiesException.
            return Integer.parseInt(property);
        } catch (NumberFormatException e) {
            throw new PropertiesException("BaseProperties.getInteger()");
        }
    }
}
