// Stand-in for the smart-pen SDK's Page (kr.dravevel.sdk, a renamed pen SDK that no registry serves): one page of a
// note as a .nproj file describes it (MetadataCtrl fills it); also the base of the app's ContentPageItem.
package kr.dravevel.sdk.metadata.structure;

public class Page {
    public int noteId, pageId;
    /** Page corners and crop margins, in .nproj units (points). */
    public float x1, y1, x2, y2;
    public float marginLeft, marginTop, marginRight, marginBottom;
}
