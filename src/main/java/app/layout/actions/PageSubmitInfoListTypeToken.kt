package app.layout.actions

import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Type token for a list of page submit information.
 */
class PageSubmitInfoListTypeToken : TypeToken<ArrayList<PageSubmitInfo>>()
