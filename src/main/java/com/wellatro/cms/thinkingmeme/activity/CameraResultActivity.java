package com.wellatro.cms.thinkingmeme.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.wellatro.cms.thinkingmeme.R;

import java.io.File;

import app.ui.handlers.BaseActivity;
import app.ui.handlers.CameraFaceClickListener;
import app.ui.handlers.CameraUndoClickListener;
import app.ui.handlers.ClickAction;
import app.ui.handlers.ResultActionClick;

/**
 * AR 촬영 결과 화면 : 촬영한 영상(video_path)을 재생하고, 저장(ar_save_path 와 갤러리) 또는 삭제한다.
 */
public class CameraResultActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1001;
    public static final int DEFAULT_VALUE = 0;

    public Context context;
    public SimpleExoPlayer player;

    // 촬영한 영상 파일
    public File getRecordedFile() {
        return new File(getIntent().getStringExtra("video_path"));
    }

    public File getPhotoFile() {
        return getRecordedFile();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_camera_result);
        PlayerView playerView = findViewById(R.id.result_player);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(getRecordedFile())));
        player.prepare();
        player.setPlayWhenReady(true);
        playerView.setOnClickListener(new CameraFaceClickListener(this, 0));
        findViewById(R.id.result_pause).setOnClickListener(new CameraFaceClickListener(this, 1));
        findViewById(R.id.result_undo).setOnClickListener(new CameraUndoClickListener(this, 0));
        findViewById(R.id.result_play).setOnClickListener(new CameraUndoClickListener(this, 1));
        findViewById(R.id.result_delete).setOnClickListener(new ResultActionClick(this, 0));
        findViewById(R.id.result_save).setOnClickListener(new ResultActionClick(this, 1));
        findViewById(R.id.result_button_layout).setOnClickListener(ClickAction.CAMERA_RESULT);
    }

    // 영상을 지운 뒤 촬영 화면으로 돌아간다
    public void onPhotoDeleted() {
        Toast.makeText(this, getString(R.string.camera_result_deleted), Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    // 저장한 뒤 AR 저장소로 돌아간다
    public void finishSave() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
