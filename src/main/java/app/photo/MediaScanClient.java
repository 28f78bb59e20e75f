/*
 * Asks the media scanner to index one file. The constructor connects, the connected callback scans
 * the file's absolute path with no MIME type, and the completion callback disconnects.
 */
package app.photo;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
    public File file;

    public MediaScanClient(Context context, File file) {
        super();
        this.file = file;

        // The connection is assigned before connect, so onMediaScannerConnected can use it.
        // Scanning starts as soon as the object is built.
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
