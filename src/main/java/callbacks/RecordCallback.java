package callbacks;

/**
 * 녹화기(VideoRecorder)에 다는 콜백. 얼굴 인식 화면은 아무것도 재정의하지 않는다.
 */
public interface RecordCallback {
}
