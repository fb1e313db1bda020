/*
 * A zero-argument Kotlin function that wires the math-portfolio views of a PortfolioMathDiary. It
 * attaches the AR touch listener to the AR layout and gives the video thumbnail rounded clipping.
 * When a current item exists, it loads that item's thumbnail with Glide and sets the submit label
 * from the first page's share flag. The thumbnail listener is attached to both the thumbnail and
 * the play icon. invoke() only runs setupViews() and returns Unit.
 */
package app.ui.handlers;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.RoundedOutlineProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PortfolioMathSetup extends Lambda implements Function0 {
    /**
     * Touch listener for the AR layout.
     */
    public final SecondaryContextMenuDialog $arTouchListener;
    public final PortfolioMathDiary $this_setupViews;
    /**
     * One listener instance shared by the thumbnail image and the play icon, so both react to
     * touches the same way.
     */
    public final ContextMenuDialog $thumbnailTouchListener;

    public PortfolioMathSetup(PortfolioMathDiary portfolioMathDiary, SecondaryContextMenuDialog arTouchListener, ContextMenuDialog thumbnailTouchListener) {
        super(0);
        this.$this_setupViews = portfolioMathDiary;
        this.$arTouchListener = arTouchListener;
        this.$thumbnailTouchListener = thumbnailTouchListener;
    }

    @Override
    public final Object invoke() {
        setupViews();
        return Unit.INSTANCE;
    }

    public final void setupViews() {
        ((ConstraintLayout) this.$this_setupViews.findViewCached(R.id.port_math_ar)).setOnTouchListener(this.$arTouchListener);
        ImageView image_video_thumbnail = (ImageView) this.$this_setupViews.findViewCached(R.id.port_math_video_thumbnail);
        Intrinsics.checkNotNullExpressionValue(image_video_thumbnail, "this");
        // Gives the thumbnail's outline a rounded shape with a value of 20.
        image_video_thumbnail.setOutlineProvider(new RoundedOutlineProvider(Float.valueOf(20.0f)));
        // Without clipping to the outline, the provider only shapes the shadow and the image would
        // still draw square corners.
        image_video_thumbnail.setClipToOutline(true);
        // With no current item the thumbnail stays empty. Any exception from the Glide load is
        // swallowed, so a failed load also leaves the view empty.
        if (this.$this_setupViews.currentItem != null) {
            try {
                ((RequestBuilder) Glide.with(this.$this_setupViews).load(this.$this_setupViews.currentItem.getVideoThumbnail()).centerCrop()).into(image_video_thumbnail);
            } catch (Exception unused) {
            }
        }
        ((ImageView) this.$this_setupViews.findViewCached(R.id.port_math_video_thumbnail)).setOnTouchListener(this.$thumbnailTouchListener);
        ((ImageView) this.$this_setupViews.findViewCached(R.id.port_math_play)).setOnTouchListener(this.$thumbnailTouchListener);
        // Reads pages.get(0), so pages must hold at least one entry whenever currentItem is set,
        // or this throws IndexOutOfBoundsException.
        if (this.$this_setupViews.currentItem != null) {
            Object obj = this.$this_setupViews.pages.get(0);
            Intrinsics.checkNotNullExpressionValue(obj, "pageDataList[0]");
            String arSocialShare = ((ItemPageComponent) obj).getArSocialShare();
            TextView text_is_submit = (TextView) this.$this_setupViews.findViewCached(R.id.port_math_text_is_submit);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the label's layout space.
            // Only the exact string "1" shows the label; null or any other value hides it.
            text_is_submit.setVisibility(Intrinsics.areEqual(arSocialShare, "1") ? 0 : 4);
            // The text is set even when the label is hidden.
            text_is_submit.setText(this.$this_setupViews.getString(R.string.port_math_open));
        }
    }
}
