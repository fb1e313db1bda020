// Stand-in for the pen service's neo_const (com.wellatro.nasdk, a renamed smart-pen service that no registry serves):
// the Bluetooth LE service UUIDs a pen advertises, by protocol generation.
package com.wellatro.nasdk;

import java.util.UUID;

public class neo_const {
    public static final UUID ServiceUuidV2 = UUID.fromString("000018F1-0000-1000-8000-00805F9B34FB");
    public static final UUID ServiceUuidV5 = UUID.fromString("4F99F138-9D53-5BFA-9E50-B147491AFE68");
}
