/*
 * Toggles between two brand icons on the settings screen from a brand type string, acting as a
 * one-argument Kotlin function object. invoke casts its argument to String and passes it to
 * updateBrandIcon. updateBrandIcon asks the activity's matches whether the value is "MT" or
 * "noisy", then shows one icon and hides the other.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrandIconUpdater extends Lambda implements Function1 {
    public final SettingActivity activity;

    public BrandIconUpdater(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    public final void updateBrandIcon(String brandType) {
        Intrinsics.checkNotNullParameter(brandType, "brandType");
        // A value that matches neither "MT" nor "noisy" falls through both branches and leaves
        // both icons as they were. A null value is rejected by the parameter check before this
        // point.
        if (this.activity.matches(brandType, "MT")) {
            ImageView imageView = (ImageView) this.activity.findViewCached(R.id.brand_cms_icon);
            Intrinsics.checkNotNullExpressionValue(imageView, "brand_cms_icon");
            imageView.setVisibility(View.VISIBLE);
            ImageView imageView2 = (ImageView) this.activity.findViewCached(R.id.brand_noisy_icon);
            Intrinsics.checkNotNullExpressionValue(imageView2, "brand_noisy_icon");
            imageView2.setVisibility(View.GONE);
        } else if (this.activity.matches(brandType, "noisy")) {
            ImageView imageView3 = (ImageView) this.activity.findViewCached(R.id.brand_cms_icon);
            Intrinsics.checkNotNullExpressionValue(imageView3, "brand_cms_icon");
            imageView3.setVisibility(View.GONE);
            ImageView imageView4 = (ImageView) this.activity.findViewCached(R.id.brand_noisy_icon);
            Intrinsics.checkNotNullExpressionValue(imageView4, "brand_noisy_icon");
            imageView4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-String argument fails this cast with ClassCastException.
        updateBrandIcon((String) p1);
        return Unit.INSTANCE;
    }
}
