/*
 * Loads a content metadata XML document into a shared, single instance and answers per-page
 * lookups from it. parseBySAX streams the XML through a SAX handler: ContentInfo, ContentData,
 * ComponentInfo and ActInfo attributes are held in public fields, each PageInfo element starts a
 * new ContentPagePage that copies those held values, and its child text fills that page's own
 * fields. When a PageInfo closes, the page goes into two maps keyed by note id. The getters then
 * scan those maps by substring or equality matches, so they only return data after a parse, and
 * clear() empties the maps before the next document.
 */
package kr.dravevel.sdk.metadata;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kr.dravevel.sdk.metadata.structure.ContentPagePage;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  Metadata XML 데이터의 저장 및 관라
 *
 */
public class ContentMetadataCtrl {

    /**
     * Created lazily by getInstance; every caller shares this one object and so shares both page
     * tables.
     */
    private static ContentMetadataCtrl myInstance = null;

    private String content = "";

    private String bookTitle = "";

    /**
     * Local name of the element being read, written by startElement, reset to "" by endElement and
     * read by characters() to choose which page field gets the text.
     */
    private String tag = "";
    private String extra_info = "";
    /**
     * Set by parseBySAX before parsing, and used by endElement as the first part of both table
     * keys.
     */
    public String noteid = "";

    // ContentInfo
    public String top_cors_id = "";
    public String level_code = "";

    // ContentData
    public String book_code = "";
    public String lesson_code = "";

    // ComponentInfo
    public String component_name = "";
    public String component_code = "";
    public String component_code_extra = "";
    public String component_group = "";
    public String word_min_count = "";
    public String word_recomm_count = "";
    public String word_max_count = "";
    public String recording_time = "";

    // ActInfo
    public String act_code = "";
    public String act_order_seq = "";
    public String act_name = "";
    public String act_code_extra = "";


    /**
     * The page the handler is filling; it is replaced with a fresh object at each PageInfo start,
     * so after a parse it refers to the last page read.
     */
    public ContentPagePage contentPagePage = new ContentPagePage();

    /**
     * Pages keyed noteId_actCode, e.g. "N1_A3"; a later page with the same act code replaces the
     * earlier one, so each act keeps one page.
     */
    private HashMap<String, ContentPagePage> actInfoTable;


    /**
     * Pages keyed noteId_actCode_pageOrderSeq, e.g. "N1_A3_2", so every page of an act is kept.
     */
    private HashMap<String, ContentPagePage> pageInfoTable;

    private ContentMetadataCtrl() {
        actInfoTable = new HashMap<String, ContentPagePage>();
        pageInfoTable =  new HashMap<String, ContentPagePage>();
    }

