/*
 * Request reporting that a VOD has finished playing. It carries playback details and lesson
 * identifiers, thirteen public Strings in all, set once by the constructor. vod_length and
 * vod_play_time are Strings too, so any durations are sent as text.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

/**
 * 복습 Vod Watching Complete
 */
public class RequestVodWatchingComplete
{
    public 		String app_type;
    public 		String 	brch_id;
    public 		String	cjrn_id;
    public 		String	sem_id;
    public 		String	content_type;
    public 		String	vod_url;
    public 		String	vod_length;
    public 		String	vod_play_time;
    public 		String 	complete_state;

    /**
     * These four lesson identifiers are filled from the last four constructor arguments.
     */
    public 		String 					top_cors_id;
    public 		String 					level_code;
    public 		String 					g_seq;
    public 		String					com_id;

    /**
     * Arguments follow field declaration order exactly. With thirteen String parameters, any
     * misordering compiles but sends values under the wrong keys.
     */
    public RequestVodWatchingComplete(
            String 		app_type,
            String	 	brch_id,
            String 		cjrn_id,
            String		sem_id,
            String		content_type,
            String		vod_url,
            String		vod_length,
            String 		vod_play_time,
            String 		complete_state,
            String 		top_cors_id,
            String 		level_code,
            String 		g_seq,
            String		com_id
    ) 
    {
        this.app_type          = app_type;
        this.brch_id           = brch_id;
        this.cjrn_id           = cjrn_id;
        this.sem_id            = sem_id;
        this.content_type      = content_type;
        this.vod_url           = vod_url;
        this.vod_length        = vod_length;
        this.vod_play_time     = vod_play_time;
        this.complete_state    = complete_state;

        this.top_cors_id       = top_cors_id;
        this.level_code        = level_code;
        this.g_seq             = g_seq;
        this.com_id            = com_id;

    }

}
