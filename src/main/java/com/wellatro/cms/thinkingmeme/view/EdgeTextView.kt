package com.wellatro.cms.thinkingmeme.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

// 앱 공통 TextView (레이아웃에서 사용)
open class EdgeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
