package prj.chameleon.api;

/**
 * 截屏回调
 */
public interface IScreenCaptureCallback {
}
