/*
 * IOException that wraps another throwable. Its message is "Unexpected " plus the cause's simple
 * class name, followed by ": " and the cause's message when that message is non-null, for example
 * "Unexpected IllegalStateException: bad state".
 */
package unnamed;

import java.io.IOException;

public final class UnexpectedIOException extends IOException {

  public UnexpectedIOException(Throwable cause) {
    super(buildMessage(cause), cause);
  }

  private static String buildMessage(Throwable cause) {
    final var type = cause.getClass().getSimpleName();
    final var message =
            cause.getMessage() == null ? "" : ": " + cause.getMessage();
    // 11 is the length of "Unexpected ", so the builder is sized exactly to the final string.
    return new StringBuilder(11 + type.length() + message.length())
            .append("Unexpected ")
            .append(type)
            .append(message)
            .toString();
  }
}
