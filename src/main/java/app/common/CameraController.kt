/*
 * Runs a Camera2 preview on a TextureView and switches it to video recording through a
 * MediaRecorder. Control starts in previewListener: once the view's texture exists, openCamera
 * picks sizes and opens the device, and stateCallback.onOpened stores the device and starts the
 * preview session. startRecording replaces that session with one that feeds both the preview and
 * the recorder, and stopRecording stops the recorder and goes back to a preview-only session. The
 * device, the current session and the request builder are shared fields, so startPreview and
 * startRecording both need openCamera to have finished first.
 */
package app.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.util.Size
import android.view.Surface
import android.view.TextureView

import androidx.core.content.ContextCompat

class CameraController(
    private val context: Context,
    private val textureView: TextureView
) {
    lateinit var mCameraDevice: CameraDevice
    lateinit var cameraCaptureSessions: CameraCaptureSession
    private lateinit var captureRequestBuilder: CaptureRequest.Builder

    var previewSize: Size? = null
    private var videoSize: Size? = null

    var mediaRecorder: MediaRecorder? = null

    lateinit var texture: SurfaceTexture
    lateinit var surface: Surface
    // selects the camera; converted to its id string before use
    var cameraId = 1

    /**
     * Opening the device leads straight into startPreview. On a disconnect or an error, only the
     * camera passed in is closed.
     */
    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            mCameraDevice = camera
            startPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
        }
    }

    fun openCamera() {
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // cameraId is an Int, but CameraManager identifies cameras by string, so for example 1
            // becomes "1".
            val characteristics = cameraManager.getCameraCharacteristics(cameraId.toString())

            characteristics[CameraCharacteristics.SENSOR_ORIENTATION]
            val map = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]

            // Takes the first size each list offers. previewSize must be set here before
            // startPreview, which dereferences it with !!.
            previewSize = map!!.getOutputSizes(SurfaceTexture::class.java)[0]
            videoSize = map.getOutputSizes(android.media.MediaRecorder::class.java)[0]

            mediaRecorder = MediaRecorder()

            // Without CAMERA permission the method returns quietly: no device opens, so no preview
            // starts, though the recorder object has already been created.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return
            } else {
                // A null handler delivers stateCallback on the calling thread's looper.
                cameraManager.openCamera(cameraId.toString(), stateCallback, null)
            }
        } catch (e: CameraAccessException) {}
    }

    fun startPreview() {
        try {
            // Needs the TextureView's texture to exist already, which previewListener guarantees
            // by calling openCamera only from onSurfaceTextureAvailable.
            texture = textureView.surfaceTexture!!
            texture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)

            surface = Surface(texture)
            // A fresh builder replaces the previous one, and onConfigured below reads this field.
            captureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            captureRequestBuilder.addTarget(surface)

            // Creating a session on the device closes any session it had before, so this also ends
            // a recording session's stream.
            mCameraDevice.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    cameraCaptureSessions = session
                    // CONTROL_MODE is set before build(), so the repeating request carries auto
                    // control.
                    captureRequestBuilder.set(
                        CaptureRequest.CONTROL_MODE,
                        CameraMetadata.CONTROL_MODE_AUTO
                    )
                    try {
                        // The repeating request keeps frames flowing to the preview until another
                        // session or request replaces it.
                        cameraCaptureSessions.setRepeatingRequest(captureRequestBuilder.build(), null, null)
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {}
            }, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    fun startRecording() {
        try {
            texture = textureView.surfaceTexture!!
            texture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)

            // Uses the record template, and the builder is rebuilt so both surfaces can become
            // targets.
            captureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            captureRequestBuilder.apply {
                    // Each surface goes into the session's output list and also becomes a request
                    // target; a target that is not a session output cannot be used.
                    val surfaces = ArrayList<Surface>().apply {
                        val previewSurface = Surface(texture)
                        add(previewSurface)
                        addTarget(previewSurface)

                        // MediaRecorder only exposes a surface after it has been configured and
                        // prepared, so recording needs that setup done beforehand.
                        val recorderSurface = mediaRecorder?.surface!!
                        add(recorderSurface)
                        addTarget(recorderSurface)
                    }

                    // Start a capture session
                    // Once the session starts, call MediaRecorder to begin recording.
                    mCameraDevice.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(session: CameraCaptureSession) {
                            cameraCaptureSessions = session
                            captureRequestBuilder.set(
                                CaptureRequest.CONTROL_MODE,
                                CameraMetadata.CONTROL_MODE_AUTO
                            )
                            cameraCaptureSessions.setRepeatingRequest(captureRequestBuilder.build(), null, null)

                            // The recorder starts only once the session is running, so it begins
                            // with frames already arriving.
                            mediaRecorder?.start()
                        }

                        override fun onConfigureFailed(session: CameraCaptureSession) {}
                    }, null)
                }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Stops and resets the recorder first, then restores a preview-only session, and only then
     * runs doOtherAction.
     */
    fun stopRecording(doOtherAction: () -> Unit) {
        try {
            // Stop recording and reset MediaRecorder.
            mediaRecorder?.apply {
                stop()
                reset()
            }

            startPreview()

            doOtherAction()
        } catch (e: IllegalAccessException) {}
    }

    // 프리뷰 화면(TextureView)이 준비되면 카메라를 연다 (CameraActivity.onResume 에서 단다)
    val previewListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera()
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
        // Returning true lets the view release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    // 호출부가 쓰는 이름
    val previewView: TextureView get() = textureView
    /**
     * Maps one-to-one onto cameraId: setting 2 stores cameraId 1, and openCamera then asks for
     * camera "1".
     */
    var cameraFacing: Int // 1: 후면(cameraId 0), 2: 전면(cameraId 1)
        get() = cameraId + 1
        set(value) { cameraId = value - 1 }
    /**
     * Re-runs the whole open sequence (sizes, recorder, device), not just the preview session.
     */
    fun restartPreview() = openCamera()
    fun stop(doOtherAction: () -> Unit) = stopRecording(doOtherAction)
    /**
     * Same behaviour as stop, under another name.
     */
    fun execute(doOtherAction: () -> Unit) = stopRecording(doOtherAction)
}
