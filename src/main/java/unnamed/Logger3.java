package unnamed;

/**
 * Интерфейс для логирования ошибок.
 */
public interface Logger3 {
    /** Логирует ошибку с сообщением и числовым параметром. */
    void logFailure(Throwable throwable, String message, float priority);

    /** Логирует сообщение с причиной. */
    void logMessage(String message, Throwable cause);
}
