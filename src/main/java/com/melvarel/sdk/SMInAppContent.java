package com.melvarel.sdk;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An In-App content, read from the JSON the server sends: {"id", "category", "type" (0 html, 1
 * image, 2 url), "title", "body" (html, or the image address), "url", "links", "data",
 * "displayMode" (DisplayMode ordinal), "downloadImage", "creationDate", "expirationDate"}.
 */
public class SMInAppContent extends BaseMessage {

    static final long serialVersionUID = 1;

    /**
     * UntilViewed: shown until it has been seen (and for the rest of that session); UntilReplaced:
     * shown until the server replaces it.
     */
    public enum DisplayMode {
        UntilViewed,
        UntilReplaced
    }

    String category = "";

    SMContentType contentType = SMContentType.Html;

    String body = "";

    String url = "";

    SMLink[] buttons;

    DisplayMode displayMode = DisplayMode.UntilViewed;

    boolean shouldDownloadImage;

    long creationDate;

    long expirationDate;

    boolean isViewed;

    transient boolean isViewedInSession;

    transient Bitmap bitmap;

    SMInAppContent(String json) throws Exception {
        JSONObject obj = new JSONObject(json);
        this.messageId = obj.optString("id");
        this.category = obj.optString("category");
        this.contentType = SMContentType.values()[obj.optInt("type")];
        this.title = obj.optString("title");
        this.message = this.body = obj.optString("body");
        this.url = obj.optString("url");
        JSONArray links = obj.optJSONArray("links");
        if (links != null) {
            this.buttons = new SMLink[links.length()];
            for (int i = 0; i < links.length(); i++) {
                this.buttons[i] = InternalInAppMessage.parseButton(links.optJSONObject(i), new SMLink());
            }
        }
        this.data = InternalInAppMessage.parseData(obj.optJSONObject("data"));
        this.displayMode = DisplayMode.values()[obj.optInt("displayMode")];
        this.shouldDownloadImage = obj.optBoolean("downloadImage");
        this.creationDate = obj.optLong("creationDate");
        this.expirationDate = obj.optLong("expirationDate");
        this.logicalType = LogicalType.inAppContent;
    }

}
