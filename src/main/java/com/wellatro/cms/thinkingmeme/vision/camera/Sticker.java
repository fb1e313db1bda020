package com.wellatro.cms.thinkingmeme.vision.camera;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatro.cms.thinkingmeme.R;

/**
 * 카메라 오버레이의 이미지 스티커: 이미지, 선택 테두리, 삭제 버튼, 크기 조절 핸들.
 */
public class Sticker extends FrameGraphic {
    public final Context context;
    public final RelativeLayout overlayLayout;
    public final StickerListener listener;
    public final int index;
    public final ImageView imageView;
    public final View borderView;
    public final ImageButton deleteButton;
    public final View controlsView;

    public Sticker(Context context, RelativeLayout overlayLayout, StickerListener listener, int index) {
        super(context);
        this.context = context;
        this.overlayLayout = overlayLayout;
        this.listener = listener;
        this.index = index;
        int size = (int) (150 * context.getResources().getDisplayMetrics().density);
        int handle = size / 5;
        setLayoutParams(new RelativeLayout.LayoutParams(size, size));

        borderView = new View(context);
        borderView.setBackgroundResource(R.drawable.selector_border_facedetect);
        borderView.setSelected(true);
        addView(borderView, new FrameLayout.LayoutParams(-1, -1));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        deleteButton = new ImageButton(context);
        deleteButton.setImageResource(R.drawable.btn_cancel);
        deleteButton.setBackground(null);
        deleteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 스티커 삭제
                Sticker.this.overlayLayout.removeView(Sticker.this);
                Sticker.this.listener.onStickerRemoved(Sticker.this.index);
            }
        });
        addView(deleteButton, new FrameLayout.LayoutParams(handle, handle, Gravity.TOP | Gravity.END));
        controlsView = new View(context);
        controlsView.setBackgroundResource(R.drawable.selector_border_facedetect);
        addView(controlsView, new FrameLayout.LayoutParams(handle, handle, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * 스티커가 지워질 때 오버레이에 알린다
     */
    public interface StickerListener {
        void onStickerRemoved(int index);
    }
}
