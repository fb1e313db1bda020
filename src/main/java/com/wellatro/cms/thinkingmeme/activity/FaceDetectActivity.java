package com.wellatro.cms.thinkingmeme.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.view.BaseImageButton;
import com.wellatro.cms.thinkingmeme.vision.camera.CameraFrameOverlay;
import com.wellatro.cms.thinkingmeme.vision.camera.CameraSourcePreview;
import com.wellatro.cms.thinkingmeme.vision.camera.FrameGraphic;
import com.wellatro.cms.thinkingmeme.vision.camera.GraphicOverlay;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.handlers.CameraFaceClickListener;
import app.ui.handlers.CameraUndoClickListener;
import app.ui.handlers.ClickAction;
import app.ui.handlers.ConsumeTouchListener;
import app.ui.handlers.FaceDetectClickListener;
import app.ui.handlers.FaceDetectDismissListener;
import app.ui.handlers.FaceDetectLayoutListener;
import app.ui.handlers.FaceDetectOverlayListener;
import app.ui.handlers.ResultActionClick;

import app.ui.handlers.BaseActivity;

import app.dialog.ConfirmDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.dravevel.sdk.metadata.ContentMetadataCtrl;

import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.Tracker;

import com.google.android.gms.vision.face.Face;
import com.wellatro.cms.thinkingmeme.vision.camera.FaceGraphic;

import com.google.android.gms.vision.MultiProcessor;

import app.common.AppLogger;

import camerasource.VideoCameraSource;

import app.core.PreferenceStore;


import androidx.core.content.ContextCompat;

import assets.StoragePaths;

import recording.VideoRecorder;

import callbacks.RecordCallback;

import tasks.ActivityRunnable;

import sticker.StickerItem;

import com.google.android.gms.common.GoogleApiAvailability;

import com.bumptech.glide.request.FutureTarget;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// modes: 0 default, 1 face, 2 sticker, 5 etc sticker, 6 frame, 7 bgm, 9 recording
public class FaceDetectActivity extends BaseActivity {

    public static final int NONE = 0;

    private static final String TAG = "FaceDetectActivity";
    // key: true- front camera,false- back
    private static final String IsFrontFacing_KEY = "IsFrontFacing";
    private static final int UI_MAX_REQUEST_DELAY = 6000;

    private static final int RC_HANDLE_CAMERA_PERM = 200;
    private static final int RC_HANDLE_GMS = 9001;

    public VideoCameraSource cameraSource = null;
    public CameraSourcePreview cameraPreview;
    public boolean frontFacing = true;
    public boolean recording = false;
    public boolean paused = false;

    public TextView toastInfo;
    public ImageButton diaryDirectionButton;
    public BaseImageButton shutterButton;
    public BaseImageButton stickerMenuButton;
    public BaseImageButton frameMenuButton;
    public BaseImageButton bgmMenuButton;
    public BaseImageButton faceArButton;
    public BaseImageButton cameraChangeButton;

    public BaseImageButton recordPauseButton;
    public BaseImageButton recordStopButton;
    public ImageButton screenTransButton;
    public ImageButton screenUpButton;
    public ImageButton screenDownButton;
    public AVLoadingIndicatorView loadingIndicator;

    public ArrayList faceStickers = new ArrayList();
    public ArrayList petStickers = new ArrayList();
    public ArrayList soundNames = new ArrayList();

    public ConstraintLayout cameraControlLayer;
    public LinearLayout cameraEffectLayer;
    public ConstraintLayout recordingControlLayer;
    public ConstraintLayout cameraDimLayer;
    public RadioGroup directionGroup;

    public View waitingController;
    public View recordingController;
    public View cameraGuide;
    public ImageView recordingIcon;
    public TextView timerText;
    public ProgressBar recordProgress;

    public PreferenceStore preferences;

    public CameraFrameOverlay cameraFrameOverlay;
    public ImageView fullContentImage;
    public int videoWidth;
    public int videoHeight;

    public NestedScrollView contentScrollView;
    public LinearLayout contentListLayout;
    public ConstraintLayout frameLayout;
    public ConstraintLayout contentLayout;
    public ImageView contentImageView;
    public String arImagePath;

    public FaceDetectActivity activityRef;
    public ConstraintLayout applyRegionLayout;
    public String currentSoundPath = "";

    public int selectedFrameIndex = -1;
    public int selectedSoundIndex = -1;
    public int selectedFaceIndex = -1;

    public int currentMenu = 1;
    public int currentMode = 0;

