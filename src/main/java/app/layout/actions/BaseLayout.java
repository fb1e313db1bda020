package app.layout.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.PreferenceStore;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * 홈 화면 탭 레이아웃(MainLayout, PortfolioLayout, SettingLayout)의 기반 뷰.
 */
public class BaseLayout extends FrameLayout {
    public Context mContext;
    public PreferenceStore mConfig;
    // 탭 레이아웃의 서버/DB 작업용
    public CoroutineDispatcher uiDispatcher = Dispatchers.getIO();

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mConfig = PreferenceStore.getInstance(context);
    }

    public Context getMContext() {
        return mContext;
    }

    public PreferenceStore getMConfig() {
        return mConfig;
    }
}
