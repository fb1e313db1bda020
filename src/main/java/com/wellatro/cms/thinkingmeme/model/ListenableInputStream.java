package com.wellatro.cms.thinkingmeme.model;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// 읽은 바이트 수를 notifyBytes 마다 ReadListener 에 알려 주는 InputStream (Azure 업로드 진행률)
public class ListenableInputStream extends FilterInputStream {
	public interface ReadListener {
		void onRead(long byteLength);
	}

	private final ReadListener listener;
	private final int notifyBytes;
	private long readBytes = 0;
	private long notifiedBytes = 0;

	public ListenableInputStream(InputStream in, ReadListener listener, int notifyBytes) {
		super(in);
		this.listener = listener;
		this.notifyBytes = notifyBytes;
	}

	@Override
	public int read() throws IOException {
		int b = super.read();
		if (b >= 0) count(1);
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int n = super.read(b, off, len);
		if (n > 0) count(n);
		return n;
	}

	private void count(int n) {
		readBytes += n;
		if (readBytes - notifiedBytes >= notifyBytes) {
			notifiedBytes = readBytes;
			listener.onRead(readBytes);
		}
	}
}
