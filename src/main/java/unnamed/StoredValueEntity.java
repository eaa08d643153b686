/*
 * Holds one stored value with its type code, name and a possible string, number, boolean and list.
 * The constructor stores its six arguments without checking them against each other, so nothing
 * ties type to which content field is set. The one-letter getters return the fields, and t, x and
 * v report whether the string, number or boolean is non-null.
 */
package unnamed;

import java.util.List;

/**
 * One stored value as an entity: z() gives its type (2 string, 3 number, 4 boolean, 5 list) and
 * the typed getters, each with its presence check, give its content.
 */
public final class StoredValueEntity {
    /**
     * Not checked against the content fields, so a type can be stored with no matching value set.
     */
    public final int type;
    public final String name;
    public final String stringValue;
    public final Double numberValue;
    public final Boolean booleanValue;
    public final List<StoredValueEntity> listValue;

    public StoredValueEntity(int type, String name, String stringValue, Double numberValue, Boolean booleanValue, List<StoredValueEntity> listValue) {
        this.type = type;
        this.name = name;
        this.stringValue = stringValue;
        this.numberValue = numberValue;
        this.booleanValue = booleanValue;
        this.listValue = listValue;
    }

    public final int z() {
        return type;
    }

    public final String s() {
        return name;
    }

    /**
     * u may return null, so callers test with t before reading it.
     */
    public final boolean t() {
        return stringValue != null;
    }

    public final String u() {
        return stringValue;
    }

    public final boolean x() {
        return numberValue != null;
    }

    public final Double y() {
        return numberValue;
    }

    public final boolean v() {
        return booleanValue != null;
    }

    public final Boolean w() {
        return booleanValue;
    }

    /**
     * No presence check comes with it; it returns whatever list, or null, the constructor was
     * given.
     */
    public final List<StoredValueEntity> r() {
        return listValue;
    }
}
