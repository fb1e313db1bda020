/*
 * Captures ArrayList<PageSubmitInfo> as a generic type for Gson deserialization.
 */
package app.sync

import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.google.gson.reflect.TypeToken

internal class PageSubmitInfoListTypeToken : TypeToken<ArrayList<PageSubmitInfo>>()
