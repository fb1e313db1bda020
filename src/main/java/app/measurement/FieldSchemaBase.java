package app.measurement;

/*
 * 리스트 필드 스키마의 상위 클래스
 */
public abstract class FieldSchemaBase {
    public abstract <L> void mergeLists(Object target, Object source, long offset);

    public abstract void makeImmutable(Object obj, long offset);
}
