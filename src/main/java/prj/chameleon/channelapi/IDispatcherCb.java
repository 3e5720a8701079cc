/*
 * Result callback carrying an integer code and JSON data; it also extends Serializable.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 渠道操作结果回调
 */
public interface IDispatcherCb extends Serializable {
    void onFinished(int retCode, JSONObject data);
}
