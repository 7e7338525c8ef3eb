/*
 * Callback that receives the In-App messages once they have been retrieved.
 */
package com.melvarel.sdk;

import java.util.ArrayList;

public interface SMInAppMessageReturn {

    void onRetrieve(ArrayList<SMInAppMessage> messages);
}
