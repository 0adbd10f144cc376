package lib.http.core.exception;

/**
 * Errors that end a book download.
 */
public class DownloadErrors extends RuntimeException {

    public DownloadErrors(String message) {
        super(message);
    }

    /** Some chapters were still left when the download finished. */
    public static DownloadErrors BREAKPOINT_EXPIRED() {
        // Each call builds a new exception, so its stack trace shows where the factory was called.
        return new DownloadErrors("download stopped with chapters left to fetch");
    }

    public static DownloadErrors UNKNOWN() {
        return new DownloadErrors("download failed for an unknown reason");
    }
}
