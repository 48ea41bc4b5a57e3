/*
 * Handles the JSON reply to the menu config request. On success it copies the app and store
 * checksums and URLs into the initializer's menu config and then starts menu processing; failures
 * are passed only to the base handler.
 */
package com.soltarix.android.globalmenu;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONObject;

final class MenuDownloadHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    private MenuInitializer owner;

    MenuDownloadHandler(MenuInitializer initializer) {
        super();
        owner = initializer;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String data, Throwable error) {
        super.onFailure(statusCode, headers, data, error);
    }

    @Override
    public final void onSuccess(JSONObject data) {
        Log.d("DOWNLOADMANAGER", data.toString());
        owner.menuInfo.appMd5 = data.optString("appmd5");
        owner.menuInfo.appUrl = data.optString("appurl");
        owner.menuInfo.storeMd5 = data.optString("storemd5");
        owner.menuInfo.storeUrl = data.optString("storeurl");
        // processMenu runs only after all four fields are set, and before the base onSuccess.
        owner.processMenu();
        super.onSuccess(data);
    }
}
