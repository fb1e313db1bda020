/*
 * Copy of an SDK Dot with an added strokeWidth field, which starts at 0 and is left for callers to
 * set. The constructor passes the source to the super constructor and then assigns each listed
 * field again from the source, so these values match the source dot whatever the super constructor
 * copies.
 */
package com.wellatro.cms.thinkingmeme.model;

import kr.dravevel.sdk.ink.structure.Dot;

public class DrawDot extends Dot {
    public int strokeWidth = 0;

    public DrawDot(Dot dot) {
        super(dot);

        this.x = dot.x;
        this.y = dot.y;
        this.dotType = dot.dotType;
        this.pressure = dot.pressure;
        this.timestamp = dot.timestamp;
        this.tiltX = dot.tiltX;
        this.tiltY = dot.tiltY;
        this.twist = dot.twist;
        this.sectionId = dot.sectionId;
        this.ownerId = dot.ownerId;
        this.noteId = dot.noteId;
        this.pageId = dot.pageId;
        this.color = dot.color;
        this.penTipType = dot.penTipType;
        this.dotCount = dot.dotCount;
        this.totalImgCount = dot.totalImgCount;
        this.processImgCount = dot.processImgCount;
        this.successImgCount = dot.successImgCount;
        this.sendImgCount = dot.sendImgCount;
        this.macAddress = dot.macAddress;
    }
}
