// Stand-in for the smart-pen SDK's ContentPagePage (kr.dravevel.sdk, a renamed pen SDK that no registry serves): the
// lesson data of one page that ContentMetadataCtrl reads from a lesson's Content.xml, as the strings it stores.
package kr.dravevel.sdk.metadata.structure;

public class ContentPagePage {
    public String act_code = "", act_code_extra = "", act_name = "", act_order_seq = "", answer_img1 = "", answer_img2 = "",
            answer_img3 = "", answer_sheet1 = "", answer_sheet2 = "", answer_sheet3 = "", book_code = "",
            component_code = "", component_code_extra = "", component_group = "", component_name = "", expl_vod = "",
            keyword = "", lesson_code = "", level_code = "", page_order_seq = "", q_image = "", q_max = "", q_type = "",
            recording_time = "", reference_id = "", text_answer1 = "", text_answer2 = "", text_answer3 = "", theme = "",
            tip_url1 = "", tip_url2 = "", tip_url3 = "", top_cors_id = "", word_max_count = "", word_min_count = "",
            word_recomm_count = "", workbook_page_order = "";
}
