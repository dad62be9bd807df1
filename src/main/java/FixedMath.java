/**
 * die Klasse FixedMath dient zur Kommastellen Berechnung
 *
 */
public final class FixedMath{

    /**
     * Shared state of nextInt. Zero means not yet seeded, so the first call seeds it from the
     * clock. Each call replaces it with its next value.
     */
    public static int seed = 0;

    public static long FIXED_ONE = 65536L;

    static {
        long al[] = {
                1073741824L, 1073872888L, 1074265984L, 1074920825L, 1075836932L, 1077013639L, 1078450093L,
                1080145258L, 1082097918L, 1084306681L, 1086769986L, 1089486107L, 1092453157L, 1095669100L, 1099131748L,
                1102838780L, 1106787739L, 1110976045L, 1115401003L, 1120059807L, 1124949552L, 1130067241L, 1135409791L,
                1140974043L, 1146756771L, 1152754686L, 1158964447L, 1165382668L, 1172005924L, 1178830760L, 1185853694L,
                1193071229L, 1200479854L, 1208076055L, 1215856315L, 1223817123L, 1231954981L, 1240266402L, 1248747921L,
                1257396097L, 1266207514L, 1275178788L, 1284306569L, 1293587545L, 1303018442L, 1312596028L, 1322317116L,
                1332178565L, 1342177280L, 1352310217L, 1362574382L, 1372966831L, 1383484673L, 1394125071L, 1404885240L,
                1415762448L, 1426754019L, 1437857331L, 1449069814L, 1460388955L, 1471812291L, 1483337417L, 1494961978L,
                1506683672L, 1518500250L, 1518500250L
        };
        int ai[] = {
                1073741824, 1073872888, 1074265984, 1074920825, 1075836932, 1077013639, 1078450093, 1080145258,
                1082097918, 1084306681, 1086769986, 1089486107, 1092453157, 1095669100, 1099131748, 1102838780,
                1106787739, 1110976045, 1115401003, 1120059807, 1124949552, 1130067241, 1135409791, 1140974043,
                1146756771, 1152754686, 1158964447, 1165382668, 1172005924, 1178830760, 1185853694, 1193071229,
                1200479854, 1208076055, 1215856315, 1223817123, 1231954981, 1240266402, 1248747921, 1257396097,
                1266207514, 1275178788, 1284306569, 1293587545, 1303018442, 1312596028, 1322317116, 1332178565,
                1342177280, 1352310217, 1362574382, 1372966831, 1383484673, 1394125071, 1404885240, 1415762448,
                1426754019, 1437857331, 1449069814, 1460388955, 1471812291, 1483337417, 1494961978, 1506683672,
                1518500250, 1518500250
        };
    }

    /**
     * erzeugt Zufallszahl
     * @param max
     * @return Zufallszahl modulo (max + 1)
     */
    public static int nextInt(int max)  {
        // The clock value is cast to int, which keeps only its low 32 bits. The seed is set once;
        // after that, each call continues from the previous seed.
        if(seed == 0)
            seed = (int)System.currentTimeMillis();
        // Six steps alternate shift-add and xor-shift on the seed, each working on the result of
        // the one before. The same seed always gives the same sequence.
        seed = ~seed + (seed << 15);
        seed ^= seed >> 11;
        seed = seed + (seed << 3);
        seed ^= seed >> 5;
        seed = seed + (seed << 10);
        seed ^= seed >> 16;
        // The last xor-shift above clears the sign bit, so seed is never negative and the
        // result lies in 0..max.
        return seed % (max + 1); //schränke zufällige Zahl auf Interval ein
    }

    /**
     * konvertiere eine Festkommazahl in eine Fließkommazahl
     * @param i
     * @return
     */
    public static double fixedToDouble(int i) {
        // Works on the magnitude and restores the sign afterwards, so negative inputs scale the
        // same way as positive ones.
        boolean flag;
        if(flag = i < 0)
            i = -i;
        // Dividing by 4096 treats the low 12 bits as the fraction. For example, 6144 gives 1.5 and
        // -6144 gives -1.5.
        double d = i / 4096D;
        return flag ? -d : d;
    }
}
