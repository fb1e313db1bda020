package assets;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import sticker.StickerItem;

/**
 * assets 의 스티커 목록 (assets/sticker/people, assets/sticker/etc ...)
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    public static ArrayList<StickerItem> loadItems(Context context, String folder) throws IOException {
        ArrayList<StickerItem> items = new ArrayList<>();
        String[] names = context.getAssets().list(folder);
        Arrays.sort(names);
        for (String name : names) {
            items.add(new StickerItem(folder + "/" + name));
        }
        return items;
    }
}
