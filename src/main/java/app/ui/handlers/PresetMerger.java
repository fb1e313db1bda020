/*
 * Fills a preset list from another only when the first is empty. It is exposed both as a
 * two-argument Kotlin function through invoke and as a static method.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.model.ItemPreset;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PresetMerger extends Lambda implements Function2 {

    public static final PresetMerger INSTANCE = new PresetMerger();

    public PresetMerger() {
        super(2);
    }

    public final void appendIfEmpty(List<ItemPreset> data, List<ItemPreset> inputData) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(inputData, "inputData");
        // A non-empty target is left as it is, even if inputData differs, and no de-duplication is
        // done.
        if (data.isEmpty()) {
            data.addAll(inputData);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        appendIfEmpty((List) obj, (List) obj2);
        return Unit.INSTANCE;
    }

    // Kotlin 호출부가 쓰는 정적 이름 (PresetMerger.appendIfEmpty(presets, list))
    public static void appendIfEmpty(java.util.Collection<ItemPreset> data, List<ItemPreset> inputData) {
        // The cast requires data to be a List; any other collection throws ClassCastException.
        INSTANCE.appendIfEmpty((List<ItemPreset>) data, inputData);
    }
}
