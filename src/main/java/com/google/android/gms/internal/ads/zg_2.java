package com.google.android.gms.internal.ads;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers (shrunk name zg_2): they make sure the folders exist before a file is written there.
 */
public final class zg_2 {

    private zg_2() {
    }

    /** Creates the directory dir, with its parents, when it is missing. */
    public static void c(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Creates the folder that file goes in, when it is missing. */
    public static void e(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /** The date written with the given SimpleDateFormat pattern, such as "yyyy-MM-dd". */
    public static String f(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
