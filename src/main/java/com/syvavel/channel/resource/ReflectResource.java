package com.syvavel.channel.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.InputStream;

/**
 * Finds the channel SDK's layouts, views, drawables, colours, strings, anims and raw files by name
 * in the app's own resources.
 */
public class ReflectResource {

    /** The prefix of the channel's own resource names. */
    private static final String OWN_PREFIX = "syvavel_";

    private final Context mContext;
    private final Resources mResources;
    private final String mPackageName;

    private ReflectResource(Context context) {
        mContext = context;
        mResources = context.getResources();
        mPackageName = context.getPackageName();
    }

    public static ReflectResource getInstance(Context context) {
        return new ReflectResource(context);
    }

    private int getId(String name, String type) {
        return mResources.getIdentifier(name, type, mPackageName);
    }

    /**
     * A layout that the 116 SDK also names is the channel's under the prefix {@link #OWN_PREFIX};
     * any other layout is found under its plain name.
     */
    public View getLayoutView(String layoutName) {
        int id = getId(OWN_PREFIX + layoutName, "layout");
        return LayoutInflater.from(mContext).inflate(id != 0 ? id : getId(layoutName, "layout"), null);
    }

    public View getWidgetView(View root, String idName) {
        return root.findViewById(getId(idName, "id"));
    }

    public Drawable getDrawable(String name) {
        return getDrawable(getId(name, "drawable"));
    }

    public Drawable getDrawable(int resId) {
        return mResources.getDrawable(resId);
    }

    public int getColor(String name) {
        return mResources.getColor(getId(name, "color"));
    }

    public String getString(int resId) {
        return mResources.getString(resId);
    }

    public String getString(String name) {
        return getString(getId(name, "string"));
    }

    public Animation getAnim(Context context, String name) {
        return AnimationUtils.loadAnimation(context, getId(name, "anim"));
    }

    public String getAssetsFilePath(String name) {
        return "file:///android_asset/" + name;
    }

    public InputStream openRawResource(String name) {
        return mResources.openRawResource(getId(name, "raw"));
    }
}
