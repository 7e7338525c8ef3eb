/*
 * Callback that receives the In-App contents once they have been retrieved.
 */
package com.melvarel.sdk;

import java.util.ArrayList;

public interface SMInAppContentReturn {

    void onRetrieve(ArrayList<SMInAppContent> contents);
}
