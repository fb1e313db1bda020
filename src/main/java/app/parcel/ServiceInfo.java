package app.parcel;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

/*
 * ServiceInfoCreator 가 읽어 만드는 서비스 응답 (번호, 바인더, 연결 결과, 두 플래그)
 */
public final class ServiceInfo {
    public final int number;
    public final IBinder iBinder;
    public final ConnectionResult connectionStatus;
    public final boolean flag;
    public final boolean otherFlag;

    public ServiceInfo(int number, IBinder iBinder, ConnectionResult connectionStatus, boolean flag, boolean otherFlag) {
        this.number = number;
        this.iBinder = iBinder;
        this.connectionStatus = connectionStatus;
        this.flag = flag;
        this.otherFlag = otherFlag;
    }
}
