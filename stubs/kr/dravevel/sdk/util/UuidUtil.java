// Stand-in for the smart-pen SDK's UuidUtil (kr.dravevel.sdk, a renamed pen SDK that no registry serves): reads a pen's
// identity from its Bluetooth LE scan record. A pen advertises, in its manufacturer-specific data (AD type 0xFF), its
// classic (SPP) address in 6 bytes, then a company code (2 bytes), a product code (1) and a colour code (1).
package kr.dravevel.sdk.util;

import java.util.Arrays;

public class UuidUtil {
    private static byte[] manufacturerData(byte[] record) {
        for (int i = 0; record != null && i + 1 < record.length; ) {
            int length = record[i] & 0xFF;
            if (length == 0 || i + 1 + length > record.length) break;
            if ((record[i + 1] & 0xFF) == 0xFF) return Arrays.copyOfRange(record, i + 2, i + 1 + length);
            i += length + 1;
        }
        return new byte[0];
    }

    public static String changeAddressFromLeToSpp(byte[] record) {
        byte[] data = manufacturerData(record);
        if (data.length < 6) return "";
        StringBuilder address = new StringBuilder();
        for (int i = 0; i < 6; i++) address.append(i > 0 ? ":" : "").append(String.format("%02X", data[i] & 0xFF));
        return address.toString();
    }

    public static int getCompanyCodeFromUUID(byte[] record) {
        byte[] data = manufacturerData(record);
        return data.length < 8 ? -1 : ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);
    }

    public static int getProductCodeFromUUID(byte[] record) {
        byte[] data = manufacturerData(record);
        return data.length < 9 ? -1 : data[8] & 0xFF;
    }

    public static int getColorCodeFromUUID(byte[] record) {
        byte[] data = manufacturerData(record);
        return data.length < 10 ? -1 : data[9] & 0xFF;
    }
}
