/*
 * Slot holds one fixed slot: an index plus strings for an app package, label, contact, image and
 * toggle. The display label falls back to the contact name, and the initial is derived from that
 * display label. isConfigured reports whether any target is assigned. equals and hashCode cover
 * all eight fields.
 */
package unnamed;

import java.util.Locale;

public final class Slot {
    public final String contactName;
    public final String contactNumber;
    public final String contactUri;
    public final String imageUrl;
    public final String toggle;
    public final int index;
    public final String packageName;
    public final String label;

    public Slot(int index, String packageName, String label, String contactName, String contactNumber, String contactUri, String imageUrl, String toggle) {
        // Each getClass call throws NullPointerException on a null argument, so every string field
        // is non-null afterwards, though any may be empty. hashCode depends on this when it calls
        // toggle.hashCode().
        packageName.getClass();
        label.getClass();
        contactName.getClass();
        contactNumber.getClass();
        contactUri.getClass();
        imageUrl.getClass();
        toggle.getClass();
        this.index = index;
        this.packageName = packageName;
        this.label = label;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.contactUri = contactUri;
        this.imageUrl = imageUrl;
        this.toggle = toggle;
    }

    public final String getDisplayLabel() {
        String str = this.label;
        // When the label is empty, the contact name is used instead: label "" with contactName
        // "Ann" gives "Ann".
        return StringUtil.isEmpty(str) ? this.contactName : str;
    }

    /**
     * Upper-case first letter of the display label (the label, or the contact
     * name when the label is blank), or null when it has no letter.
     */
    public final String getInitial() {
        Character firstLetterCharacter = null;
        CharSequence name = getDisplayLabel();
        // Digits, spaces and punctuation are skipped: " 3 bob" yields 'b', which becomes "B".
        for (int i = 0; i < name.length(); i++) {
            char charAt = name.charAt(i);
            if (Character.isLetter(charAt)) {
                firstLetterCharacter = charAt;
                break;
            }
        }

        String initial = null;
        if (firstLetterCharacter != null) {
            String _this_uppercase = String.valueOf(firstLetterCharacter.charValue());
            _this_uppercase.getClass();
            // Locale.ROOT keeps the upper-casing the same on every device locale.
            initial = _this_uppercase.toUpperCase(Locale.ROOT);
            initial.getClass();
        }
        return initial;
    }

    public final boolean isConfigured() {
        // When package, number, URI and name are all empty, the slot counts as configured only if
        // toggle is non-empty; "^ true" negates. For example, all blank with toggle "wifi" gives
        // true.
        if (StringUtil.isEmpty(this.packageName) && StringUtil.isEmpty(this.contactNumber) && StringUtil.isEmpty(this.contactUri) && StringUtil.isEmpty(this.contactName)) {
            return (StringUtil.isEmpty(this.toggle) ^ true);
        }
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Slot)) return false;
        Slot other = (Slot) o;
        if (this.index != other.index) return false;
        if (!StringUtils.safeEquals(this.packageName, other.packageName)) return false;
        if (!StringUtils.safeEquals(this.label, other.label)) return false;
        if (!StringUtils.safeEquals(this.contactName, other.contactName)) return false;
        if (!StringUtils.safeEquals(this.contactNumber, other.contactNumber)) return false;
        if (!StringUtils.safeEquals(this.contactUri, other.contactUri)) return false;
        if (!StringUtils.safeEquals(this.imageUrl, other.imageUrl)) return false;
        if (!StringUtils.safeEquals(this.toggle, other.toggle)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The index and the strings from packageName through imageUrl are folded in turn through
        // combineHash with 31, and toggle's hash is added last. Equal slots therefore hash alike.
        return this.toggle.hashCode() + ColorUtils.combineHash(this.imageUrl, ColorUtils.combineHash(this.contactUri, ColorUtils.combineHash(this.contactNumber, ColorUtils.combineHash(this.contactName, ColorUtils.combineHash(this.label, ColorUtils.combineHash(this.packageName, Integer.hashCode(this.index) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Slot(index=");
        sb.append(this.index);
        sb.append(", packageName=");
        sb.append(this.packageName);
        sb.append(", label=");
        FileNames.appendPairs(sb, this.label, ", contactName=", this.contactName, ", contactNumber=");
        FileNames.appendPairs(sb, this.contactNumber, ", contactUri=", this.contactUri, ", imageUrl=");
        return PrefsHelper.appendLast(sb, this.imageUrl, ", toggle=", this.toggle, ")");
    }
}
