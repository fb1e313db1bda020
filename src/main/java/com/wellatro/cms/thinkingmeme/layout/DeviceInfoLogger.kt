/*
 * Writes the device brand, manufacturer, model and Android release to the user-info log, one line
 * each; invoke lets the object be called as a plain function.
 */
package com.wellatro.cms.thinkingmeme.layout

import android.os.Build
import app.common.AppLogger

object DeviceInfoLogger : () ->Unit {
    fun logDeviceInfo() {
        AppLogger.logUserInfo( "       브랜드 : " + Build.BRAND)
        AppLogger.logUserInfo( "       제조사 : " + Build.MANUFACTURER)
        AppLogger.logUserInfo( "       모델명 : " + Build.MODEL)
        AppLogger.logUserInfo( "안드로이드 버전 : " + Build.VERSION.RELEASE)
    }
    /**
     * Invoke the instance as a function.
     */
    override fun invoke() {
        logDeviceInfo()
    }
}
