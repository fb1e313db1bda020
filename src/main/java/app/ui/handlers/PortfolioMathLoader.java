/*
 * Fills the portfolio math diary screen when invoked as a no-argument function. It loads the first
 * page's submitted image into the note view, writes the header title, sets pageCount and wires the
 * zoom layout's callbacks to the diary's back-press handler. The title is first written from the
 * default header, then may be rewritten by the autumn or noisy variant, so the later format wins.
 * If pages is empty, the image step throws, the error is only logged, and the rest still runs.
 */
package app.ui.handlers;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import com.wellatro.cms.thinkingmeme.view.ZoomLayout;

import app.common.AppLogger;
import app.core.AppGlobals;
import app.core.ContentUtil;
import app.core.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.storage.StoragePaths;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class PortfolioMathLoader extends Lambda implements Function0 {
    public final PortfolioMathDiary diary;

    @Override
    public final Object invoke() {
        loadPortfolio();
        return Unit.INSTANCE;
    }

    public PortfolioMathLoader(PortfolioMathDiary portfolio) {
        super(0);
        this.diary = portfolio;
    }
    public final void loadPortfolio() {
        PortfolioMathDiary portfolio = this.diary;
        try {
            // The file is decoded to a bitmap on the calling thread before Glide gets it. Any
            // failure resolving the first page's path is logged, and the rest of the screen is
            // still set up.
            Glide.with(portfolio).asBitmap().load(BitmapFactory.decodeFile(StoragePaths.INSTANCE.getSubmitImage(StoragePaths.INSTANCE.resolveStoragePath(portfolio, (ItemPageComponent) portfolio.pages.get(0))))).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into((ImageView) portfolio.findViewCached(R.id.port_math_note));
        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
        }
        TextView textView = (TextView) portfolio.findViewCached(R.id.port_math_title);
        Intrinsics.checkNotNullExpressionValue(textView, "port_math_title");
        // formatIntoView receives the week label and week text derived from levelCode, the
        // argument count 2, and the default header format for port_math_title.
        MiscUtils.formatIntoView(new Object[]{ContentUtil.Companion.getWeekLabel(portfolio.levelCode), ContentUtil.Companion.getWeekText(portfolio.levelCode)}, 2, portfolio.getString(R.string.ar_storage_header), "java.lang.String.format(format, *args)", textView);
        // The stored autumn flag, read with a default of false, takes precedence over the noisy
        // check. The autumn header formats levelCode itself as its only argument.
        if (PreferenceStore.getInstance(portfolio.getContextOrThrow()).getBoolean("AUTUMN_2022", false)) {
            TextView autumnTitle = (TextView) portfolio.findViewCached(R.id.port_math_title);
            Intrinsics.checkNotNullExpressionValue(autumnTitle, "port_math_title");
            MiscUtils.formatIntoView(new Object[]{portfolio.levelCode}, 1, portfolio.getString(R.string.ar_storage_header_autumn), "java.lang.String.format(format, *args)", autumnTitle);
        } else if (AppGlobals.isNoisy(portfolio.getContextOrThrow())) {
            TextView noisyTitle = (TextView) portfolio.findViewCached(R.id.port_math_title);
            Intrinsics.checkNotNullExpressionValue(noisyTitle, "port_math_title");
            MiscUtils.formatIntoView(new Object[]{ContentUtil.Companion.getWeekLabel(portfolio.levelCode), ContentUtil.Companion.getWeekText(portfolio.levelCode)}, 2, portfolio.getString(R.string.ar_storage_header_noisy), "java.lang.String.format(format, *args)", noisyTitle);
        }
        // pageCount is 1 when there is no currentItem and 2 otherwise.
        portfolio.pageCount = portfolio.currentItem == null ? 1 : 2;
        ((ZoomLayout) portfolio.findViewCached(R.id.port_math_zoom_note)).setProgressCallback(new ZoomLayout.ZoomSideCallback() {
            @Override
            public final void onProgressEnabled() {
                // Enabled zoom progress passes true to handleBackPress and disabled passes false,
                // so the diary's back handling tracks the zoom state.
                PortfolioMathDiary.handleBackPress(PortfolioMathLoader.this.diary, true);
            }

            @Override 
            public final void onProgressDisabled() {
                PortfolioMathDiary.handleBackPress(PortfolioMathLoader.this.diary, false);
            }
        });
    }
}
