/*
 * Downloads an image over HTTP and decodes it into a Bitmap. It returns null on a non-200
 * response, on an undecodable body or on any exception, which is logged; the connection is
 * disconnected in every case where it was opened.
 */
package com.melvarel.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask {
    private final int ImageURL = 0;

    /**
     * Only the first vararg is read. An empty array throws inside the try, so it is logged and
     * null is returned.
     */
    Bitmap downloadBitmap(String... url) {
        Bitmap bitmap = null;

        HttpURLConnection connection = null;

        try {
            connection = openConnection2(url[ImageURL]);
            int response = connection.getResponseCode();

            if (response == HttpURLConnection.HTTP_OK) {
                InputStream stream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(stream);
            }
        } catch(Exception e) {
            SMLog.e("SM_SDK", "Error downloading the image", e);
        } finally {
            if (connection != null) {
            	connection.disconnect();
            }
        }
        return bitmap;
    }

    HttpURLConnection openConnection2(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
