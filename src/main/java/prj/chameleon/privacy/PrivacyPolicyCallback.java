package prj.chameleon.privacy;

/**
 * 隐私协议结果：0 同意，其他 拒绝
 */
public interface PrivacyPolicyCallback {
    void onFinished(int retCode);
}
