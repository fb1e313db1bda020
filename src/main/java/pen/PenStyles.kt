package pen

/**
 * 카메라 판서 펜 스타일 코드.
 * 색상 코드는 팔레트 순서 * 10000 (CameraSetup: colorCode / 10000 - 1 이 팔레트 인덱스)
 */
object PenStyles {
    const val RED = 10000
    const val ORANGE = 20000
    const val GREEN = 30000
    const val BLUE = 40000
    const val VIOLET = 50000
    const val BLACK = 60000
    const val YELLOW = 70000
    const val WHITE = 80000

    // 선 굵기 (px)
    const val LINE1 = 4
    const val LINE2 = 8
    const val LINE3 = 14
    const val LINE4 = 20
}
