/*
 * Sends POST requests through one static AsyncHttpClient shared by all callers. A request carries
 * either form parameters or a raw entity with an explicit content type, and its results arrive
 * through the given response handler.
 */
package prj.chameleon.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;

/**
 * 全局唯一的 AsyncHttpClient
 */
public class AsyncHttpClientInstance {

    private static final AsyncHttpClient sClient = new AsyncHttpClient();

    public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        sClient.post(url, params, responseHandler);
    }

    public static void post(Context context, String url, HttpEntity entity, String contentType,
                            ResponseHandlerInterface responseHandler) {
        sClient.post(context, url, entity, contentType, responseHandler);
    }
}
