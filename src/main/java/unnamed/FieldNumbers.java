/*
 * Abstract class with only static members that gives 47 long constants new names by copying values
 * from TokenValues. Each field copies one TokenValues constant, so the values live there and these
 * names are a second way to refer to them. The 47 fields draw on 37 distinct sources, so ten of
 * the names repeat a value that an earlier field already holds.
 */
package unnamed;

public abstract class FieldNumbers {
    public static final long FIELD_01 = TokenValues.VALUE_01;
    public static final long FIELD_02 = TokenValues.VALUE_02;
    public static final long FIELD_03 = TokenValues.VALUE_03;
    public static final long FIELD_04 = TokenValues.VALUE_04;
    public static final long FIELD_05 = TokenValues.VALUE_05;
    public static final long FIELD_06 = TokenValues.VALUE_06;
    public static final long FIELD_07 = TokenValues.VALUE_07;
    public static final long FIELD_08 = TokenValues.VALUE_08;
    public static final long FIELD_09 = TokenValues.VALUE_09;
    public static final long FIELD_10 = TokenValues.VALUE_10;
    public static final long FIELD_11 = TokenValues.VALUE_11;
    /**
     * Same source as FIELD_11, so comparing a value with these two constants cannot tell them
     * apart.
     */
    public static final long FIELD_12 = TokenValues.VALUE_11;
    public static final long FIELD_13 = TokenValues.VALUE_12;
    public static final long FIELD_14 = TokenValues.VALUE_13;
    public static final long FIELD_15 = TokenValues.VALUE_14;
    public static final long FIELD_16 = TokenValues.VALUE_14;
    public static final long FIELD_17 = TokenValues.VALUE_15;
    /**
     * Reuses VALUE_07, the value FIELD_07 already holds, rather than a new one.
     */
    public static final long FIELD_18 = TokenValues.VALUE_07;
    public static final long FIELD_19 = TokenValues.VALUE_16;
    public static final long FIELD_20 = TokenValues.VALUE_17;
    public static final long FIELD_21 = TokenValues.VALUE_18;
    public static final long FIELD_22 = TokenValues.VALUE_18;
    public static final long FIELD_23 = TokenValues.VALUE_19;
    public static final long FIELD_24 = TokenValues.VALUE_20;
    public static final long FIELD_25 = TokenValues.VALUE_21;
    public static final long FIELD_26 = TokenValues.VALUE_22;
    public static final long FIELD_27 = TokenValues.VALUE_23;
    public static final long FIELD_28 = TokenValues.VALUE_23;
    /**
     * Shares VALUE_05 with FIELD_05.
     */
    public static final long FIELD_29 = TokenValues.VALUE_05;
    public static final long FIELD_30 = TokenValues.VALUE_24;
    public static final long FIELD_31 = TokenValues.VALUE_25;
    public static final long FIELD_32 = TokenValues.VALUE_26;
    public static final long FIELD_33 = TokenValues.VALUE_26;
    public static final long FIELD_34 = TokenValues.VALUE_27;
    /**
     * FIELD_35 and FIELD_36 both repeat FIELD_01's value, so three names here hold one number.
     */
    public static final long FIELD_35 = TokenValues.VALUE_01;
    public static final long FIELD_36 = TokenValues.VALUE_01;
    public static final long FIELD_37 = TokenValues.VALUE_28;
    public static final long FIELD_38 = TokenValues.VALUE_29;
    public static final long FIELD_39 = TokenValues.VALUE_30;
    public static final long FIELD_40 = TokenValues.VALUE_31;
    public static final long FIELD_41 = TokenValues.VALUE_32;
    public static final long FIELD_42 = TokenValues.VALUE_33;
    public static final long FIELD_43 = TokenValues.VALUE_34;
    public static final long FIELD_44 = TokenValues.VALUE_35;
    public static final long FIELD_45 = TokenValues.VALUE_36;
    public static final long FIELD_46 = TokenValues.VALUE_36;
    public static final long FIELD_47 = TokenValues.VALUE_37;
}
