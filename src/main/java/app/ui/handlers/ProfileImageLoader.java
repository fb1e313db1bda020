/*
 * Loads a profile picture on the settings screen from a URL or file path with Glide, acting as a
 * one-argument Kotlin function. loadProfileImage first shows the default placeholder and hides the
 * rounded image view, then starts the load into that hidden view. When the result arrives, the
 * request listener swaps the two views. The user therefore sees the placeholder until a picture is
 * ready, and again if loading fails.
 */
package app.ui.handlers;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.text.StringsKt;

public final class ProfileImageLoader extends Lambda implements Function1 {
    public final SettingActivity activity;

    public ProfileImageLoader(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    public final void loadProfileImage(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ImageView imageView = (ImageView) this.activity.findViewCached(R.id.img_profile_default);
        Intrinsics.checkNotNullExpressionValue(imageView, "img_profile_default");
        // This reset happens on every call, so an empty url leaves the placeholder showing and
        // starts no load.
        imageView.setVisibility(View.VISIBLE);
        RoundedImageView roundedImageView = (RoundedImageView) this.activity.findViewCached(R.id.user_image_round);
        Intrinsics.checkNotNullExpressionValue(roundedImageView, "user_image_round");
        roundedImageView.setVisibility(View.GONE);
        if (!(url.length() == 0)) {
            if (StringsKt.startsWith(url, "/", false)) {
                url = "file://" + url;
            }
            UiHelper.logInfo("setImage : ", url);
            Glide.with(this.activity).load(url).listener(new RequestListener<Drawable>() {
                // image loaded: show the rounded image and hide the placeholder
                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ImageView defaultView = (ImageView) ProfileImageLoader.this.activity.findViewCached(R.id.img_profile_default);
                    Intrinsics.checkNotNullExpressionValue(defaultView, "img_profile_default");
                    defaultView.setVisibility(View.GONE);
                    RoundedImageView roundView = (RoundedImageView) ProfileImageLoader.this.activity.findViewCached(R.id.user_image_round);
                    Intrinsics.checkNotNullExpressionValue(roundView, "user_image_round");
                    roundView.setVisibility(View.VISIBLE);
                    // Returning false lets Glide go on to set the drawable into the rounded view
                    // target itself.
                    return false;
                }

                // loading failed: fall back to the placeholder
                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ImageView defaultView = (ImageView) ProfileImageLoader.this.activity.findViewCached(R.id.img_profile_default);
                    Intrinsics.checkNotNullExpressionValue(defaultView, "img_profile_default");
                    defaultView.setVisibility(View.VISIBLE);
                    RoundedImageView roundView = (RoundedImageView) ProfileImageLoader.this.activity.findViewCached(R.id.user_image_round);
                    Intrinsics.checkNotNullExpressionValue(roundView, "user_image_round");
                    roundView.setVisibility(View.GONE);
                    // Returning false also keeps Glide's own failure handling. The placeholder is
                    // made visible again even though it was already shown at the start of the
                    // call.
                    return false;
                }
            }).into((RoundedImageView) this.activity.findViewCached(R.id.user_image_round));
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-String argument fails this cast, and a null one is rejected inside
        // loadProfileImage.
        loadProfileImage((String) p1);
        return Unit.INSTANCE;
    }
}
