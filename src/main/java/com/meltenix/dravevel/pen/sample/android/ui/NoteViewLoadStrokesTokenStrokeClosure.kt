/*
 * Subclasses Gson's TypeToken to keep the full ArrayList<PageStroke> type past erasure for list
 * deserialisation.
 */
package com.meltenix.dravevel.pen.sample.android.ui

import com.wellatro.cms.thinkingmeme.model.PageStroke
import com.google.gson.reflect.TypeToken

class NoteViewLoadStrokesTokenStrokeClosure : TypeToken<ArrayList<PageStroke>>()
