package com.pudding.resloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.InputStream;

/**
 * Stand-in for the outside loader library's resource reader, through which the 116 SDK finds its
 * layouts, views, drawables, colours, strings, anims, raw files and assets by name. The library
 * reads them from the resource package that PUDApi.initResLoader names; here the 116 SDK's
 * resources are the app's own, so each name is looked up there.
 */
public class ReflectResource {

    private final Context context;

    private ReflectResource(Context context) {
        this.context = context;
    }

    public static ReflectResource getInstance(Context context) {
        return new ReflectResource(context);
    }

    /** The id of the named resource of the given type in the app's package, 0 when there is none. */
    private int find(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private Resources res() {
        return context.getResources();
    }

    public View getLayoutView(String name) {
        return LayoutInflater.from(context).inflate(find("layout", name), null);
    }

    public View getWidgetView(View parent, String name) {
        return parent.findViewById(find("id", name));
    }

    public Drawable getDrawable(String name) {
        return res().getDrawable(find("drawable", name));
    }

    public int getColor(String name) {
        return res().getColor(find("color", name));
    }

    public String getString(String name) {
        return res().getString(find("string", name));
    }

    public Animation getAnim(Context animContext, String name) {
        return AnimationUtils.loadAnimation(animContext, find("anim", name));
    }

    public InputStream openRawResource(String name) {
        return res().openRawResource(find("raw", name));
    }

    /** The URL under which a WebView reads the named file of the package's assets. */
    public String getAssetsFilePath(String name) {
        return "file:///android_asset/" + name;
    }
}
