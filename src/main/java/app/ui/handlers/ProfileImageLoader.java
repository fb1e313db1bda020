package app.ui.handlers;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ProfileImageLoader extends fb.f_2 implements eb.l_2 {
    public final SettingActivity activity;

    public ProfileImageLoader(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    public final void loadProfileImage(String url) {
        f2.b_2.l(url, "url");
        ImageView imageView = (ImageView) this.activity.findViewCached(R.id.img_profile_default);
        f2.b_2.k(imageView, "img_profile_default");
        imageView.setVisibility(0);
        RoundedImageView roundedImageView = (RoundedImageView) this.activity.findViewCached(R.id.user_image_round);
        f2.b_2.k(roundedImageView, "user_image_round");
        roundedImageView.setVisibility(8);
        if (!(url.length() == 0)) {
            if (kb.i_2.g0(url, "/", false)) {
                url = b0.e_2.c("file://", url);
            }
            DebugLog.debug("setImage : ", url);
            Glide.with(this.activity).load(url).C(new w2.g_2<Drawable>() {
                // image loaded: show the rounded image and hide the placeholder
                @Override
                public final boolean a(Object resource) {
                    ImageView defaultView = (ImageView) ProfileImageLoader.this.activity.findViewCached(R.id.img_profile_default);
                    f2.b_2.k(defaultView, "img_profile_default");
                    defaultView.setVisibility(8);
                    RoundedImageView roundView = (RoundedImageView) ProfileImageLoader.this.activity.findViewCached(R.id.user_image_round);
                    f2.b_2.k(roundView, "user_image_round");
                    roundView.setVisibility(0);
                    return false;
                }

                // loading failed: fall back to the placeholder
                @Override
                public final void c(GlideException e) {
                    ImageView defaultView = (ImageView) ProfileImageLoader.this.activity.findViewCached(R.id.img_profile_default);
                    f2.b_2.k(defaultView, "img_profile_default");
                    defaultView.setVisibility(0);
                    RoundedImageView roundView = (RoundedImageView) ProfileImageLoader.this.activity.findViewCached(R.id.user_image_round);
                    f2.b_2.k(roundView, "user_image_round");
                    roundView.setVisibility(8);
                }
            }).into((RoundedImageView) this.activity.findViewCached(R.id.user_image_round));
        }
    }

    @Override
    public final Object f(Object p1) {
        loadProfileImage((String) p1);
        return va.f_2.a;
    }
}
