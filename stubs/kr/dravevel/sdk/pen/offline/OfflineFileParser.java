// Stand-in for the smart-pen SDK's OfflineFileParser (kr.dravevel.sdk, a renamed pen SDK that no registry serves): reads
// the strokes a pen stored while it was not connected. The stand-in keeps them as text files under
// <NLog root>/offline/<pen address>/, one dot a line: sectionId ownerId noteId pageId x y pressure dotType timestamp.
package kr.dravevel.sdk.pen.offline;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import kr.dravevel.sdk.ink.structure.Dot;
import kr.dravevel.sdk.ink.structure.DotType;
import kr.dravevel.sdk.ink.structure.Stroke;
import kr.dravevel.sdk.util.NLog;

public class OfflineFileParser {
    private final File file;

    public OfflineFileParser(String filePath) {
        file = new File(filePath);
    }

    public static String[] getOfflineFiles(String penAddress) {
        File[] files = new File(NLog.getRootPath(), "offline/" + penAddress.replace(":", "_")).listFiles();
        if (files == null) return null;
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) paths[i] = files[i].getAbsolutePath();
        return paths;
    }

    public Stroke[] parse() throws IOException {
        ArrayList<Stroke> strokes = new ArrayList<>();
        Stroke stroke = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] v = line.trim().split("\\s+");
                if (v.length < 9) continue;
                Dot dot = new Dot();
                dot.sectionId = Integer.parseInt(v[0]); dot.ownerId = Integer.parseInt(v[1]);
                dot.noteId = Integer.parseInt(v[2]); dot.pageId = Integer.parseInt(v[3]);
                dot.x = Float.parseFloat(v[4]); dot.y = Float.parseFloat(v[5]);
                dot.pressure = Integer.parseInt(v[6]); dot.dotType = Integer.parseInt(v[7]); dot.timestamp = Long.parseLong(v[8]);
                if (stroke == null || DotType.isPenActionDown(dot.dotType)) strokes.add(stroke = new Stroke());
                stroke.add(dot);
            }
        }
        return strokes.isEmpty() ? null : strokes.toArray(new Stroke[0]);
    }

    public void delete() {
        file.delete();
    }
}
