/*
 * The constructor starts the connection. The scan begins only when the service calls
 * onMediaScannerConnected, and the connection closes in onScanCompleted, so each instance scans
 * one path.
 */
package zenrerex.ml.lovestickers.emojimaker.emojimaker;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Has the media scanner index one saved file: connects, scans the path, disconnects.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    private final String path;

    public SingleMediaScanner(Context context, String path) {
        this.path = path;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner work out the type from the file itself.
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
