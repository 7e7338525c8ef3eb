package com.melvarel.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Storage of the SDK: string values in the "SMStorage" preferences, cached objects as serialized
 * files in "SMCache" under the app's files directory.
 */
class StorageManager {

    private static final ExecutorService READER = Executors.newSingleThreadExecutor();

    private final Context context;

    StorageManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("SMStorage", Context.MODE_PRIVATE);
    }

    private File getCacheFile(String key) {
        File dir = new File(context.getFilesDir(), "SMCache");
        dir.mkdirs();
        return new File(dir, key);
    }

    /**
     * Returns "" for a key never stored.
     */
    String getString(String key) {
        return getPreferences().getString(key, "");
    }

    void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Writes the object, which must be serializable; null deletes the file.
     */
    void saveObject(String key, Object value) throws IOException {
        File file = getCacheFile(key);
        if (value == null) {
            file.delete();
            return;
        }
        synchronized (StorageManager.class) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(value);
            }
        }
    }

    /**
     * Returns null when nothing was saved under the key.
     */
    Object readObject(String key) throws IOException, ClassNotFoundException {
        File file = getCacheFile(key);
        if (!file.exists()) {
            return null;
        }
        synchronized (StorageManager.class) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return in.readObject();
            }
        }
    }

    /**
     * Reads off the main thread and hands the object (null when missing or unreadable) to the
     * callback on the main thread.
     */
    void readObjectAsync(final String key, final GlobalCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        READER.execute(new Runnable() {
            @Override
            public void run() {
                Object value = null;
                try {
                    value = readObject(key);
                } catch (Exception e) {
                    SMLog.e("SM_SDK", "An error occurred while reading the cache", e);
                }
                final Object result = value;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfterProcess(result);
                    }
                });
            }
        });
    }
}
