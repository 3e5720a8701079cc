/*
 * Builds a JSONObject for a login result, mapping the given values to fixed keys such as uid,
 * user_name and guest.
 */
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组装渠道回调给游戏的 JSON
 */
public class JsonMaker {

    public static JSONObject makeLoginResponse(String uid, String name, String sessionId, String channel,
                                               boolean isGuest, String others) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("user_name", name);
            json.put("session_id", sessionId);
            json.put("channel", channel);
            json.put("guest", isGuest);
            json.put("others", others);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
