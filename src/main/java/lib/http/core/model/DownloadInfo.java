package lib.http.core.model;

import java.util.List;

/**
 * State of one book download: its tag (the book id), status (0 prepare, 1 waiting, 2 loading,
 * 3 paused, 4 error, 5 complete), queue priority, the chapter ids still to fetch out of
 * totalSize, the fraction done and the error that ended it.
 */
public class DownloadInfo {

    public String tag;
    public int status;
    public int priority;
    public List<Integer> bookCahpterIdList;
    public long totalSize;
    public float fraction;
    public Throwable exception;

    public interface ProgressListener {
        void onProgress(DownloadInfo progress);
    }

    /**
     * Recomputes the fraction from the chapters left in bookCahpterIdList, then reports it.
     */
    public static DownloadInfo changeProgress(DownloadInfo progress, ProgressListener listener) {
        // When totalSize is 0 the fraction is left as it was, avoiding a division by zero. For
        // example, 40 chapters with 10 left gives 30 / 40 = 0.75.
        if (progress.totalSize > 0) {
            // bookCahpterIdList must not be null whenever totalSize is above 0.
            long done = progress.totalSize - progress.bookCahpterIdList.size();
            progress.fraction = done * 1.0f / progress.totalSize;
        }
        // The listener is called even when the fraction was not recomputed.
        listener.onProgress(progress);
        return progress;
    }
}
