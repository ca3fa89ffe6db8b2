package com.pudding.fixcore;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside hot-fix engine: it records the patches it is asked to install
 * instead of rewriting the class loader.
 */
public class DroidFix {

    public static final List<File> installed = new ArrayList<File>();

    public static void init(Context context) {
    }

    public static void installPatch(Context context, File patch) {
        installed.add(patch);
    }
}
