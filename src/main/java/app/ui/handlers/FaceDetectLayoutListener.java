/*
 * Repositions the face detection preview when a side radio button is picked, by replacing the
 * frame layout's ConstraintLayout parameters with a fresh set.
 */
package app.ui.handlers;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

import java.util.Objects;

public final class FaceDetectLayoutListener implements RadioGroup.OnCheckedChangeListener {
    public final FaceDetectActivity activity;

    public FaceDetectLayoutListener(FaceDetectActivity faceDetectActivity) {
        this.activity = faceDetectActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        FaceDetectActivity faceActivity = this.activity;
        int flag = FaceDetectActivity.NONE;
        Objects.requireNonNull(faceActivity);
        int width = faceActivity.frameLayout.getWidth();
        // The new parameters keep only the frame's current width and height, so margins or
        // constraints set earlier are dropped. The top and bottom constraints to the content area
        // are always set, which keeps the frame vertically centred.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, faceActivity.frameLayout.getHeight());
        layoutParams.topToTop = R.id.cl_content_facedetect;
        layoutParams.bottomToBottom = R.id.cl_content_facedetect;
        // anchor the preview to the left or right side of the content area
        switch (checkedId) {
            case R.id.rb_left_facedetect:
                layoutParams.startToStart = R.id.cl_content_facedetect;
                break;
            case R.id.rb_right_facedetect:
                layoutParams.endToEnd = R.id.cl_content_facedetect;
                break;
            // Any other checked id leaves the frame with no horizontal constraint.
            default:
                break;
        }
        faceActivity.frameLayout.setLayoutParams(layoutParams);
    }
}
