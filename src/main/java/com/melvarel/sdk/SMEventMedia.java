package com.melvarel.sdk;

/**
 * A media (photo) sent in answer to a button: the upload goes first, its reply becomes "Medias".
 */
class SMEventMedia extends SMEventButtonClick {

    byte[] uploadData;

    String mediaText;

    String medias;

    boolean uploaded;

    SMEventMedia(String buttonId, String messageId, BaseMessage.LogicalType origin, byte[] uploadData, String mediaText) {
        super(SMEventActionEnum.MediaEvent, buttonId, "", messageId, origin, null, null);
        this.uploadData = uploadData;
        this.mediaText = mediaText;
    }
}
