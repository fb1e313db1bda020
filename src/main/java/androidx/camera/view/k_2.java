package androidx.camera.view;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 콘텐츠 파일 복호화 (DownloadDialog 가 압축 풀기 전에 d(in, out) 호출).
 * 원래 암호는 저장소 어디에도 없으므로 가장 단순한 형태, 즉 in 을 out 으로 그대로 복사한다.
 * 스탠드인 LMS 서버(stubs/lmsserver)도 콘텐츠 zip 을 이 형태(평문)로 내려준다.
 */
public class k_2 {
    public void d(String in, String out) throws IOException {
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
        }
    }
}
