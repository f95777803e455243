// Stand-in for the camera scanner's decoder: its reader a, the reader's hints d, and the decode callback f.
package com.budiyev.android.codescanner;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class b_2 {
    public final t7.j_2 a = new t7.j_2();
    public final Map<t7.c_2, Object> d = new EnumMap<>(t7.c_2.class);
    public v1.a_2 f;

    b_2(List<t7.a_2> formats, v1.a_2 callback) {
        d.put(t7.c_2.POSSIBLE_FORMATS, formats);
        a.d(d);
        f = callback;
    }
}
