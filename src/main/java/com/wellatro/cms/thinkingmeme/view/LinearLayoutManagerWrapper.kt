package com.wellatro.cms.thinkingmeme.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

// RecyclerView 세로 목록용 LinearLayoutManager
class LinearLayoutManagerWrapper(context: Context) : LinearLayoutManager(context)
