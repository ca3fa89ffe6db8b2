/*
 * Builds relative directory and file paths under the app folder name, joined with the platform
 * separator. Derived paths are computed once at class initialization, so reassigning a base name
 * later does not update unzipDir, libDir, assetsDir or resApkPath. For example, on Android
 * unzipDir becomes YX116SDK/Resource/UnZip.
 */
package com.yx116.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.File;

/**
 * 路径
 */
public class PathConstants {
	public static String appDirName="YX116SDK";
	public static String crashDirName="Crash";
	public static String logDirName="Log";
	public static String publicDirName="Public";
	public static String databaseDirName="DataBase";
	public static String resourceDirName="Resource";
	
	public static String unzipDir=appDirName+File.separator+resourceDirName+File.separator+"UnZip";
	public static String libDir=unzipDir+File.separator+"lib";
	public static String assetsDir=unzipDir+File.separator+"assets";
	public static String resApkName="YX116ResApk.apk";
	public static String resApkPath=appDirName+File.separator+resourceDirName+File.separator+resApkName;

	public PathConstants() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
