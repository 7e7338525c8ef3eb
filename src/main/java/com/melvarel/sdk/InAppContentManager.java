/*
 * Keeps the in-app contents in the CacheManager of the SMManager singleton in step with the
 * server. On refresh it loads the cache, asks getLastFetchIfDue whether a fetch is due, and if so
 * fetches through WebServiceManager. saveContents then parses the JSON array, reuses cached
 * bitmaps or starts image downloads, replaces the cache, and announces the per-category counts.
 * Readers get filtered lists, either at once from the current cache (getContents) or after the
 * cache has loaded (getContentsAsync).
 */
package com.melvarel.sdk;

import pl.normerix.app.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

class InAppContentManager extends InAppManager {
    public InAppContentManager() {
        super("SMInAppContent");
    }

    /**
     * For image contents the body string serves as the image URL. On success the bitmap is
     * attached and the whole cache is saved again; a null result leaves the content without a
     * bitmap, and nothing here retries.
     */
    void downloadImage(final SMInAppContent content) {
        DownloadAsyncTask asyncTask = createDownloadTask(new AfterDownload() {
            @Override
            public void onAfterDownload(Bitmap bitmap) {
                if (bitmap != null) {
                    content.bitmap = bitmap;
                    getSdkManager().getCacheManager().saveInAppContents();
                }
            }
        });

        asyncTask.execute(content.body.toString());
    }

    @Override
    void refresh(Context context) {
        fetchContentsFromServer(context);
    }

    /**
     * The due check waits until the cache has loaded. Both 0 (never fetched) and a past fetch time
     * trigger a request. currentDate is taken before the request, so the stored fetch time is when
     * the request started. On error only a log is written and no fetch time is saved.
     */
    void fetchContentsFromServer(final Context context) {
        getSdkManager().getCacheManager().loadInAppContents(new GlobalCallback() {
            @Override
            public void onAfterProcess(Object data) {
                final long dateToFetch = getLastFetchIfDue(context, SMManager.inAppContentRefreshType);
                final long currentDate = getNow().getTime();

                if (dateToFetch != -1) {
                    WebServiceManager webServiceManager = getWebServiceManager(context);
                    webServiceManager.fetchContent(new SMCallback() {
                        @Override
                        public void onSuccess(String data) {
                            SMLog.i("SM_SDK", context.getString(R.string.sm_content_retrieved_from_server));
                            saveContents(context, data, currentDate);
                        }

                        @Override
                        public void onError(int errorCode, Exception ex) {
                            SMLog.d("SM_SDK", context.getString(R.string.sm_error_getting_content_from_server));
                        }
                    });
                } else {
                    SMLog.d("SM_SDK", "In-App contents: no fetch needed");
                }
            }
        });
    }

    /**
     * A content is kept if it has the requested type, is not expired (0 means no expiry), and is
     * either in UntilReplaced mode, not yet viewed, or viewed during this session. nbContents -1
     * means no limit. Otherwise the loop stops once that many are collected: with nbContents 2 and
     * five matches, only the first two in list order are returned, and 0 returns an empty list.
     */
    ArrayList<SMInAppContent> filterContents(ArrayList<SMInAppContent> contents, SMContentType type, int nbContents) {
        ArrayList<SMInAppContent> finalContents = new ArrayList<>();
        long timestamp = getNow().getTime();
        int size = contents.size();

        for (int i = 0; (nbContents == -1 || finalContents.size() < nbContents) && i < size; i++) {
            SMInAppContent content = contents.get(i);

            if (content.contentType.equals(type) &&
                    (content.expirationDate == 0 || content.expirationDate > timestamp) &&
                    ((content.displayMode == SMInAppContent.DisplayMode.UntilReplaced) ||
                            !content.isViewed ||
                            content.isViewedInSession)) {
                finalContents.add(contents.get(i));
            }
        }
        return finalContents;
    }

    DownloadAsyncTask createDownloadTask(AfterDownload afterDownload) {
        return new DownloadAsyncTask(afterDownload);
    }

    /**
     * Reads whatever the cache holds right now, without waiting for loadInAppContents as
     * getContentsAsync does.
     */
    ArrayList<SMInAppContent> getContents(final String name, SMContentType type, int nbContents) {
        ArrayList<SMInAppContent> contents = getSdkManager().getCacheManager().getInAppContents(name);
        return filterContents(contents, type, nbContents);

    }

    /**
     * The filtered list is passed to the callback after the cache has loaded; a null callback is
     * allowed and the result is then dropped.
     */
    void getContentsAsync(final String name, final SMContentType type, final int nbContents, final GlobalCallback callback) {
        getSdkManager().getCacheManager().loadInAppContents(new GlobalCallback() {
            @Override
            public void onAfterProcess(Object data) {
                ArrayList<SMInAppContent> contents = getSdkManager().getCacheManager().getInAppContents(name);
                ArrayList<SMInAppContent> finalContents = filterContents(contents, type, nbContents);

                if (callback != null) {
                    callback.onAfterProcess(finalContents);
                }
            }
        });


    }

    /**
     * Only the first call changes the flags and saves; later calls do nothing. isViewedInSession
     * keeps a viewed content visible through filterContents for the rest of the session.
     */
    void markAsDisplayed(SMInAppContent content) {
        if (!content.isViewed) {
            content.isViewed = true;
            content.isViewedInSession = true;
            getSdkManager().getCacheManager().saveInAppContents();
        }

    }

    /**
     * The fetch time is saved before any parsing, so an empty or unparsable response still counts
     * as a fetch. Empty data returns before the cache is touched, which leaves the old contents in
     * place.
     */
    void saveContents(Context context, String data, long fetchDate) {
        saveLastFetch(context, fetchDate);

        if (TextUtils.isEmpty(data)) {
            return;
        }

        ArrayList<SMInAppContent> contents = new ArrayList<>();
        CacheManager cacheManager = getSdkManager().getCacheManager();
        HashMap<String, Integer> contentValues = new HashMap<>();
        // The bitmaps are taken before the cache is cleared, so an image whose messageId is in the
        // new data is reused rather than downloaded again.
        HashMap<String, Bitmap> previousBitmaps = cacheManager.getBitmaps();

        cacheManager.clearInAppContents();

        try {
            JSONArray json = new JSONArray(data);
            int length = json.length();

            for (int i = 0; i < length; i++) {
                SMInAppContent content = new SMInAppContent(json.get(i).toString());
                contents.add(content);

                // Counts contents per category: categories news, news, promo give {news=2,
                // promo=1}.
                contentValues.put(content.category, !contentValues.containsKey(content.category) ? 1 : contentValues.get(content.category) + 1);
                if (content.contentType.equals(SMContentType.Image)) {
                    if (content.shouldDownloadImage) {
                        if (previousBitmaps.containsKey(content.messageId)) {
                            content.bitmap = previousBitmaps.get(content.messageId);
                        } else {
                            // The download runs asynchronously; when it completes, the cache is
                            // saved again with the bitmap.
                            downloadImage(content);
                        }
                    }
                }
            }

            previousBitmaps.clear();
            cacheManager.addInAppContents(contents);
            cacheManager.saveInAppContents();

            // The same category counts go out both as a broadcast extra and through the observer
            // manager's in-app contents event.
            sendBroadcast(context, "SMReceivedInAppContent", "SMDataInAppContents", contentValues);
            getSdkManager().getObserverManager().getInAppContentsEvent().postValue(contentValues);
        } catch (Exception e) {
            SMLog.e("SM_SDK", context.getString(R.string.sm_error_parsing_content), e);
        }
    }
}
