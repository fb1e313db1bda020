/*
 * Same Gson type capture of ArrayList<PageSubmitInfo>, as a separate class.
 */
package app.sync

import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.google.gson.reflect.TypeToken

internal class PageSubmitInfoListTypeTokenAlt : TypeToken<ArrayList<PageSubmitInfo>>()
