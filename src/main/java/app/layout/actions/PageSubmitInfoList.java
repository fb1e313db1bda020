package app.layout.actions;

import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo;

import java.util.ArrayList;

public final class PageSubmitInfoList extends b9.a_2<ArrayList<PageSubmitInfo>> {
}
