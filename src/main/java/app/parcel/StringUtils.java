package app.parcel;

/*
 * ParcelConstants 의 상위 클래스(Base)를 담는 곳
 */
public final class StringUtils {
    public static class Base {
    }
}
