package com.wellatro.cms.thinkingmeme.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

// 앱 공통 버튼 (레이아웃에서 사용)
open class BaseButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
