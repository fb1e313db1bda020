package app.popup;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 화면 터치 처리 : 터치를 onTouchEvent 에 넘기고, 좌우로 밀면 onCancel(왼쪽)/onConfirm(오른쪽), 탭하면 playArVideo 를 listener 에 알린다.
 */
public class BaseDialog implements View.OnTouchListener {

    public interface Callback {
        void onShown();
        void onCancel();
        void onConfirm();
        void onHidden();
        void playArVideo();
    }

    private Callback listener;
    private View.OnTouchListener onTouchEvent;
    private final GestureDetector detector;

    public BaseDialog(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return listener != null;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) listener.playArVideo();
                return listener != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener == null || e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) return false;
                if (e2.getX() < e1.getX()) listener.onCancel(); else listener.onConfirm();
                return true;
            }
        });
    }

    public Callback getListener() { return listener; }

    public void setListener(Callback listener) { this.listener = listener; }

    public View.OnTouchListener getOnTouchEvent() { return onTouchEvent; }

    public void setOnTouchEvent(View.OnTouchListener onTouchEvent) { this.onTouchEvent = onTouchEvent; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = onTouchEvent != null && onTouchEvent.onTouch(v, event);
        return detector.onTouchEvent(event) || handled;
    }
}
