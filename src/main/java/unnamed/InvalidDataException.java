/*
 * An IOException that carries two flags, which getMessage prints after the message text.
 * fromRuntime wraps a cause with contentIsMalformed set to true, and fromMessage has no cause and
 * sets it to false. Both set dataType from the value 1.
 */
package unnamed;

import java.io.IOException;

public class InvalidDataException extends IOException {
    public final boolean contentIsMalformed;
    public final boolean dataType;

    public InvalidDataException(String msg, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(msg, cause);
        this.contentIsMalformed = contentIsMalformed;
        // Any nonzero int becomes true.
        this.dataType = dataType != 0;
    }

    public static InvalidDataException fromRuntime(RuntimeException cause, String msg) {
        return new InvalidDataException(msg, cause, true, 1);
    }

    public static InvalidDataException fromMessage(String msg) {
        return new InvalidDataException(msg, null, false, 1);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        String msg;
        if (message != null) {
            // A space separates the message from the flags, and a null message adds no prefix.
            msg = message.concat(" ");
        } else {
            msg = "";
        }

        int msgLen = msg.length();
        boolean contentIsMalformed = this.contentIsMalformed;
        int l1 = String.valueOf(contentIsMalformed).length();
        int dataType = this.dataType ? 1 : 0;
        int l2 = String.valueOf(dataType).length();
        // The capacity adds 20 for "{contentIsMalformed=", 11 for ", dataType=" and 1 for the
        // closing brace to the lengths of the parts. dataType is passed as the int 1 or 0.
        return StringUtils.appendAndFinish(dataType, "}", (new StringBuilder(l1 + (msgLen + 20) + l2 + 11 + 1)).append(msg).append("{contentIsMalformed=").append(contentIsMalformed).append(", dataType="));
    }

}
