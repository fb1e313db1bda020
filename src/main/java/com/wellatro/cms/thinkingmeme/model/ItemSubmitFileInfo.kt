/*
 * Wraps width and height in a nested SubmitFileInfo; toString logs and returns Gson JSON such as
 * {"file_info":{"size_w":640,"size_h":480}}.
 */
package com.wellatro.cms.thinkingmeme.model

import app.common.AppLogger

open class ItemSubmitFileInfo(size_w: Int, size_h: Int) {

    var file_info: SubmitFileInfo = SubmitFileInfo()


    class SubmitFileInfo {
        var size_w: Int = 0
        var size_h: Int = 0
    }

    init {
        file_info.size_w = size_w
        file_info.size_h = size_h
    }

    override fun toString(): String {
        val gson = com.google.gson.Gson()
        val result = gson.toJson(this)
        AppLogger.logInfo("result.toString() : ${result.toString()}")
        return result
    }

}
