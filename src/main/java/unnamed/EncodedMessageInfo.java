/*
 * Holds a message type with its encoded data string and decodes integer flags from the string's
 * leading chars.
 */
package unnamed;

public final class EncodedMessageInfo {
    public final int flags;
    public final Object[] args;
    public final ProtoMessage type;
    public final String data;

    public EncodedMessageInfo(ProtoMessage type, String data, Object[] args) {
        this.type = type;
        this.data = data;
        this.args = args;
        // The flags are packed into the leading chars, 13 bits per char while the char is >= 0xD800.
        char c = data.charAt(0);
        if (c < '\ud800') {
            this.flags = c;
        } else {
            int cur = c & 0x1fff;
            int len = 13;
            c = data.charAt(1);
            int pos = 2;
            while (c >= '\ud800') {
                cur |= (c & 0x1fff) << len;
                len += 13;
                c = data.charAt(pos++);
            }
            // For example, chars 0xD805 then 0x0002 give 0x1805 | (2 << 13) = 0x5805; an empty
            // string throws at charAt(0).
            this.flags = cur | (c << len);
        }
    }

    public final int getSyntax() {
        // Bit 0 set gives 1, else bit 2 gives 3, else 2: flags 5 gives 1, 4 gives 3, 0 gives 2.
        return (this.flags & 1) != 0 ? 1 : (this.flags & 4) == 4 ? 3 : 2;
    }
}
