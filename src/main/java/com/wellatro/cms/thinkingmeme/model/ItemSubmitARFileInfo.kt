/*
 * Holds AR video metadata for submission: constructor values go into the nested SubmitARFileInfo,
 * and toString turns the object into JSON with Gson and logs it before returning.
 */
package com.wellatro.cms.thinkingmeme.model

import app.common.AppLogger

open class ItemSubmitARFileInfo(size_w: Int, size_h: Int, rec_time: String, made_time:String, is_social_share: Int, cjrn_id:String) {

    var video_info: SubmitARFileInfo = SubmitARFileInfo()


    /**
     * The defaults here, such as 960 by 720, are replaced in init on every construction.
     */
    class SubmitARFileInfo {
        var size_w: Int = 960
        var size_h: Int = 720
        var rec_time: String = "0"
        var made_time: String = ""
        var is_social_share: Int = 0
        var cjrn_id: String = "0"
    }

    /**
     * Copies every argument over the nested defaults; the constructor parameters are not
     * properties, so the JSON holds only {"video_info":{...}}.
     */
    init {
        video_info.size_w = size_w
        video_info.size_h = size_h
        video_info.rec_time = rec_time
        video_info.made_time = made_time
        video_info.is_social_share = is_social_share
        video_info.cjrn_id = cjrn_id
    }

    override fun toString(): String {
        val gson = com.google.gson.Gson()
        val result = gson.toJson(this)
        AppLogger.logInfo("result.toString() : ${result.toString()}")
        return result
    }

}
