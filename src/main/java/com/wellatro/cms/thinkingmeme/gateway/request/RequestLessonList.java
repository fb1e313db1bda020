/*
 * Lesson list request holding four identifier strings, with no app_type field, unlike most
 * requests here.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

public class RequestLessonList
{
    public    String            sem_id;
    public    String            track_typecode;
    public    String            top_cors_id;
    public    String            lv_cd;
    
    /**
     * Arguments map to fields in declaration order. The keys are lv_cd and track_typecode, not
     * level_code.
     */
    public RequestLessonList(
            String sem_id,
            String track_typecode,
            String top_cors_id, 
            String lv_cd)
    {
        this.sem_id = sem_id;
        this.track_typecode = track_typecode;
        this.top_cors_id = top_cors_id;
        this.lv_cd = lv_cd;
    }

}
