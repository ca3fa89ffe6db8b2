/*
 * Looks up resource ids by name and type in the calling context's own package. The SDK can
 * therefore reach its strings, layouts, views, styles, drawables and colors without generated R
 * references. Each method passes a fixed type name to Resources.getIdentifier. A name that does
 * not exist gives 0, so callers must check for 0 before using the id.
 */
package com.yx116.layout.channelpay.sft.smc.utils;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 资源工具类
 */
public class ResourceUtil {

    /**
     * The branch never runs, because Boolean.FALSE unboxes to false; it only keeps a reference to
     * AntilazyLoad.
     */
    public ResourceUtil() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 获取string的id
     */
    public static int getStringId(Context context, String name) {
        // The name is given without a type prefix; for example, getStringId(ctx, "title") resolves
        // string/title in ctx's package.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * 获取layout的id
     */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /**
     * 获取id的id
     */
    public static int getId(Context context, String name) {
        // Resolves view ids declared in layouts, the values passed to findViewById.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * 获取style的id
     */
    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    /**
     * 获取drawable的id
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 获取color的id
     */
    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

}
