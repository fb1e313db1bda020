package app.upload;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// 업로드할 파일의 InputStream 을 감싸 읽은 바이트 수 / 전체 바이트 수를 Listener 에 알린다
public class UploadProgress extends FilterInputStream {
    public interface Listener {
        void onProgress(long bytesTransferred, long totalBytes);
    }

    private final Listener listener;
    private final long totalBytes;
    private long transferred = 0;

    public UploadProgress(InputStream in, Listener listener) throws IOException {
        super(in);
        this.listener = listener;
        this.totalBytes = in.available();
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) progress(1);
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        if (n > 0) progress(n);
        return n;
    }

    private void progress(int n) {
        transferred += n;
        listener.onProgress(transferred, totalBytes);
    }
}
