package app.measurement;

/*
 * 값이 있을 수도 없을 수도 있는 참조 (Present 의 상위 클래스)
 */
public abstract class Optional<T> {
    public abstract boolean isPresent();

    public abstract T get();
}
