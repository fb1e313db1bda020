// Stand-in for the smart-pen SDK's MetadataCtrl (kr.dravevel.sdk, a renamed pen SDK that no registry serves): parses a
// note's .nproj file (the XML in a lesson's pen-content zip) with SAX and answers the page geometry of each note, in
// Ncode units (the app multiplies by 6.72 to get .nproj points). The .nproj parts it reads:
//   <nproj><book><code>NOTE_ID</code><start_page>FIRST_PAGE</start_page>...</book>
//     <pages><page_item number="0" x1=".." y1=".." x2=".." y2=".." crop_margin="left,top,right,bottom"/>...</pages></nproj>
// A page_item's page id is FIRST_PAGE + number; x1/y1 of the note's first page are the note's offset.
package kr.dravevel.sdk.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import kr.dravevel.sdk.metadata.structure.Page;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MetadataCtrl {
    private static final float NPROJ_PER_NCODE = 6.72f;
    private static MetadataCtrl instance;
    private final HashMap<Integer, List<Page>> notes = new HashMap<>();

    public static synchronized MetadataCtrl getInstance() {
        if (instance == null) instance = new MetadataCtrl();
        return instance;
    }

    public synchronized void parseBySAX(InputStream in) throws IOException, ParserConfigurationException, SAXException {
        final List<Page> pages = new ArrayList<>();
        final StringBuilder text = new StringBuilder();
        final int[] book = {0, 0}; // note id, first page
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(in), new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                text.setLength(0);
                if (!"page_item".equalsIgnoreCase(qName)) return;
                Page page = new Page();
                page.pageId = Integer.parseInt(attributes.getValue("number").trim());
                page.x1 = number(attributes.getValue("x1"));
                page.y1 = number(attributes.getValue("y1"));
                page.x2 = number(attributes.getValue("x2"));
                page.y2 = number(attributes.getValue("y2"));
                String margin = attributes.getValue("crop_margin");
                if (margin != null && margin.split(",").length == 4) {
                    String[] parts = margin.split(",");
                    page.marginLeft = number(parts[0]);
                    page.marginTop = number(parts[1]);
                    page.marginRight = number(parts[2]);
                    page.marginBottom = number(parts[3]);
                }
                pages.add(page);
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                if ("code".equalsIgnoreCase(qName)) book[0] = Integer.parseInt(text.toString().trim());
                else if ("start_page".equalsIgnoreCase(qName)) book[1] = Integer.parseInt(text.toString().trim());
            }
        });
        for (Page page : pages) {
            page.noteId = book[0];
            page.pageId += book[1];
        }
        notes.put(book[0], pages);
    }

    private static float number(String value) {
        return value == null || value.trim().isEmpty() ? 0f : Float.parseFloat(value.trim());
    }

    /** The page of the note with this id, else the note's first page, else null. */
    private Page page(int noteId, int pageId) {
        List<Page> pages = notes.get(noteId);
        if (pages == null || pages.isEmpty()) return null;
        for (Page page : pages) if (page.pageId == pageId) return page;
        return pages.get(0);
    }

    public float getPageWidthWithMargin(int noteId, int pageId) {
        Page page = page(noteId, pageId);
        return page == null ? 0f : (page.x2 - page.x1) / NPROJ_PER_NCODE;
    }

    public float getPageHeightWithMargin(int noteId, int pageId) {
        Page page = page(noteId, pageId);
        return page == null ? 0f : (page.y2 - page.y1) / NPROJ_PER_NCODE;
    }

    public float getNoteOffsetLeft(int noteId) {
        Page page = page(noteId, Integer.MIN_VALUE);
        return page == null ? 0f : page.x1 / NPROJ_PER_NCODE;
    }

    public float getNoteOffsetTop(int noteId) {
        Page page = page(noteId, Integer.MIN_VALUE);
        return page == null ? 0f : page.y1 / NPROJ_PER_NCODE;
    }

    public float getPageMarginLeft(int noteId, int pageId) {
        Page page = page(noteId, pageId);
        return page == null ? 0f : page.marginLeft / NPROJ_PER_NCODE;
    }

    public float getPageMarginTop(int noteId, int pageId) {
        Page page = page(noteId, pageId);
        return page == null ? 0f : page.marginTop / NPROJ_PER_NCODE;
    }

    public float getPageMarginRight(int noteId, int pageId) {
        Page page = page(noteId, pageId);
        return page == null ? 0f : page.marginRight / NPROJ_PER_NCODE;
    }

    public float getPageMarginBottom(int noteId, int pageId) {
        Page page = page(noteId, pageId);
        return page == null ? 0f : page.marginBottom / NPROJ_PER_NCODE;
    }
}
