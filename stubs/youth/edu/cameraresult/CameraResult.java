// Stand-in for the camera-result library's CameraResult (youth.edu.cameraresult, not served here): what a camera
// result offers, built by CameraActivityHandler through Builder: the activity, the camera mode, the data shown and
// the context actions by class (a null action leaves that action out).
package youth.edu.cameraresult;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class CameraResult {
    public final Activity activity;
    public final Enum<?> cameraMode;
    public final Object data;
    public final Map<Class<?>, Object> contextActions;

    private CameraResult(Builder builder) {
        activity = builder.activity;
        cameraMode = builder.cameraMode;
        data = builder.data;
        contextActions = builder.contextActions;
    }

    public static class Builder {
        private Activity activity;
        private Enum<?> cameraMode;
        private Object data;
        private final Map<Class<?>, Object> contextActions = new LinkedHashMap<>();

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCameraMode(Enum<?> cameraMode) {
            this.cameraMode = cameraMode;
            return this;
        }

        public <T> Builder setContextAction(Class<T> type, T action) {
            if (action == null) contextActions.remove(type);
            else contextActions.put(type, action);
            return this;
        }

        public Builder setData(Object data) {
            this.data = data;
            return this;
        }

        public CameraResult build() {
            return new CameraResult(this);
        }
    }
}