    public RelativeLayout frameArrow;
    public RelativeLayout bgmArrow;
    public RelativeLayout stickerArrow;
    public RelativeLayout faceArrow;
    public MediaPlayer bgmPlayer;
    public View diaryDirectionLayout;
    public Animation blinkAnimation;
    public Boolean resumeNeeded = false;
    public GraphicOverlay faceOverlay;
    public VideoRecorder recorder;

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try{
                for(int index = 0; index < contentListLayout.getChildCount() ; index++) {
                    contentListLayout.getChildAt(index).setSelected(false);
                }

                // cancel item
                if(view.getId() == 2000){
                    findViewById(2000).setSelected(true);
                    clearMode(currentMode);
                }else{
                    findViewById(2000).setSelected(false);
                    Integer imgPosition = (Integer)view.getTag();
                    view.setSelected(true);
                    switch(currentMode){
                        case 1:
                            hideBlockLayerDelayed(FaceDetectActivity.this, 500);
                            if(faceOverlay.getSelectedFaceListCount() == 8){ // selected max count
                                return;
                            }
                            selectedFaceIndex = imgPosition;

                            String path = "file:///android_asset/" + ((StickerItem)faceStickers.get(imgPosition)).path;
                            RequestBuilder requestBuilder = Glide.with(activityRef)
                                    .asBitmap().load(Uri.parse(path)).listener(new RequestListener(){
                                        @Override
                                        public final boolean onResourceReady(Object loaded, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            try{
                                                synchronized (faceOverlay.lock) {
                                                    faceOverlay.faceImages.clear();
                                                }
                                                synchronized (faceOverlay.lock) {
                                                    faceOverlay.faceImages.add(loaded);
                                                }
                                            }catch(Exception e){

                                            }
                                            return true;
                                        }

                                        @Override
                                        public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                            return false;
                                        }
                                    });
                            FutureTarget target = requestBuilder.submit();
                            break;
                        case 5:
                            hideBlockLayerDelayed(FaceDetectActivity.this, 500);
                            onItemClickImg(imgPosition);
                            break;
                        case 6:
                            hideBlockLayerDelayed(FaceDetectActivity.this, 500);
                            frameLayout.setVisibility(View.VISIBLE);
                            int frameRes = imgPosition != 1
                                    ? imgPosition != 2 ? R.drawable.frame_notebook : R.drawable.frame_tablet
                                    : R.drawable.frame_projector;
                            frameLayout.setBackground(getDrawable(frameRes));
                            selectedFrameIndex = imgPosition;
                            break;
                        case 7:
                            onItemClickSound(imgPosition);
                            break;
                    }
                }
            }catch(Exception e){

            }

        }
    };

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (toastInfo.getVisibility() == View.VISIBLE) {
                toastInfo.setVisibility(View.GONE);
            }

            switch (view.getId()) {
                case R.id.btn_back:
                    if (handleBack()) {
                        finish();
                    }
                    break;
                case R.id.btn_back_recording:
                    finish();
                    break;
                case R.id.include_diary_direction_facedetect:
                case R.id.btn_diary_direction_facedetect:
                    diaryDirectionLayout.setVisibility(diaryDirectionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    diaryDirectionButton.setSelected(diaryDirectionLayout.getVisibility() == View.VISIBLE);
                    break;
                case R.id.btn_shutter:
                    hideBlockLayerDelayed(FaceDetectActivity.this, 500);
                    diaryDirectionLayout.setVisibility(View.GONE);
                    faceArButton.setSelected(false);
                    stickerMenuButton.setSelected(false);
                    bgmMenuButton.setSelected(false);
                    frameMenuButton.setSelected(false);

                    cameraFrameOverlay.prepareRecording();

                    startRecording();
                    break;
                case R.id.btn_record_stop:
                    hideBlockLayerDelayed(FaceDetectActivity.this, 500);
                    if (recording) {
                        confirmStopRecording();
                    }
                    selectedSoundIndex = -1;
                    break;
                case R.id.btn_screen_trans_facedetect:
                    if (fullContentImage.getVisibility() == View.VISIBLE) {
                        screenUpButton.setVisibility(View.GONE);
                        screenDownButton.setVisibility(View.GONE);
                        screenTransButton.setSelected(false);
                        fullContentImage.setVisibility(View.GONE);

                    } else {
                        screenUpButton.setVisibility(View.VISIBLE);
                        screenDownButton.setVisibility(View.VISIBLE);
                        screenUpButton.setSelected(true);
                        screenTransButton.setSelected(true);
                        fullContentImage.setVisibility(View.VISIBLE);
                        fullContentImage.bringToFront();
                        recordProgress.bringToFront();
                        screenUpButton.performClick();
                    }
                    break;
                case R.id.btn_screen_up_facedetect:
                    screenUpButton.setSelected(false);
                    screenDownButton.setSelected(true);
                    showContentPreview(FaceDetectActivity.this, fullContentImage, arImagePath, true);
                    break;
                case R.id.btn_screen_down_facedetect:
                    screenUpButton.setSelected(true);
                    screenDownButton.setSelected(false);
                    showContentPreview(FaceDetectActivity.this, fullContentImage, arImagePath, false);
                    break;
                case R.id.btn_record_pause:
                    hideBlockLayerDelayed(FaceDetectActivity.this, 500);
                    toggleRecordingPause();
                    break;
                case R.id.btn_face_ar_facedetect:
                    currentMode = 1;
                    applyMode(currentMode);
                    loadCategory("sticker/people");
                    populateItems(faceStickers);
                    break;

                case R.id.btn_sticker_menu_big:
                    currentMode = 2;
                    applyMode(currentMode);
                    loadCategory("sticker/pet");
                    populateItems(petStickers);
                    break;
                case R.id.btn_camera_change:
                    if (recording && view.getId() == R.id.btn_camera_change) {
                        Toast.makeText(FaceDetectActivity.this, getString(R.string.recording_time), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    frontFacing = !frontFacing;

                    if (cameraSource != null) {
                        cameraSource.release();
                        cameraSource = null;
                    }
                    initCamera();
                    startCameraSource();

                    break;
                case R.id.btn_bgm_menu_big: //  배경음악
                    currentMode = 7;
                    applyMode(currentMode);
                    loadCategory("sound");
                    List<Drawable> bgmImgList = new ArrayList<>();
                    bgmImgList.add(getDrawable(R.drawable.btn_bgm_happy));
                    bgmImgList.add(getDrawable(R.drawable.btn_bgm_calm));
                    bgmImgList.add(getDrawable(R.drawable.btn_bgm_funny));
                    bgmImgList.add(getDrawable(R.drawable.btn_bgm_bright));
                    bgmImgList.add(getDrawable(R.drawable.btn_bgm_lonely));
                    bgmImgList.add(getDrawable(R.drawable.btn_bgm_spooky));
                    contentListLayout.removeAllViews();
                    contentScrollView.scrollTo(0, 0);
                    int width3 = contentListLayout.getWidth();
                    AppLogger.logInfoTag("widthwidth3 : " + width3, "widthwidth3 : " + width3);

                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width3, width3);
                    layoutParams3.setMargins(0, dpToPx((7)), 0, dpToPx(7));

                    addCancelButton(layoutParams3);

                    AppLogger.logDebugTag(TAG, "Content load selecect width=====>" + width3);
                    for (int i = 0; i < bgmImgList.size(); i++) {
                        Drawable source = bgmImgList.get(i);
                        ImageButton imgButton = new ImageButton(activityRef);
                        imgButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imgButton.setLayoutParams(layoutParams3);
                        imgButton.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
                        imgButton.setTag(i);
                        imgButton.setImageDrawable(source);
                        if (selectedSoundIndex == i) {
                            imgButton.setSelected(true);
                        }else {
                            imgButton.setSelected(false);
                        }
                        imgButton.setBackground(activityRef.getDrawable(R.drawable.selector_border_facedetect));
                        contentListLayout.addView(imgButton);
                        imgButton.setOnClickListener(itemClickListener);
                    }
                    break;
                case R.id.btn_frame_menu_big:
                    currentMode = 6;
                    applyMode(currentMode);
                    loadCategory("frame");
                    List<Drawable> imgList = new ArrayList<>();
                    imgList.add(activityRef.getDrawable(R.drawable.frame_notebook));
                    imgList.add(activityRef.getDrawable(R.drawable.frame_projector));
                    imgList.add(activityRef.getDrawable(R.drawable.frame_tablet));
                    contentListLayout.removeAllViews();
                    contentScrollView.scrollTo(0, 0);
                    int width2 = contentListLayout.getWidth();
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width2, width2);
                    AppLogger.logInfoTag("widthwidth2 : " + width2, "widthwidth2 : " + width2);
                    layoutParams2.setMargins(0, dpToPx(7), 0, dpToPx(7));

                    addCancelButton(layoutParams2);

                    AppLogger.logDebugTag(TAG, "Content load selecect width=====>" + width2);
                    for (int i = 0; i < imgList.size(); i++) {
                        Drawable source = imgList.get(i);
                        ImageButton imgButton = new ImageButton(activityRef);
                        imgButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imgButton.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
                        imgButton.setLayoutParams(layoutParams2);
                        imgButton.setTag(i);
                        imgButton.setBackgroundColor(ContextCompat.getColor(activityRef, R.color.transparent));
                        imgButton.setImageDrawable(source);
                        imgButton.setBackground(activityRef.getDrawable(R.drawable.selector_border_facedetect));
                        if (selectedFrameIndex == i) {
                            imgButton.setSelected(true);
                        }else {
                            imgButton.setSelected(false);
                        }
                        contentListLayout.addView(imgButton);
                        imgButton.setOnClickListener(itemClickListener);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    public boolean bgmWasPlaying = false;
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facedetect);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activityRef = this;

        preferences = PreferenceStore.getInstance(this);
        videoWidth = preferences.getInt("m_video_width", 640);
        videoHeight = preferences.getInt("m_video_height", 480);

        // 전체화면으로 만들기
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            cameraPreview = (CameraSourcePreview) findViewById(R.id.preview);
            faceOverlay = (GraphicOverlay) findViewById(R.id.faceOverlay);
            recordingIcon = (ImageView) findViewById(R.id.iv_recording);

            if (savedInstanceState != null) {
                frontFacing = savedInstanceState.getBoolean(IsFrontFacing_KEY);
            }

            try {
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                int deviceWidth = displayMetrics.widthPixels;
                AppLogger.logDebugTag(TAG, "Facedetect" + "=>w, h:" + displayMetrics.widthPixels + ", " + displayMetrics.heightPixels);

                cameraFrameOverlay = (CameraFrameOverlay) findViewById(R.id.camera_frame_overlay);
                cameraFrameOverlay.setVisibility(View.VISIBLE);

                cameraFrameOverlay.setListener(new FaceDetectOverlayListener(this));
            } catch (Exception e) {
                AppLogger.logUserInfo(e.toString());
                showToast(getString(R.string.camera_initialization_failed));
                this.finish();
            }

            timerText = (TextView) findViewById(R.id.tv_timer_full);
            timerText.setText("00:00");
            /* imageButton Listeners */
            cameraControlLayer = findViewById(R.id.cl_camera_ctrl_layer);
            cameraControlLayer.setVisibility(View.VISIBLE);
            cameraEffectLayer = findViewById(R.id.cl_camera_effect_layer);
            cameraEffectLayer.setVisibility(View.INVISIBLE);
            recordingControlLayer = findViewById(R.id.cl_recording_ctrl_layer);
            recordingControlLayer.setVisibility(View.INVISIBLE);

            fullContentImage = (ImageView) findViewById(R.id.iv_full_content);
            waitingController = findViewById(R.id.include_left_controller_waiting);
            recordingController = findViewById(R.id.include_left_controller_recording);

            cameraGuide = findViewById(R.id.camera_guide);
            cameraGuide.setOnClickListener(ClickAction.FACE_NOOP);
            ImageButton guideIcon = cameraGuide.findViewById(R.id.guide_icon);
            guideIcon.setOnClickListener(new CameraUndoClickListener(this, 2));

            BaseImageButton leftListUpBtn = waitingController.findViewById(R.id.btn_back);
            leftListUpBtn.setOnClickListener(buttonClickListener);
            BaseImageButton leftListDownBtn = recordingController.findViewById(R.id.btn_back_recording);
            leftListDownBtn.setOnClickListener(buttonClickListener);

            // 카메라 교체
            cameraChangeButton = waitingController.findViewById(R.id.btn_camera_change);
            cameraChangeButton.setClickDelayTime(2000L);
            cameraChangeButton.setOnClickListener(buttonClickListener);
            // 일기가 한 주제
            diaryDirectionButton = waitingController.findViewById(R.id.btn_diary_direction_facedetect);
            diaryDirectionButton.setOnClickListener(buttonClickListener);

            // 사용설명
            BaseImageButton btnDirectionFacedetect = waitingController.findViewById(R.id.btn_guide_direction_facedetect);
            btnDirectionFacedetect.setOnClickListener(new CameraFaceClickListener(this,2));

            BaseImageButton guideBtnBack = cameraGuide.findViewById(R.id.guide_btn_back);
            guideBtnBack.setOnClickListener(new ResultActionClick(this, 2));

            screenTransButton = recordingController.findViewById(R.id.btn_screen_trans_facedetect);
            screenUpButton = recordingController.findViewById(R.id.btn_screen_up_facedetect);
            screenDownButton = recordingController.findViewById(R.id.btn_screen_down_facedetect);
            screenTransButton.setOnClickListener(buttonClickListener);
            screenUpButton.setOnClickListener(buttonClickListener);
            screenDownButton.setOnClickListener(buttonClickListener);

            frameMenuButton = findViewById(R.id.btn_frame_menu_big);
            shutterButton = findViewById(R.id.btn_shutter);
            shutterButton.setClickDelayTime(2000L);
            stickerMenuButton = findViewById(R.id.btn_sticker_menu_big);
            bgmMenuButton = findViewById(R.id.btn_bgm_menu_big);

            frameArrow = findViewById(R.id.arrow_frame);
            bgmArrow = findViewById(R.id.arrow_bgm);
            stickerArrow = findViewById(R.id.arrow_sticker);
            faceArrow = findViewById(R.id.arrow_face);

            frameMenuButton.setOnClickListener(buttonClickListener);
            shutterButton.setOnClickListener(buttonClickListener);
            stickerMenuButton.setOnClickListener(buttonClickListener);
            bgmMenuButton.setOnClickListener(buttonClickListener);

            recordPauseButton = findViewById(R.id.btn_record_pause);
            recordPauseButton.setClickDelayTime(2000L);
            recordPauseButton.setOnClickListener(buttonClickListener);
            recordStopButton = findViewById(R.id.btn_record_stop);
            recordStopButton.setClickDelayTime(2000L);
            recordStopButton.setOnClickListener(buttonClickListener);
            shutterButton.setImageDrawable(getDrawable(R.drawable.btn_rec));

            faceArButton = findViewById(R.id.btn_face_ar_facedetect);
            faceArButton.setOnClickListener(buttonClickListener);

            contentScrollView = findViewById(R.id.sv_apply_content_list);
            contentListLayout = findViewById(R.id.cl_apply_region_2_list);

            contentLayout = findViewById(R.id.cl_content_facedetect);
            contentImageView = findViewById(R.id.iv_content_facedetect);
            frameLayout = findViewById(R.id.iv_content_frame_facedetect);

            directionGroup = findViewById(R.id.rg_content_direction_facedetect);
            directionGroup.setOnCheckedChangeListener(new FaceDetectLayoutListener(this));

            arImagePath = getIntent().getStringExtra("ar_img_path");
            setDrawableImageView(contentImageView, arImagePath);

            blockLayout = findViewById(R.id.block_layout);
            blockLayout.setOnTouchListener(new ConsumeTouchListener());

            //facedetect content direction by help word list
            diaryDirectionLayout = findViewById(R.id.include_diary_direction_facedetect);
            diaryDirectionLayout.setOnClickListener(buttonClickListener);
            TextView themeName = diaryDirectionLayout.findViewById(R.id.label_week_theme_direction);
            themeName.setText(ContentMetadataCtrl.getInstance().getThemeText().toString());
            TextView keyWordText = diaryDirectionLayout.findViewById(R.id.label_help_word_list);
            keyWordText.setText(ContentMetadataCtrl.getInstance().getKeyWordText().toString().replace("/", "\n"));

            recordProgress = findViewById(R.id.progress_record_facedetect);
            recordProgress.setProgress(0);

            final ConstraintLayout defaultMenuLayout = findViewById(R.id.cl_default_menu_facedetect);

            applyRegionLayout = findViewById(R.id.cl_apply_region_2);

        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
            showToast(getString(R.string.camera_initialization_failed));
            this.finish();
        }

        toastInfo = (TextView) findViewById(R.id.toast_info);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.camera_progress);
        cameraDimLayer = (ConstraintLayout) findViewById(R.id.camera_dim);

        toastInfo.setVisibility(View.VISIBLE);
        toastInfo.setOnClickListener(ClickAction.FACE_HIDE);
        cameraDimLayer.setOnClickListener(FaceDetectClickListener.INSTANCE);
    }

    public View blockLayout;

    // 뒤로 버튼 클릭시
    public final boolean handleBack() {
        if (cameraGuide.getVisibility() == View.VISIBLE) {
            cameraGuide.setVisibility(View.GONE);
            return false;
        }
        if (recording) { // finish record button click & handle
            confirmStopRecording();
            return false;
        } else if (currentMode == 0) {
            try {
                if (cameraSource != null) {
                    cameraSource.release();
                    cameraSource = null;
                }
            } catch (Exception e) {

            }
            return true;
        }
        currentMode = 0;
        applyMode(currentMode);
        return false;
    }


    public final Runnable hideBlockRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (blockLayout != null) {
                    blockLayout.setBackgroundColor(ContextCompat.getColor(activityRef, R.color.transparent));
                    blockLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                hideBlockLayer();
            }
        }
    };

    public final Runnable playSoundRunnable = new Runnable() {
        @Override
        public void run() {
            playSound(currentSoundPath);
            hideBlockLayerDelayed(FaceDetectActivity.this, 1000);
        }
    };

    // 레코딩 시작
    public final void startRecording() {
        synchronized (this) {
            try {
                currentMode = 9;
                applyMode(currentMode);
                if (!recording) {
                    if (bgmPlayer != null) {
                        bgmPlayer.stop();
                    }
                    AppLogger.logDebugTag(TAG, "onBtnRecordStart" + "=>w, h:" + cameraPreview.getWidth() + ", " + cameraPreview.getHeight());

                    boolean result = recorder.start(cameraSource.camera);
                    if (result) {
                        Boolean started = Boolean.TRUE;
                        setBlinkAnimation(started);
                        toastInfo.setVisibility(View.GONE);
                        if (selectedSoundIndex != -1) {
                            playSound(currentSoundPath);
                        }
                        try {
                            for (FrameGraphic graphic : cameraFrameOverlay.graphics) {
                                if (graphic != null) {
                                    graphic.recording = started;
                                }
                            }
                        } catch (Exception e) {
                        }
                        try {
                            cameraFrameOverlay.indicatorView.setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                        }

                        recording = true;
                        recorder.progressBar = recordProgress;
                        recorder.timerView = timerText;
                    } else {
                        Toast.makeText(activityRef, getString(R.string.fail_init_camera), Toast.LENGTH_SHORT).show();
                        currentMode = 0;
                        applyMode(currentMode);
                    }
                }
            } catch (Exception e) {
                AppLogger.logUserInfo(e.toString());
            }
        }
    }


    // 레코딩 종료후 처리
    public final void stopRecording() {
        try {
            currentMode = 9;
            applyMode(currentMode);
        } catch (Exception e) {
        }

        final Handler handler = new Handler();
        if (recording || paused) {
            if (paused) {
                toggleRecordingPause();
            }
            try {
                Boolean stopped = Boolean.FALSE;
                setBlinkAnimation(stopped);
                cameraDimLayer.setVisibility(View.VISIBLE);
                loadingIndicator.show();
                recording = false;
                try {
                    for (FrameGraphic graphic : cameraFrameOverlay.graphics) {
                        if (graphic != null) {
                            graphic.recording = stopped;
                        }
                    }
                } catch (Exception e) {
                }
                cameraFrameOverlay.clearSticker();
                AppLogger.logErrorTag(TAG, "button click " + recording);
                timerText.setText("00:00");
                diaryDirectionButton.setSelected(false);
                paused = false;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
                    recordPauseButton.setEnabled(false);
            } catch (Exception e) {

            }
            releaseRecorder(true);
            clearMode(1);
            clearMode(6);

            handler.postDelayed(new ActivityRunnable(this, 5), UI_MAX_REQUEST_DELAY/3);
        }

        try {
            currentMode = 0;
            applyMode(currentMode);
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    public final void toggleRecordingPause() {
        synchronized (this) {
            try {
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
                    recordPauseButton.setEnabled(false);

                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
                    if (recording) {
                        paused = !paused;
                        if (paused) {
                            setBlinkAnimation(false);
                            try {
                                recorder.pause();

                            } catch (Exception e) {

                            }
                            if (bgmPlayer!= null && bgmPlayer.isPlaying()) {
                                bgmWasPlaying = true;
                                bgmPlayer.pause();
                            }
                            recordPauseButton.setImageDrawable(getDrawable(R.drawable.btn_rec));
                        } else {
                            setBlinkAnimation(true);
                            if (bgmPlayer != null && bgmWasPlaying) {
                                bgmWasPlaying = false;
                                bgmPlayer.start();
                            }
                            recorder.resume();

                            recordPauseButton.setImageDrawable(getDrawable(R.drawable.btn_pause));
                        }
                    } else {
                        paused = false;
                    }
                }
            } catch (Exception e) {
                AppLogger.logUserInfo(e.toString());
            }
        }
    }

    public final void confirmStopRecording() {
        boolean underFiveSecond = false;
        try {
            underFiveSecond = Long.valueOf(recorder.elapsedTime) < 5000L ? true : false;
        } catch (Exception e) {
        }

        //5초 이전에 녹화 중지 하는 경우
        if (underFiveSecond) {
            //일시 정지 상태가 아니면 일시 정지
            if (!paused) {
                toggleRecordingPause();
            }
            ConfirmDialog stopConfirm = new ConfirmDialog(activityRef);
            stopConfirm.setMessage(getString(R.string.ar_record_under_5_second));
            stopConfirm.setCancelText(getString(R.string.button_cancel));
            stopConfirm.setConfirmText(getString(R.string.button_confirm));
            stopConfirm.setCancelable(false);
            stopConfirm.setOnDismissListener(new FaceDetectDismissListener(this, 1));
            if (!FaceDetectActivity.this.isFinishing()) {
                stopConfirm.show();
            }
        }
        //5초 이후 녹화 중지 하는 경우
        else {
            stopRecording();
        }
    }

    public static void hideBlockLayerDelayed(FaceDetectActivity activity, int delay){
        try{
            activity.blockLayout.setVisibility(View.VISIBLE);
            activity.handler.postDelayed(activity.hideBlockRunnable, delay);
        }catch(Exception e){
            activity.hideBlockLayer();
        }

    }

    protected void onItemClickImg(int imgPosition) {
        String path = "file:///android_asset/" + ((StickerItem)petStickers.get(imgPosition)).path;
        cameraFrameOverlay.setSticker(path);
        cameraFrameOverlay.bringToFront();
        diaryDirectionLayout.bringToFront();
    }

    protected void onItemClickSound(int i) {

        if (bgmPlayer == null || !bgmPlayer.isPlaying()) {
            hideBlockLayerDelayed(this, 500);
            currentSoundPath = "sound" + File.separator + soundNames.get(i);
            selectedSoundIndex = i;
            playSound(currentSoundPath);
        } else {
            currentSoundPath = "sound" + File.separator + soundNames.get(i);
            selectedSoundIndex = i;
            try {
                if (bgmPlayer != null && bgmPlayer.isPlaying()) {
                    bgmPlayer.setLooping(false);
                    bgmPlayer.pause();
                    bgmPlayer.stop();

                }
            } catch (Exception e) {
                playSound(currentSoundPath);
                return;
            }
            try {
                blockLayout.setVisibility(View.VISIBLE);
                blockLayout.setBackgroundColor(ContextCompat.getColor(activityRef, R.color.transparent));
                handler.postDelayed(playSoundRunnable, 500);
            } catch (Exception e) {
                try {
                    hideBlockLayer();
                } catch (Exception e2) {
                    playSound(currentSoundPath);
                }
            }
        }

    }

    public final void hideBlockLayer() {
        try {
            findViewById(R.id.block_layout).setVisibility(View.GONE);
        } catch (Exception e) {
            hideBlockLayer();
        }
    }

    public final void playSound(String path) {
        synchronized (this) {
            AssetFileDescriptor afd = null;
            try {
                afd = activityRef.getAssets().openFd(path);
                bgmWasPlaying = false;
                bgmPlayer = new MediaPlayer();

                long len = afd.getLength();
                bgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), len);
                bgmPlayer.setLooping(true);
                bgmPlayer.prepare();
                bgmPlayer.start();
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    // 녹화를 위한 리소스 릴리즈
    public final void releaseRecorder(boolean isFinish) {
        synchronized (this) {
            try {
                AppLogger.logErrorTag(TAG, "releaseMediaRecorder()..IN");
                recorder.release();

                if (isFinish && bgmPlayer != null) {
                    bgmWasPlaying = false;
                    bgmPlayer.stop();
                    selectedSoundIndex = -1;
                }
                timerText.setText("00:00");
                recordProgress.setProgress(0);
                fullContentImage.setVisibility(View.GONE);

                AppLogger.logErrorTag(TAG, "releaseMediaRecorder()..OUT");
            } catch (Exception e) {
                AppLogger.logUserInfo(e.toString());
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (loadingIndicator != null && cameraDimLayer.getVisibility() == View.VISIBLE) {
            return;
        } else if (recording) { // finish record button click & handle
            ConfirmDialog stopConfirm = new ConfirmDialog(activityRef);
            stopConfirm.setMessage(getString(R.string.ar_record_stop));
            stopConfirm.setCancelText(getString(R.string.button_cancel));
            stopConfirm.setConfirmText(getString(R.string.button_confirm));
            stopConfirm.setCancelable(false);
            stopConfirm.setOnDismissListener(new FaceDetectDismissListener(this, 0));
            if (!FaceDetectActivity.this.isFinishing()) {
                stopConfirm.show();
            }
            return;
        } else if (handleBack()) {
            finish();
        }
    }

    // Sets the decoded image file as the view's background
    private void setDrawableImageView(final ImageView iv, final String path) {
        try {
            Bitmap bm = BitmapFactory.decodeFile(path);
            if (bm != null) {
                iv.setBackground(new BitmapDrawable(getResources(), bm));
            }
        } catch (Exception e) {
            AppLogger.logErrorTag("SB", e.toString());
        }
    }

    // workbook preview
    public static void showContentPreview(FaceDetectActivity activity, final ImageView iv, final String path, final boolean upDown) {
        try {

            Bitmap bm = BitmapFactory.decodeFile(path);
            int areaWidth = bm.getWidth();
            int areaHeight = (areaWidth * 3) / 4;

            Bitmap newBm = null;
            if (upDown) {
               newBm = Bitmap.createBitmap(bm, 0, 0, areaWidth, areaHeight);
            } else {
                int remainder = bm.getHeight() - areaHeight;
                newBm = Bitmap.createBitmap(bm, 0, remainder, areaWidth, areaHeight);
            }
            iv.setImageBitmap(newBm);
        } catch (Exception e) {
            AppLogger.logErrorTag("SB", e.toString());
        }
    }

    public final void addCancelButton(LinearLayout.LayoutParams layoutParams) {
        ImageButton restoreBtn = new ImageButton(activityRef);
        restoreBtn.setLayoutParams(layoutParams);
        restoreBtn.setId(2000);
        restoreBtn.setImageDrawable(activityRef.getDrawable(R.drawable.btn_cancel));
        restoreBtn.setBackground(activityRef.getDrawable(R.drawable.selector_border_facedetect));
        restoreBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);

        restoreBtn.setOnClickListener(itemClickListener);
        switch(currentMode){
            case 1:
                if(selectedFaceIndex == -1) restoreBtn.setSelected(true);
                break;
            case 6:
                if(selectedFrameIndex == -1) restoreBtn.setSelected(true);
                break;
            case 7:
                if(selectedSoundIndex == -1) restoreBtn.setSelected(true);
                break;
        }

        contentListLayout.addView(restoreBtn);
    }

    public final void applyMode(int mode) {
        try {
            cameraFrameOverlay.indicatorView.setVisibility(View.GONE);
            cameraChangeButton.setVisibility(View.VISIBLE);
            directionGroup.setVisibility(View.VISIBLE);

            switch(mode){
                case 1:
                    selectMenu(5);
                    break;
                case 2:
                    selectMenu(4);
                    break;
                case 6:
                    selectMenu(2);
                    break;
                case 7:
                    selectMenu(3);
                    break;
                case 9:
                    directionGroup.setVisibility(View.GONE);
                    cameraControlLayer.setVisibility(View.INVISIBLE);
                    cameraChangeButton.setVisibility(View.INVISIBLE);
                    waitingController.setVisibility(View.GONE);
                    recordingController.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                        recordPauseButton.setAlpha(0.2f);
                        recordPauseButton.setEnabled(false);
                        recordPauseButton.setVisibility(View.INVISIBLE);
                    } else {
                        recordPauseButton.setAlpha(1.0f);
                        recordPauseButton.setEnabled(true);
                        recordPauseButton.setVisibility(View.VISIBLE);
                    }
                    cameraEffectLayer.setVisibility(View.INVISIBLE);
                    recordingControlLayer.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    cameraControlLayer.setVisibility(View.VISIBLE);
                    cameraEffectLayer.setVisibility(View.INVISIBLE);
                    recordingControlLayer.setVisibility(View.INVISIBLE);

                    waitingController.setVisibility(View.VISIBLE);
                    recordingController.setVisibility(View.GONE);
                    screenScrollHide();
                    break;
            }
        }catch(Exception e){

        }

    }

    private void screenScrollHide() {
        screenUpButton.setVisibility(View.GONE);
        screenDownButton.setVisibility(View.GONE);
    }


    public final int dpToPx (int dp) {
        int px = dp;
        try{
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            px = (int) (dp * displayMetrics.density + 0.5);
        }catch(Exception e){}

        return px;

    }

    public final void populateItems(ArrayList items){
        contentListLayout.removeAllViews();
        contentScrollView.scrollTo(0, 0);
        int sqrtWidth = contentListLayout.getWidth();
        AppLogger.logInfoTag("widthwidth1@ : " + sqrtWidth, "widthwidth1@ : " + sqrtWidth);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sqrtWidth, sqrtWidth);
        layoutParams.setMargins(0, dpToPx(7), 0, dpToPx(7));

        addCancelButton(layoutParams);

        AppLogger.logDebugTag(TAG, "Content load selecect width=====>" + sqrtWidth);
        for (int i = 0; i < items.size(); i++) {
            StickerItem images = (StickerItem) items.get(i);
            AppLogger.logDebugTag(TAG, images.path);
            ImageButton imgButton = new ImageButton(activityRef);
            imgButton.setBackground(activityRef.getDrawable(R.drawable.selector_border_facedetect));
            imgButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgButton.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
            imgButton.setLayoutParams(layoutParams);
            imgButton.setTag(i);
            if(currentMode == 1){
                if(selectedFaceIndex == i){
                    imgButton.setSelected(true);
                }else{
                    imgButton.setSelected(false);
                }
            }else {
                imgButton.setSelected(false);
            }
            Bitmap bitmap = null;
            try {
                InputStream inputStream = getAssets().open(images.path);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (OutOfMemoryError | Exception e) {}
            try {
                imgButton.setImageBitmap(bitmap);
            } catch (OutOfMemoryError | Exception e) {}

            contentListLayout.addView(imgButton);
            imgButton.setOnClickListener(itemClickListener);

        }
    }

    // menus: 1 none, 2 frame, 3 bgm, 4 sticker, 5 face
    public final void selectMenu(int item) {
        if (toastInfo.getVisibility() == View.VISIBLE)
            toastInfo.setVisibility(View.GONE);

        frameMenuButton.setSelected(false);
        stickerMenuButton.setSelected(false);
        faceArButton.setSelected(false);
        bgmMenuButton.setSelected(false);

        if (currentMenu == item) {
            cameraEffectLayer.setVisibility(View.INVISIBLE);
            currentMenu = 1;
            return;
        }
        currentMenu = item;
        cameraEffectLayer.setVisibility(View.VISIBLE);

        applyRegionLayout.setBackground(activityRef.getDrawable(R.drawable.bg_cloud_bgm));
        bgmArrow.setVisibility(View.INVISIBLE);
        stickerArrow.setVisibility(View.INVISIBLE);
        frameArrow.setVisibility(View.INVISIBLE);
        faceArrow.setVisibility(View.INVISIBLE);
        switch (currentMenu) {
            case 2:
                frameArrow.setVisibility(View.VISIBLE);
                break;
            case 3:
                bgmArrow.setVisibility(View.VISIBLE);
                break;
            case 4:
                stickerArrow.setVisibility(View.VISIBLE);
                break;
            case 5:
                faceArrow.setVisibility(View.VISIBLE);
                break;
        }

        switch (currentMenu) {
            case 5:
                faceArButton.setSelected(true);
                break;
            case 3:
                bgmMenuButton.setSelected(true);
                break;
            case 2:
                frameMenuButton.setSelected(true);
                break;
            case 4:
                stickerMenuButton.setSelected(true);
                if(currentMode != 5) {
                    currentMode = 5;
                    applyMode(currentMode);
                    loadCategory("sticker/etc");
                    populateItems(petStickers);
                }
                break;
            case 1:
                applyRegionLayout.setBackground(null);
                cameraEffectLayer.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public final void clearMode(int mode){
        switch(mode){
            case 1:
                selectedFaceIndex = -1;
                synchronized (faceOverlay.lock) {
                    faceOverlay.faceImages.clear();
                }
                break;
            case 5:
                cameraFrameOverlay.clearSticker();
                break;
            case 6:
                selectedFrameIndex = -1;
                frameLayout.setBackground(getDrawable(R.color.transparent));
                break;
            case 7:
                selectedSoundIndex = -1;
                currentSoundPath = null;
                synchronized (this) {
                    if(bgmPlayer != null){
                        bgmPlayer.stop();
                    }

                }
                bgmWasPlaying = false;
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void showPermissionDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FaceDetectActivity.this);
        builder.setMessage(message);
        builder.setCancelable(false);
        String yes = getString(R.string.button_yes);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO}, RC_HANDLE_CAMERA_PERM);
            }
        };
        builder.setPositiveButton(yes, yesListener);
        String no = getString(R.string.button_no);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        builder.setNegativeButton(no, noListener);
        builder.create().show();
    }

    public final void setBlinkAnimation(Boolean startStatus) {
        try {
            if (blinkAnimation == null) {
                blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink_animation);
                blinkAnimation.setDuration(500);
            }
            if (startStatus) {
                recordingIcon.startAnimation(blinkAnimation);
            } else {
                recordingIcon.clearAnimation();
            }
        } catch (Exception e) {

        }
    }

    // 카메라 권한인증 정리
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == RC_HANDLE_CAMERA_PERM && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                initCamera();
            } else {
                showPermissionDialog(getString(R.string.intro_permission_body_msg));
            }
        }catch(Exception e){

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void showToast(final String msg){
        try{
            Toast.makeText(activityRef, msg, Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            AppLogger.logInfo(e.toString());
        }
    }

    // 카메라 초기화
    public final void initCamera() {
        synchronized (this) {
            try {
                Context context = getApplicationContext();
                FaceDetector detector = createFaceDetector(context);
                int facing = frontFacing ? 1 : 0;
                if (videoWidth <= 0 || videoHeight <= 0) {
                    videoWidth = 1024;
                    videoHeight = 768;
                }

                VideoCameraSource.Builder builder = new VideoCameraSource.Builder(context, detector, cameraPreview);
                builder.setFacing(facing);
                builder.setPreviewSize(videoWidth, videoHeight);
                builder.enableAutoFocus();
                builder.cameraSource.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                cameraSource = builder.build();

                if (recorder != null) {
                    releaseRecorder(false);
                }
                recorder = new VideoRecorder(activityRef, cameraSource);
                recorder.callback = new RecordCallback() {};
            } catch (Exception e) {
                AppLogger.logUserInfo(e.toString());
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        int rc = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) ?
                PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        if (rc != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE},
                        RC_HANDLE_CAMERA_PERM);
            }
        } else if (!paused) {
            initCamera();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (resumeNeeded) {
                toastInfo.setVisibility(View.GONE);
                cameraDimLayer.setVisibility(View.GONE);
                resumeNeeded = false;
            }
            startCameraSource();
        } catch (Exception e) {

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        synchronized (this) {
            try {
                VideoCameraSource previewSource = cameraPreview.cameraSource;
                if (previewSource != null)
                    previewSource.stop();

                if (recording) {
                    paused = true;
                    try {
                        recorder.pause();
                    } catch (Exception e) {
                    }
                    if (paused) {
                        setBlinkAnimation(false);
                        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
                            bgmWasPlaying = true;
                            bgmPlayer.pause();
                        }
                        recordPauseButton.setImageDrawable(getDrawable(R.drawable.btn_rec));
                    }
                }
            } catch (Exception e) {
                hideBlockLayer();
            }
        }
    }

    @Override
    public final void onDestroy() {
        synchronized (this) {
            try {
                if (recording) {
                    recording = false;
                    releaseRecorder(true);
                }
                if (cameraSource != null) {
                    cameraSource.release();
                    cameraSource = null;
                }
                if(bgmPlayer != null){
                    bgmPlayer.stop();
                }
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            final String mimeType = data.getStringExtra("com.wellatro.cms.thinkingmeme.EXTRA_GALLERY_ATTACHED_MIME_TYPE");
            AppLogger.logDebugTag(TAG, "onActivityResult data:" + data.getData());
            AppLogger.logDebugTag(TAG, "onActivityResult MimeType:" + mimeType);
            if (data.getData() == null || mimeType == null || mimeType.isEmpty()) {
                AppLogger.logDebugTag(TAG, "onActivityResult() return param invalied!!");
            }
        }
    }

    /**
     * Creates the face detector; the minimum face size depends on the camera facing.
     */
    public final FaceDetector createFaceDetector(final Context context) {
        float proportion = frontFacing ? 0.35f : 0.15f;
        if (proportion < 0.0f || proportion > 1.0f) {
            throw new IllegalArgumentException("Invalid proportional face size: " + proportion);
        }
        FaceDetector.Builder options = new FaceDetector.Builder(context);
        options.setMode(0);
        options.setLandmarkType(1);
        options.setClassificationType(1);
        options.setProminentFaceOnly(frontFacing);
        options.setTrackingEnabled(true);
        options.setMinFaceSize(proportion);

        FaceDetector lowLevelDetector = options.build();

        MultiProcessor.Factory<Face> processorFactory = new MultiProcessor.Factory<Face>() {
            @Override
            public Tracker<Face> create(Face face) {
                return new FaceGraphic.FaceTracker(faceOverlay);
            }
        };
        MultiProcessor<Face> processor = new MultiProcessor.Builder<>(processorFactory).build();

        // replace the previous processor, releasing it
        lowLevelDetector.setProcessor(processor);
        if (!lowLevelDetector.isOperational()) {
            Log.w(TAG, AppLogger.formatMessage("Face detector dependencies are not yet available."));

            // Check for low storage.
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            registerReceiver(null, lowStorageFilter);
        }

        return lowLevelDetector;
    }


    public final void startCameraSource() {
        synchronized (this) {
            try {
                // check that the device has play services available.
                GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                int code = availability.isGooglePlayServicesAvailable(getApplicationContext());
                if (code != 0) {
                    availability.getErrorDialog(this, code, RC_HANDLE_GMS, null).show();
                }
                if (cameraSource != null) {
                    try {
                        if (cameraPreview != null) {
                            cameraPreview.start(cameraSource, faceOverlay, cameraFrameOverlay, contentLayout, fullContentImage);
                        }
                    } catch (IOException e) {
                        Log.e(TAG, AppLogger.formatMessage("Unable to start camera source."), e);
                        if (cameraSource != null) {
                            cameraSource.release();
                            cameraSource = null;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public final void loadCategory(String category){
        try{
            switch (category) {
                case "frame":
                    // DO nothing
                    break;
                case "sticker/people":
                    if (faceStickers.size() == 0) {
                        faceStickers = StoragePaths.loadItems(activityRef,"sticker/people");
                    }
                    break;
                case "sticker/etc":
                    if (petStickers.size() == 0) {
                        petStickers = StoragePaths.loadItems(activityRef,"sticker/etc");
                    }
                    break;
                case "sound":
                    // list bgm files
                    if (soundNames.size() == 0) {
                        AssetManager assetManager = getAssets();
                        String[] sounds = new String[0];
                        try {
                            sounds = assetManager.list("sound");
                            soundNames = new ArrayList<>(Arrays.asList(sounds));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }
        }catch(Exception e){

        }
    }
}// end class FaceDetectActivity
