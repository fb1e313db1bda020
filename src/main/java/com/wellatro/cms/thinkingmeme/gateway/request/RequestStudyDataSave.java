/*
 * Study data save request: identifiers plus a file path string in dataPath, not the file contents.
 * The class Javadoc shows sample values. All thirteen fields are public Strings assigned once by
 * the constructor, so numeric-looking values such as page_order_seq and data_version are still
 * sent as text.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

/**
 * 학습 데이터 저장 (Request)
 * 
 * 파라미터 예)
 * app_type=4&sem_id=3000000605&
 * top_cors_id=300000543&level_code=A1&g_seq=1&
 * com_id=008&com_div=L&
 * page_order_seq=2&data_version=1&
 * dataPath=/storage/emulated/0/Download/test.txt&
 * saveType=s & device_id=XXXXXXX
 */
public class RequestStudyDataSave
{
    public 		String app_type;
    public 		String	sem_id;
    public 		String	top_cors_id;
    public 		String	level_code;
    public 		String	g_seq;
    public 		String	main_com_id;
    public 		String	com_id;
    public 		String	com_div;
    public 		String	page_order_seq;
    /**
     * dataPath and saveType are camelCase, unlike the snake_case fields, and a Gson default
     * mapping keeps that casing in their keys.
     */
    public 		String	dataPath;
    public 		String	saveType;
    public 		String	data_version;
    public      String  device_id;

    /**
     * Arguments follow field declaration order, with device_id last. Unlike RequestStudyDataList,
     * this class sets device_id in the constructor.
     */
    public RequestStudyDataSave(
            String 		app_type,
            String 		sem_id,
            String 		top_cors_id,
            String	 	level_code,
            String 		g_seq,
            String		main_com_id,
            String 		com_id,
            String		com_div,
            String 		page_order_seq,
            String 		dataPath,
            String 		saveType,
            String 		data_version,
            String      device_id
    )
    {
        this.app_type = app_type;
        this.sem_id = sem_id;
        this.top_cors_id = top_cors_id;
        this.level_code = level_code;
        this.g_seq = g_seq;
        this.main_com_id = main_com_id;
        this.com_div = com_div;
        this.page_order_seq = page_order_seq;
        this.com_id = com_id;
        this.dataPath = dataPath;
        this.saveType = saveType;
        this.data_version = data_version;
        this.device_id = device_id;
    }
}