    /**
     * Builds a string from the given slice of the array and trims surrounding whitespace; an empty
     * array yields "".
     */
    private String charsToString(char[] arr, int startIndex, int length) {
        String returnString = "";
        if (arr.length > 0) {
            returnString = new StringBuilder().append(arr, startIndex, length).toString().trim();
            if (returnString.equals("")) {
                returnString = "";
            }
        }
        return returnString;
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot each build a
     * separate instance.
     */
    public synchronized static ContentMetadataCtrl getInstance() {
        if (myInstance == null) {
            myInstance = new ContentMetadataCtrl();
        }

        return myInstance;
    }

    /**
     * Joins the two parts with an underscore, so "N1" and "A3" give "N1_A3".
     */
    private String getQueryString(String pageId, String actCode) {
        return pageId + "_" + actCode;
    }


    /**
     * Stores by note id and act code only, overwriting any page already stored for that pair, and
     * logs the act code.
     */
    private void put(String pageId, String actcode, ContentPagePage contentPageInfo) {
        String getPageURL = "putPageURL : " + actcode;
        Log.i("putPageURL", getPageURL);
        actInfoTable.put(this.getQueryString(pageId, actcode), contentPageInfo);
    }


    /**
     * Empties both tables and content, but the held header fields and noteid keep their last
     * values until the next parse overwrites them.
     */
    public void clear() {
        actInfoTable.clear();
        pageInfoTable.clear();
        this.content = "";
    }

    /**
     * Returns the first non-empty keyword in HashMap iteration order, which is unspecified, so
     * with several keyworded acts any one of them may come back; "" when none has one.
     */
    public String getKeyWordText() {
        String keyword = "";

        for (Map.Entry<String, ContentPagePage> entry : actInfoTable.entrySet()) {
            System.out.println(entry.getKey() + " : " + entry.getValue().act_code_extra);
            keyword = entry.getValue().keyword;

            if (keyword != null && keyword.length() > 0) {
                return keyword;
            } else {
                keyword = "";
            }
        }
        return keyword;
    }

    /**
     * String concatenation turns a null noteid into the text "null".
     */
    public String getNoteId() {
        String note_id = "";
        note_id = note_id + this.noteid;
        return note_id;
    }

    /**
     * Matches by substring and does not stop at the first hit, so the last match in iteration
     * order wins; a sequence "1" also matches an act_code_extra of "12". Returns "" when nothing
     * matches.
     */
    public String getPageActCode(String pageOrderSeq)
    {
        String pageActCode = "";
        ContentPagePage tagetPage = null;
        for(Map.Entry<String, ContentPagePage> entry : actInfoTable.entrySet())
        {
            System.out.println(entry.getKey() + " : " + entry.getValue().act_code_extra);

            if(entry.getValue().act_code_extra.contains(pageOrderSeq) )
            {
                tagetPage = entry.getValue();
            }
        }
        if(tagetPage != null)
        {
            pageActCode = tagetPage.act_code;
        }
        return pageActCode;
    }

    /**
     * Needs both a key containing the note id and an act_code_extra containing the page sequence;
     * a matching entry with an empty q_max is skipped and the scan goes on, and "1" is returned if
     * no entry supplies a value.
     */
    public synchronized String getPageQ_Max(String currentNoteId, String pageOrderSeq) {
        for (Map.Entry<String, ContentPagePage> entry : actInfoTable.entrySet())
        {
            if(entry.getKey() != null && entry.getKey().contains(currentNoteId))
            {
                Log.i("@#@#$$!", "entrySet.getKey() " + entry.getKey() + "  note_id : " + currentNoteId);
                if(entry.getValue() != null)
                {
                    if(entry.getValue().act_code_extra.contains(pageOrderSeq))
                    {
                        System.out.println(entry.getKey() + " : " + entry.getValue().act_code_extra);
                        ContentPagePage result = entry.getValue();
                        if (result != null) {
                            if (result.q_max.length() > 0) {
                                return result.q_max;
                            }
                        }
                    }
                }
            }
        }
        return "1";
    }

    /**
     * Unlike getPageQ_Max, the first matching entry ends the search even if its q_type is empty,
     * returning "" rather than looking further.
     */
    public synchronized String getPageQ_Type(String currentNoteId, String pageOrderSeq) {
        String q_type = "";

        for (Map.Entry<String, ContentPagePage> entry : actInfoTable.entrySet())
        {
            if(entry.getKey() != null && entry.getKey().contains(currentNoteId))
            {
                Log.i("@#@#$$!", "entrySet.getKey() " + entry.getKey() + "  note_id : " + currentNoteId);
                if(entry.getValue() != null)
                {
                    if(entry.getValue().act_code_extra.contains(pageOrderSeq))
                    {
                        ContentPagePage result = entry.getValue();
                        if (result != null) {
                            if (result.q_type.length() > 0) {
                                Log.i("result.q_type : " + result.q_type,"result.q_type : " + result.q_type  );
                                return result.q_type;
                            }
                            else
                            {
                                return q_type;
                            }
                        }
                    }
                }
            }
        }
        return q_type;
    }

    // Tip 수
    public synchronized String getPageTipCount(String currentNoteId, String pageOrderSeq) {
        try
        {
            for (Map.Entry<String, ContentPagePage> entry : actInfoTable.entrySet())
            {
                if(entry.getKey() != null && entry.getKey().contains(currentNoteId))
                {
                    Log.i("@#@#$$!", "entrySet.getKey() " + entry.getKey() + "  note_id : " + currentNoteId);
                    if(entry.getValue() != null)
                    {
                        if(entry.getValue().act_code_extra.contains(pageOrderSeq))
                        {
                            ContentPagePage result = entry.getValue();
                            if (result != null) {
                                int tipCount = 0;
                                if (result.tip_url1 != null && result.tip_url1.length() > 0) {
                                    tipCount = tipCount + 1;
                                }
                                if (result.tip_url2 != null && result.tip_url2.length() > 0) {
                                    tipCount = tipCount + 1;
                                }
                                if (result.tip_url3 != null && result.tip_url3.length() > 0) {
                                    tipCount = tipCount + 1;
                                }
                                return "" + tipCount;
                            }
                        }
                    }
                }
            }
        }catch(Exception e) {

        }
        return "0";
    }

    /**
     * Looks up a tip URL for a page: first by page sequence within act_code_extra, and only if
     * that finds nothing, by matching the keyword against act names. type selects tip_url1, 2 or
     * 3, and any other value returns "".
     */
    public String getPageURL(String keyword, String pageOrderSeq, int type) {
        String url = "";

        ContentPagePage tagetPage = null;
        for(Map.Entry<String, ContentPagePage> entry : actInfoTable.entrySet())
        {
            System.out.println(entry.getKey() + " : " + entry.getValue().act_code_extra);

            if(entry.getValue().act_code_extra.contains(pageOrderSeq) )
            {
                tagetPage = entry.getValue();
            }
        }

        if(tagetPage == null)
        {
            try {
                for (Map.Entry<String, ContentPagePage> entry : actInfoTable.entrySet()) {
                    System.out.println(entry.getKey() + " : " + entry.getValue().act_code_extra);

                    // Strips the characters "형" and "번" and splits on single spaces, so "유형 3번"
                    // becomes ["유", "3"]; an act qualifies when its act_name contains both the
                    // first and the second token.
                    String[] keywordArr = keyword.trim().replace("형" , "").replace("번" , "").split(" ");

                    if (keywordArr.length > 0) {
                        // A keyword with no second token makes keywordArr[1] throw, and the empty
                        // catch then ends the fallback, keeping any page already found.
                        if (entry.getValue().act_name.contains(keywordArr[0]) && entry.getValue().act_name.contains(keywordArr[1])) {
                            tagetPage = entry.getValue();
                        }
                    }

                }
            }catch (Exception e){

            }
        }

        if(tagetPage != null)
        {
            if(type == 1)
            {
                url = tagetPage.tip_url1;
            }
            else if(type == 2)
            {
                url = tagetPage.tip_url2;
            }
            else if(type == 3)
            {
                url = tagetPage.tip_url3;
            }
        }

        return url;
    }

    /**
     * Searches the per-page table rather than the per-act one, keeping only pages whose act_name
     * contains "총정리" or "마무리" and whose workbook_page_order equals pageOrderSeq regardless of
     * case.
     */
    public String getTestPageURL(String pageOrderSeq, int type) {
        String url = "";
        try {
            for (Map.Entry<String, ContentPagePage> entry : pageInfoTable.entrySet()) {
               if ((entry.getValue().act_name.contains("총정리") || entry.getValue().act_name.contains("마무리")) && entry.getValue().workbook_page_order.equalsIgnoreCase(pageOrderSeq)) {
                    ContentPagePage tagetPage = entry.getValue();
                    if (tagetPage != null) {
                        // A matching page whose requested URL is blank does not stop the loop, so
                        // a later matching page with a non-blank URL can still supply it; type
                        // values other than 1 to 3 never break and give "".
                        if (type == 1 && tagetPage.tip_url1.trim().length() > 0) {
                            url = tagetPage.tip_url1;
                            break;
                        } else if (type == 2 && tagetPage.tip_url2.trim().length() > 0) {
                            url = tagetPage.tip_url2;
                            break;
                        } else if (type == 3 && tagetPage.tip_url3.trim().length() > 0) {
                            url = tagetPage.tip_url3;
                            break;
                        }
                    }
                }
            }
        }catch (Exception e) {

        }
        return url;
    }

    public String getThemeText() {
        String theme = "";

        for (Map.Entry<String, ContentPagePage> entry : actInfoTable.entrySet()) {
            System.out.println(entry.getKey() + " : " + entry.getValue().act_code_extra);
            theme = entry.getValue().theme;

            if (theme != null && theme.length() > 0) {
                return theme;
            } else {
                theme = "";
            }
        }
        return theme;
    }


    /**
     * Synchronized because the handler writes shared instance state (tag, contentPagePage, the
     * header fields and both tables) while parsing. Pages are added to the tables as each PageInfo
     * closes, and earlier entries are not removed, so results from successive parses accumulate
     * until clear() is called.
     */
    public synchronized void parseBySAX(String noteid, InputStream inputStream) throws IOException, ParserConfigurationException, SAXException
    {
        this.noteid = noteid;
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true); // Android's parser reports localName by default; the JVM's only when namespace aware
        SAXParser sp = spf.newSAXParser();
        final XMLReader reader = sp.getXMLReader();

        reader.setContentHandler(new DefaultHandler() {

            // Collects the text of the current element across split characters() calls;
            // startElement and endElement empty it.
            private final StringBuilder text = new StringBuilder();

            @Override
            public void characters(char[] ch, int start, int length) {
                // Each call appends the new run and then reassigns the chosen field from the whole
                // text so far. If "abc" arrives as "ab" and then "c", the field becomes "ab" and
                // then "abc", so the last call leaves the complete trimmed value.
                if (length > 0 && tag != null) {
                    // Copies from index 0 rather than start, relying on the filter below to pass
                    // each run in its own array.
                    text.append(ch, 0, length);
                    ch = text.toString().toCharArray();
                    length = ch.length;
                    try {
                        if (tag.trim().equalsIgnoreCase("q_max")) {
                            contentPagePage.q_max = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("tip_url1")) {
                            contentPagePage.tip_url1 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("tip_url2")) {
                            contentPagePage.tip_url2 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("tip_url3")) {
                            contentPagePage.tip_url3 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("q_type")) {
                            contentPagePage.q_type = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("expl_vod")) {
                            contentPagePage.expl_vod = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("text_answer1")) {
                            contentPagePage.text_answer1 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("text_answer2")) {
                            contentPagePage.text_answer2 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("text_answer3")) {
                            contentPagePage.text_answer3 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("q_image")) {
                            contentPagePage.q_image = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("answer_img1")) {
                            contentPagePage.answer_img1 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("answer_img2")) {
                            contentPagePage.answer_img2 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("answer_img3")) {
                            contentPagePage.answer_img3 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("answer_sheet1")) {
                            contentPagePage.answer_sheet1 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("answer_sheet2")) {
                            contentPagePage.answer_sheet2 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("answer_sheet3")) {
                            contentPagePage.answer_sheet3 = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("theme")) {
                            contentPagePage.theme = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("keyword")) {
                            contentPagePage.keyword = charsToString(ch, 0, length);
                        }
                        else if (tag.trim().equalsIgnoreCase("workbook_page_order")) {
                            contentPagePage.workbook_page_order = charsToString(ch, 0, length);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                // Builds a log message only; the label says act_code, but the value printed is
                // expl_vod.
                String endElementString = "end" + " contentPagePage.act_code : " + contentPagePage.expl_vod;
                Log.i("tagtag : ", "tagtag endElement :  " + localName + "qName" + qName);
                Log.i("tagtag : ", endElementString);
                // With the tag cleared, whitespace between a closing tag and the next opening tag
                // matches no branch in characters() and sets no field.
                tag = "";
                text.setLength(0);
                if (localName.equalsIgnoreCase("PageInfo")) {
                    // Stores the same page object in both tables, so a change made through one
                    // lookup is visible through the other.
                    put(noteid, contentPagePage.act_code, contentPagePage);
                    put(noteid, contentPagePage.act_code, contentPagePage.page_order_seq, contentPagePage);
                }
            }

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {

                // startElement runs before the element's characters() calls, which is why
                // characters() can use this value to choose the target field.
                tag = localName;
                text.setLength(0);
                String tagString = "tagtag startElement :  " + tag;
                Log.i("tagtag : ", tagString);
                // SAX getValue returns null for an absent attribute, so these held fields, and the
                // pages that copy them, may hold null instead of "".
                if (tag.equalsIgnoreCase("ContentInfo")) {
                    top_cors_id = attributes.getValue("top_cors_id");
                    level_code = attributes.getValue("level_code");
                } else if (tag.equalsIgnoreCase("ContentData")) {
                    book_code = attributes.getValue("book_code");
                    lesson_code = attributes.getValue("lesson_code");
                } else if (tag.equalsIgnoreCase("ComponentInfo")) {
                    component_name = attributes.getValue("component_name");
                    component_code = attributes.getValue("component_code");
                    component_code_extra = attributes.getValue("component_code_extra");
                    component_group = attributes.getValue("component_group");
                    recording_time = attributes.getValue("recording_time");
                    try {
                        word_min_count = attributes.getValue("word_min_count");
                        word_recomm_count = attributes.getValue("word_recomm_count");
                        word_max_count = attributes.getValue("word_max_count");
                    } catch (Exception e) {

                    }

                } else if (tag.equalsIgnoreCase("ActInfo")) {
                    act_code = attributes.getValue("act_code");
                    act_order_seq = attributes.getValue("act_order_seq");
                    act_name = attributes.getValue("act_name");
                    act_code_extra = attributes.getValue("act_code_extra");
                } else if (tag.equalsIgnoreCase("PageInfo")) {
                    String startElementstring = "start11 " + "contentPagePage.act_code : " + contentPagePage.expl_vod;
                    Log.i("tagtag : ", startElementstring);
                    // A new object is needed for each page because the tables store references;
                    // reusing one object would make every stored entry show the last page's data.
                    contentPagePage = new ContentPagePage();
                    contentPagePage.top_cors_id = top_cors_id;
                    contentPagePage.level_code = level_code;
                    contentPagePage.book_code = book_code;
                    contentPagePage.lesson_code = lesson_code;

                    contentPagePage.component_name = component_name;
                    contentPagePage.component_code = component_code;
                    contentPagePage.component_code_extra = component_code_extra;
                    contentPagePage.component_group = component_group;
                    contentPagePage.word_min_count = word_min_count;
                    contentPagePage.word_recomm_count = word_recomm_count;
                    contentPagePage.word_max_count = word_max_count;
                    contentPagePage.recording_time = recording_time;

                    contentPagePage.act_code = act_code;
                    contentPagePage.act_order_seq = act_order_seq;
                    contentPagePage.act_name = act_name;
                    contentPagePage.act_code_extra = act_code_extra;

                    // These two values come from the PageInfo element itself, while every other
                    // copied value comes from the most recent enclosing header elements.
                    contentPagePage.page_order_seq = attributes.getValue("page_order_seq");
                    contentPagePage.reference_id = attributes.getValue("reference_id");
                }
            }
        });

        // Android's parser hands each text run in its own array from 0, as characters() above expects; the JVM's does not
        final org.xml.sax.ContentHandler handler = reader.getContentHandler();
        reader.setContentHandler(new org.xml.sax.helpers.XMLFilterImpl() {
            { setContentHandler(handler); }
            @Override
            public void characters(char[] ch, int start, int length) throws SAXException {
                // Copies exactly the run so the wrapped handler sees it at offsets 0 to length: a
                // run at start 40 with length 5 arrives as a new 5-char array.
                super.characters(java.util.Arrays.copyOfRange(ch, start, start + length), 0, length);
            }
        });
        // A malformed document throws SAXException to the caller, and pages whose PageInfo already
        // closed stay in the tables.
        reader.parse(new InputSource(inputStream));
    }

    private void put(String noteId, String actCode, String pageNum, ContentPagePage contentPagePage)
    {
        // The page order sequence is included in the key, so pages of one act do not replace each
        // other here as they do in actInfoTable.
        pageInfoTable.put(noteId+"_"+actCode+"_"+pageNum, contentPagePage);
    }

    // 읽은 페이지 전부 (AssignmentRepository.savePages 가 LessonPage 를 채울 때 쓴다)
    public synchronized java.util.List<ContentPagePage> getPages() {
        // Returns a new list, so callers can add or remove items without affecting the table,
        // while the page objects themselves are the same instances the table holds.
        return new java.util.ArrayList<>(pageInfoTable.values());
    }
}
