package sticker;

/**
 * 스티커 목록의 한 항목: assets 안의 이미지 경로 (예: sticker/people/face_01.png)
 */
public class StickerItem {
    public final String path;

    public StickerItem(String path) {
        this.path = path;
    }
}
