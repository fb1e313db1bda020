package com.wellatro.cms.thinkingmeme.vision.camera;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.wellatro.cms.thinkingmeme.R;

import java.util.Random;

import overlay.EditorActionHandler;
import overlay.GlobalLayoutHandler;
import overlay.StickerGestureHandler;

/**
 * 카메라 전용 프레임 레이아웃.
 * 스티커 추가/삭제 및 텍스트 인풋박스 입력 이벤트 처리
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CameraFrameOverlay extends FrameLayout implements Sticker.StickerListener {

    // Held for Toast and Glide calls made after construction.
    public Context context;

    public static final int STATE_NONE = 0;

    public OverlayListener stickerListener;
    public RelativeLayout overlayLayout;
    public ImageView colorFilterView;
    public TextView hiddenHintView;
    public EditText inputText;
    public int stickerOffset = 0;

    public Sticker selectedSticker;
    public Sticker[] stickers;
    // The stickers array is sized from this value in the constructor, and addSticker scans up to
    // maxStickers, so the two must stay equal.
    public int maxStickers = 5;
    public StickerGestureHandler gestureHandler = null;
    public FrameGraphic[] graphics;
    public View indicatorView;

    
    public CameraFrameOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, then added with addView below. The findViewById calls only
        // find the layout's views once that addView has run.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.camera_overlay_view, this, false);
        stickers = new Sticker[maxStickers];
        // graphics and stickers are the same array, so a slot change shows through both fields.
        graphics = stickers;
        addView(view);
        this.context = context;

        // Color filter for background image change
        colorFilterView = findViewById(R.id.iv_color_filter);

        // Sticker layout on overlay view
        overlayLayout = findViewById(R.id.laybg);
        // A touch on the empty overlay area hides every sticker's controls.
        overlayLayout.setOnTouchListener(new CameraTouchListener(this));

        // Hidden sticker text and text input
        hiddenHintView = findViewById(R.id.tv_sticker_hidden);
        indicatorView = hiddenHintView;
        inputText = findViewById(R.id.tv_sticker_input);
        inputText.setOnEditorActionListener(new EditorActionHandler(this));
        inputText.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this));

        gestureHandler = new StickerGestureHandler(this);
    }

    /**
     * 화면상의 스틱커를 추가한다
     * @param imageUrl String image uri
     */
    public final void addSticker(String imageUrl) {

        // Hides the controls of existing stickers so only the new sticker can be active.
        hideStickerControls();

        int stickerIndex = 0;

        try {

            // find a free index in the stickers array
            for (;stickerIndex < maxStickers && stickers[stickerIndex] != null; ++stickerIndex);
        
            // if there is no free space, show the reason
            // and return
            if (stickerIndex == maxStickers) {
                // The toast string is formatted with maxStickers as its argument.
                Toast.makeText(context, String.format(context.getString(R.string.ar_sticker_toast), maxStickers), Toast.LENGTH_SHORT).show();
                return;
            }

            // construct a sticker
            Sticker sticker = new Sticker(context, overlayLayout, this, stickerIndex);
            // The slot index is also passed to the Sticker, which ties it to this array position.
            stickers[stickerIndex] = sticker;

            // generate a random offset for the sticker
            Random random = new Random();
            // Each sticker shifts 10 to 45 px further than the last (5 × 2..9), so stacked
            // stickers don't overlap exactly. Example: stickerOffset 25 and nextInt 3 give 25 + 25
            // = 50.
            int offset = stickerOffset + 5 * (random.nextInt(8) + 2);
            stickerOffset = offset;
            // Once the running offset reaches 200 it starts again from 0. The sticker being placed
            // still uses the full value.
            if (offset >= 200) stickerOffset = 0;

            // put the sticker on the screen
            // 창의 X 좌표의 중앙(=x축의 중앙)
            // 창의 Y 좌표의 중앙(=y축의 중앙)
            int x = (overlayLayout.getWidth() / 2);
            int y = (overlayLayout.getHeight() / 2);
            // 스티커의 사이즈 절반
            int xOffset = sticker.getWidth() / 2;
            int yOffset = sticker.getHeight() / 2;
            // 글라이드로 이미지 불러옴
            Glide.with(sticker.context).asBitmap().load(Uri.parse(imageUrl)).into(sticker.imageView);
            // 스티커의 위치
            // 중앙 위치에 랜덤값을 부여함
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
            // Example: a 1080-wide overlay, a 200-wide sticker and offset 25 give (540 − 100) / 2
            // + 25 − 30 = 215 px left margin.
            layoutParams.setMargins(
                    (x - xOffset) / 2 + offset - 30,
                    (y - yOffset) / 2 + offset - 30,
                    0, 0);
            sticker.setLayoutParams(layoutParams);
            sticker.setOnTouchListener(gestureHandler);
            sticker.controlsView.setOnTouchListener(gestureHandler);
            overlayLayout.addView(sticker);
        
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to reach
            // the toast.
            Toast.makeText(context, "메모리 부족으로 작업에 실패하였습니다.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "작업에 실패하였습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 생성했던 모든 스티커를 삭제함
     */
    public final void removeAllStickers() {
        try {
            RelativeLayout recover = findViewById(R.id.laybg);
            for (Sticker sticker : stickers) {
                // Only detaches views. The slots in stickers stay filled; clearSticker also
                // empties them.
                if (sticker != null) recover.removeView(sticker);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 모든 스티커의 UI 엘리먼트를 감춘다
     */
    public final void hideStickerControls() {
        // selectedSticker is handled on its own because it may no longer hold a slot in stickers.
        if (selectedSticker != null) {
            selectedSticker.borderView.setVisibility(INVISIBLE);
            selectedSticker.deleteButton.setVisibility(INVISIBLE);
            selectedSticker.controlsView.setVisibility(INVISIBLE);
        }
        for (Sticker sticker: stickers) {
            if (sticker != null) {
                sticker.borderView.setVisibility(INVISIBLE);
                sticker.deleteButton.setVisibility(INVISIBLE);
                sticker.controlsView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     *
     * @param mat float[] color matrix
     */
    public void setColorFilter(float[] mat) {
        // ColorMatrix takes a 4×5 matrix, so mat needs 20 values.
        ColorMatrix matrix = new ColorMatrix(mat);
        colorFilterView.setColorFilter(new ColorMatrixColorFilter(matrix));
        colorFilterView.setVisibility(VISIBLE);
    }

    /**
     * 스틱커 텍스트의 폰트를 적용처리함
     * @param typeFace Typeface
     */
    public void setFontTypeFace(Typeface typeFace) {
        inputText.setTypeface(typeFace);
        hiddenHintView.setTypeface(typeFace);
    }

    /**
     * 스틱커 텍스트 등의 색상을 적용처리함
     * @param color int color code
     */
    public void setTextColor(int color) {
        inputText.setTextColor(color);
        hiddenHintView.setTextColor(color);
    }

    public final void setSticker(String imageUrl) {
        addSticker(imageUrl);
    }

    /**
     * 모든 스티커를 지우고 자리를 비운다
     */
    public final void clearSticker() {
        removeAllStickers();
        // Frees every slot so addSticker can fill all maxStickers again.
        java.util.Arrays.fill(stickers, null);
    }

    /**
     * 녹화 전에 스티커 편집 UI 를 감춘다
     */
    public final void prepareRecording() {
        hideStickerControls();
    }

    @Override
    public void onStickerRemoved(int index) {
        // Frees the slot so a later addSticker can reuse it.
        stickers[index] = null;
    }

    public void setListener(OverlayListener listener) {
        stickerListener = listener;
    }

    /**
     * 카메라 오버레이에서 발생한 터치 이벤트를 전달받는 리스너
     */
    public interface OverlayListener {
    }
}
