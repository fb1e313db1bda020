/*
 * A content page record that adds plain string fields to the library `Page` type. The fields are
 * filled by its users, and the two helper methods classify the page by its assignment code.
 */
package app.core;

import kr.dravevel.sdk.metadata.structure.Page;

public final class ContentPageItem extends Page {
    public String assignment;
    public String bgDisabled;
    public String brand;
    public String extra;
    public String image;
    public String lp;
    public String lq;
    public String pageType;
    public String question;

    /**
     * Assignments "d", "e" and "f", in any case, collapse to "a", and any other code is returned
     * unchanged. A null assignment throws inside the try and gives "".
     */
    public String getPageTypeKey() {
        try {
            if (assignment.equalsIgnoreCase("d") || assignment.equalsIgnoreCase("e") || assignment.equalsIgnoreCase("f")) {
                return "a";
            } else {
                return assignment;
            }
        } catch (Exception e) {
           return "";
        }
    }

    @Override
    public String toString() {
        return "ContentPageItem{" +
                "bg_disabled='" + bgDisabled + '\'' +
                ", Assignment='" + assignment + '\'' +
                ", Question='" + question + '\'' +
                ", Brand='" + brand + '\'' +
                ", Page_Type='" + pageType + '\'' +
                ", Image='" + image + '\'' +
                ", LP='" + lp + '\'' +
                ", LQ='" + lq + '\'' +
                '}';
    }

    /**
     * Uses the same three codes as `getPageTypeKey`, so this is true exactly when that method maps
     * the assignment to "a". A null assignment gives false.
     */
    public boolean isSpecialType() {
        try {
            return assignment.equalsIgnoreCase("d") || assignment.equalsIgnoreCase("e") || assignment.equalsIgnoreCase("f");
        }
        catch (Exception e) {

        }

        return false;
    }
}
