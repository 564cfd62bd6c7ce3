/*
 * Immutable value for one quick-access slot, which may reference an app package, contact details
 * or a toggle, along with a label and an image URL. The display text falls back from the label to
 * the contact name, and the initial is taken from that text. equals and hashCode cover all eight
 * fields, so two slots with the same content but different indexes are unequal.
 */
package unnamed;

import java.util.Locale;

public final class QuickSlot {
    public final int index;
    public final String packageName;
    public final String label;
    public final String contactName;
    public final String contactNumber;
    public final String contactUri;
    public final String imageUrl;
    public final String toggle;

    public QuickSlot(int index, String packageName, String label, String contactName, String contactNumber, String contactUri, String imageUrl, String toggle) {
        this.index = index;
        this.packageName = packageName;
        this.label = label;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.contactUri = contactUri;
        this.imageUrl = imageUrl;
        this.toggle = toggle;
    }

    /**
     * Returns the label unless it is blank; otherwise returns the contact name, which may itself
     * be null or blank.
     */
    public final String getDisplayLabel() {
        if (!CharUtil.isBlank(this.label)) {
            return this.label;
        }
        return this.contactName;
    }

    /**
     * Scans the display text for its first letter, skipping digits, spaces and symbols, and
     * upper-cases it with Locale.ROOT so the result does not depend on the device locale; "2nd
     * floor" gives "N". Returns null when there is no display text or the text holds no letter.
     */
    public final String getInitial() {
        CharSequence displayLabel = getDisplayLabel();
        if (displayLabel == null) {
            return null;
        }
        Character firstLetterChar = null;
        int i = 0;
        while (true) {
            if (i >= displayLabel.length()) {
                break;
            }
            char charAt = displayLabel.charAt(i);
            if (Character.isLetter(charAt)) {
                firstLetterChar = Character.valueOf(charAt);
                break;
            }
            i++;
        }
        if (firstLetterChar != null) {
            String initial = String.valueOf(firstLetterChar.charValue());
            return initial.toUpperCase(Locale.ROOT);
        }
        return null;
    }

    /**
     * True when any of the package, number, URI, contact name or toggle is non-blank; a slot with
     * only a label or an image URL counts as empty.
     */
    public final boolean hasContent() {
        return !CharUtil.isBlank(this.packageName) || !CharUtil.isBlank(this.contactNumber) || !CharUtil.isBlank(this.contactUri) || !CharUtil.isBlank(this.contactName) || !CharUtil.isBlank(this.toggle);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickSlot)) {
            return false;
        }
        QuickSlot quickSlot = (QuickSlot) obj;
        // The int index is compared first, before the string fields.
        if (this.index != quickSlot.index) {
            return false;
        }
        if (!ObjectUtils.equal(this.packageName, quickSlot.packageName)) {
            return false;
        }
        if (!ObjectUtils.equal(this.label, quickSlot.label)) {
            return false;
        }
        if (!ObjectUtils.equal(this.contactName, quickSlot.contactName)) {
            return false;
        }
        if (!ObjectUtils.equal(this.contactNumber, quickSlot.contactNumber)) {
            return false;
        }
        if (!ObjectUtils.equal(this.contactUri, quickSlot.contactUri)) {
            return false;
        }
        if (!ObjectUtils.equal(this.imageUrl, quickSlot.imageUrl)) {
            return false;
        }
        if (!ObjectUtils.equal(this.toggle, quickSlot.toggle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // toggle may be null, so a null toggle hashes to 0. The other strings
        // go through StringUtils.hash.
        return (this.toggle == null ? 0 : this.toggle.hashCode()) + StringUtils.hash(this.imageUrl, StringUtils.hash(this.contactUri, StringUtils.hash(this.contactNumber, StringUtils.hash(this.contactName, StringUtils.hash(this.label, StringUtils.hash(this.packageName, Integer.hashCode(this.index) * 31, 31), 31), 31), 31), 31), 31);
    }

    /**
     * Prints every field in declaration order inside "Slot(...)".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("Slot(index=");
        sb.append(this.index);
        sb.append(", packageName=");
        sb.append(this.packageName);
        sb.append(", label=");
        StringUtils.concat(sb, this.label, ", contactName=", this.contactName, ", contactNumber=");
        StringUtils.concat(sb, this.contactNumber, ", contactUri=", this.contactUri, ", imageUrl=");
        return StringUtils.concat(sb, this.imageUrl, ", toggle=", this.toggle, ")");
    }
}
