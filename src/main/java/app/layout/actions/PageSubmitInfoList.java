/*
 * Gson type token that captures ArrayList<PageSubmitInfo> so a generic list can be deserialized.
 */
package app.layout.actions;

import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo;

import java.util.ArrayList;

public final class PageSubmitInfoList extends com.google.gson.reflect.TypeToken<ArrayList<PageSubmitInfo>> {
}
