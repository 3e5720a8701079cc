/*
 * Asks the server whether this build must be updated: updateGame posts the game id, channel ids,
 * package name and version, and maps the JSON answer to a result code for the listener. Codes are
 * 10 for no update, 11 for update needed and 12 for a failed check.
 */
package prj.chameleon.game;

import android.app.Activity;

import com.ijunhai.sdk.common.util.ApkInfo;
import com.ijunhai.sdk.common.util.Log;
import com.ijunhai.sdk.common.util.SdkInfo;
import com.ijunhai.sdk.common.util.UrlInfo;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import prj.chameleon.util.AsyncHttpClientInstance;

/**
 * 向代理服务器查询本版本是否必须更新
 */
public class GameUpdatesUtil {

    /** 无需更新 */
    public static final int UPDATE_NO_NEED = 10;
    /** 必须更新，data 为服务器的回答 */
    private static final int UPDATE_NEED = 11;
    /** 查询失败 */
    private static final int UPDATE_CHECK_FAIL = 12;

    public interface OnUpdateGameListener {
        void onFinished(int retCode, JSONObject data);
    }

    private static GameUpdatesUtil sInstance;

    public static synchronized GameUpdatesUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GameUpdatesUtil();
        }
        return sInstance;
    }

    public void updateGame(Activity activity, String channelId, String gameChannelId, final OnUpdateGameListener listener) {
        RequestParams params = new RequestParams();
        params.put("game_id", SdkInfo.getInstance().getGameId());
        params.put("channel_id", channelId);
        params.put("game_channel_id", gameChannelId);
        params.put("package_name", ApkInfo.getApkPackageName(activity));
        params.put("version", ApkInfo.getApkVersion(activity));
        AsyncHttpClientInstance.post(UrlInfo.getGameUpdateUrl(), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("updateGame response: " + response);
                JSONObject content = response.optJSONObject("content");
                // Any ret other than 1, or no content object, counts as a failed check; e.g.
                // {"ret":0} gives 12 with the whole response as data.
                if (response.optInt("ret") != 1 || content == null) {
                    listener.onFinished(UPDATE_CHECK_FAIL, response);
                } else if (!content.optBoolean("update")) {
                    listener.onFinished(UPDATE_NO_NEED, response);
                } else {
                    listener.onFinished(UPDATE_NEED, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.w("updateGame failed: " + statusCode + " " + responseString);
                listener.onFinished(UPDATE_CHECK_FAIL, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.w("updateGame failed: " + statusCode + " " + errorResponse);
                listener.onFinished(UPDATE_CHECK_FAIL, errorResponse);
            }
        });
    }
}
