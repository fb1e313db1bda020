package app.ui.handlers

import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.google.gson.reflect.TypeToken

// Gson type token for a list of PageSubmitInfo.
class PageSubmitInfoListType : TypeToken<ArrayList<PageSubmitInfo?>?>()
