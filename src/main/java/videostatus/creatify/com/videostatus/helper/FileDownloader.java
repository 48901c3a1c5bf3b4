/*
 * Downloads a URL to a file in an AsyncTask and reports start, percent progress, completion or
 * error to a DownloadListener on the UI thread. download first checks both storage permissions; if
 * either is missing it only requests them and starts nothing, so the caller must call download
 * again after the grant. Each DownloadTask keeps its URL, file name, folder and tag and passes
 * them back unchanged in the callbacks.
 */
package videostatus.creatify.com.videostatus.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {
    private final Context context;
    private final DownloadListener listener;

    public FileDownloader(Context context, DownloadListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * path is the folder; the file is written to path/fileName. Without permission no task starts
     * and no listener callback fires.
     */
    public void download(String downloadUrl, String fileName, String path, String tag) {
        if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {
            new DownloadTask(downloadUrl, fileName, path, tag).execute();
        }
    }

    /**
     * Both write and read must be granted; one missing is enough to return false.
     */
    public boolean hasStoragePermission() {
        int check_write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int check_read = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        return (check_write == PackageManager.PERMISSION_GRANTED) && (check_read == PackageManager.PERMISSION_GRANTED);
    }

    public void requestStoragePermission() {
        // 2012 is the request code the Activity gets back in onRequestPermissionsResult; the cast
        // throws ClassCastException when context is not an Activity.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2012);
    }

    /**
     * An inner class so it can reach the outer listener; the execute parameters are ignored and
     * every input comes through the constructor.
     */
    class DownloadTask extends AsyncTask<String, String, String> {
        private String url;
        private String fileName;
        private String folder;
        private String tag;

        public DownloadTask(String url, String fileName, String folder, String tag) {
            this.url = url;
            this.fileName = fileName;
            this.folder = folder;
            this.tag = tag;
        }

        /**
         * Every error is caught and printed, the streams are closed, the partial file is removed and
         * the error is returned, so onPostExecute reports it instead of onComplete; null means the
         * file is whole.
         */
        @Override
        protected String doInBackground(String... params) {
            // Folder and name are joined with a slash; if the folder does not exist,
            // FileOutputStream throws and the error path runs.
            String OUTPUT_FILE = folder + "/" + fileName;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url_ = new URL(url);
                //connect
                URLConnection urlConnection = url_.openConnection();
                urlConnection.connect();
                // get the length of file in bytes
                int lenghtOfFile = urlConnection.getContentLength();
                // The length above is -1 when the server sends none; input is buffered in 8 KB
                // while reads take 1 KB at a time.
                input = new BufferedInputStream(urlConnection.getInputStream(), 8192);
                //Output File
                output = new FileOutputStream(OUTPUT_FILE);

                byte data[] = new byte[1024];

                long total = 0;
                int count = 0;
                // Percent example: 512 of 2048 bytes gives 25. The sum is a long, so total * 100
                // does not overflow. A server that gives no length gives no progress.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    //to publish progress to the progress bar.
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                // Flushed and closed before returning null, so every byte is on disk before
                // onComplete runs.
                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                new File(OUTPUT_FILE).delete();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String error) {
            // error holds e.toString(), the exception class with its message.
            if (error != null) {
                listener.onError(url, error);
                return;
            }
            listener.onComplete(url, folder, fileName, tag);
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The percent was published as a string, so it is parsed back to an int here on the UI
            // thread.
            listener.onProgress(url, Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so onStart always comes before any
            // progress call.
            super.onPreExecute();
            //download started.
            listener.onStart(url);
        }
    }

    /**
     * onComplete gets the same folder, name and tag given to download, which lets one listener
     * tell several downloads apart.
     */
    public interface DownloadListener {
        void onStart(String url);

        void onProgress(String url, int progress);

        void onComplete(String url, String folder, String fileName, String tag);

        void onError(String url, String message);
    }
}
