/*
 * Handles list-typed message fields reached by raw memory offset. It merges a source object's list
 * into a target's and freezes a stored list in place.
 */
package app.measurement;

import java.util.List;

public final class ListFieldSchema extends FieldSchemaBase {

	@Override
	public final <L> void mergeLists(Object target, Object source, long offset) {
		ProtoList<L> protoList = getList(target, offset);
		List<L> list = getList(source, offset);
		int size = protoList.size();
		int size2 = list.size();
		// Appends only when both lists are non-empty, and a frozen target is first copied with the
		// combined capacity, for example 3 + 2 = 5.
		if (size > 0 && size2 > 0) {
			if (!protoList.isModifiable()) {
				protoList = protoList.mutableCopyWithCapacity(size + size2);
			}
			protoList.addAll(list);
		}
		// When the target list was empty, the source's list reference itself is written into the
		// target field.
		if (size > 0) {
			list = protoList;
		}
		UnsafeUtil.putObject(target, offset, list);
	}

    @Override
    public final void makeImmutable(Object obj, long offset) {
        getList(obj, offset).makeImmutable();
    }

    public static <L> ProtoList<L> getList(Object obj, long offset) {
        return (ProtoList) UnsafeUtil.getObject(obj, offset);
    }
}
