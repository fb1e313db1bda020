/*
 * Called with a list position, flips the checked state of that ARItem in ARStorageActivity's
 * arItems. It then sets the delete button's enabled state by scanning the whole list and refreshes
 * the list's visibility for the activity's current listType.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;
import com.wellatro.cms.thinkingmeme.model.ARItem;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleArItemChecked extends Lambda implements Function1 {
    public final ARStorageActivity this$0;

    public ToggleArItemChecked(ARStorageActivity aRStorageActivity) {
        super(1);
        this.this$0 = aRStorageActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = ((Number) obj).intValue();
        ARStorageActivity aRStorageActivity = this.this$0;
        // An out-of-range position leaves every item unchanged, but the button state and the list
        // are still refreshed below.
        try {
            ((ARItem) aRStorageActivity.arItems.get(i)).setChecked(!((ARItem) aRStorageActivity.arItems.get(i)).isChecked());
        } catch (IndexOutOfBoundsException unused) {
        }
        DelayButton delayButton = (DelayButton) aRStorageActivity.findViewCached(R.id.btn_delete_ar);
        ArrayList arItems = aRStorageActivity.arItems;
        // the delete button is enabled while at least one item is checked
        boolean anyChecked = false;
        // An empty list skips the scan, so the button ends up disabled.
        if (!(arItems instanceof Collection) || !arItems.isEmpty()) {
            Iterator it = arItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((ARItem) it.next()).isChecked()) {
                    anyChecked = true;
                    break;
                }
            }
        }
        delayButton.setEnabled(anyChecked);
        aRStorageActivity.updateListVisibility(aRStorageActivity.listType);
        return Unit.INSTANCE;
    }
}
