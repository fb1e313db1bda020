package app.measurement;

import java.util.List;

/*
 * 수정 가능 여부를 가진 리스트 (ListFieldSchema 에서 사용)
 */
public interface ProtoList<E> extends List<E> {
    boolean isModifiable();

    ProtoList<E> mutableCopyWithCapacity(int capacity);

    void makeImmutable();
}
