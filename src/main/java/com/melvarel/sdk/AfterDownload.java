package com.melvarel.sdk;

import android.graphics.Bitmap;

/**
 * Called with the downloaded image, or null when it could not be read.
 */
interface AfterDownload {

    void onAfterDownload(Bitmap bitmap);
}
