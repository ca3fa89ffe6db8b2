/*
 * Reads two JSON asset files: yx116_module.info, which maps integer plugin types to class names,
 * and yx116_config.info, which holds SDK settings as string pairs. The type map is loaded by init
 * into a lazily created singleton, and initComponent later builds plugin objects from it by
 * reflection. Config data is read from assets again on every getSDKConfigData call. Both loaders
 * prefer the main activity as context when YX116SDKManager has one; they log every error, show a
 * toast for most of them when an activity exists, and carry on with what they have.
 */
package com.yx116.gamesdk.manager;

import android.content.Context;

import com.pudding.log.Logger;
import com.yx116.gamesdk.model.PlugnConfig;
import com.yx116.gamesdk.model.SDKConfigData;
import com.yx116.gamesdk.utils.JSONHelper;
import com.yx116.gamesdk.utils.YX116ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**加载插件配置信息
 * 
 * 
 */
public class PluginFactory {
	private Map<Integer, String> pluginNames;
	private static PluginFactory instance;

	private PluginFactory() {
		pluginNames = new HashMap<Integer, String>();
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	public void init(Context context) {
		// Loads only while the map is empty, so repeated calls are cheap; if the module file
		// yields no entries, each call reads the asset again.
		if (pluginNames == null || pluginNames.size() == 0) {
			// 加载SDK自定义配置信息
			loadComponentInfo(context);
		}
	}

	/**
	 * 
	 * 获取SDK基本信息
	 * 
	 * @param context
	 * @return
	 */
	public SDKConfigData getSDKConfigData(Context context) {

		// A non-null main activity replaces the passed context, so callers may pass null once the
		// SDK has been initialized.
		if (YX116SDKManager.getInstance().getMainActivity() != null) {
			context = YX116SDKManager.getInstance().getMainActivity();
		}
		Map<String, String> properties = new HashMap<String, String>();
		SDKConfigData mSDKConfigData = new SDKConfigData();

		try {
			InputStream mInputStream = context.getAssets().open("yx116_config.info");
			// 取得文件大小
			int length = mInputStream.available();
			// 创建读取流
			byte[] buffer = new byte[length];
			// 读取流
			mInputStream.read(buffer);
			// 释放资源
			mInputStream.close();
			// 初始化属性值
			String configContent = new String(buffer, "UTF-8");

			// 化成HashMap对象
			properties = JSONHelper.parseObject(configContent, HashMap.class);

			mSDKConfigData.setConfigs(properties);

		} catch (JSONException e) {
			if (YX116SDKManager.getInstance().getMainActivity() != null) {
				YX116ToastUtil.showToast("assets/yx116_config.info 文件内容格式不正确，请检查后重试", YX116SDKManager
						.getInstance().getMainActivity());
			}
			Logger.e("ComponentFactory.getSDKConfigData: yx116_config.info 文件内容格式不正确:   "
					+ e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			if (YX116SDKManager.getInstance().getMainActivity() != null) {
				YX116ToastUtil.showToast("找不到 assets/yx116_config.info,请检查后重试", YX116SDKManager
						.getInstance().getMainActivity());
			}
			Logger.e("ComponentFactory.getSDKConfigData: 找不到指定的文件yx116_config.info:   "
					+ e.getMessage());
			e.printStackTrace();
		} catch (NullPointerException e) {
			Logger.e("ComponentFactory.getSDKConfigData: 遍历 assets/yx116_config.info 时，Context 对象 null:   "
                    +  e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			if (YX116SDKManager.getInstance().getMainActivity() != null) {
				YX116ToastUtil.showToast("assets/yx116_config.info 内容格式错误", YX116SDKManager
						.getInstance().getMainActivity());
			}
            Logger.e("assets/yx116_config.info 内容格式错误:   " + e.getMessage());
			e.printStackTrace();
		}

		// On any failure setConfigs is never called on the returned object, and the caller gets
		// that object rather than null.
		return mSDKConfigData;
	}

	/**
	 * 初始化插件
	 * 
	 * @return
	 */
	public Object initComponent(int type) {
		// Returns null for an unregistered type, for a class name that cannot be loaded, or for a
		// class without an accessible no-argument constructor.
		Object componentObj = null;
		if (hasComponent(type)) {
			String name = getComponentName(type);
			Class clazz;
			try {
				clazz = Class.forName(name);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
                Logger.e("ComponentFactory.initComponent: 找不到指定的["+ name +"]"  + e.getMessage());
				return null;
			}
			try {
				componentObj = clazz.newInstance();
			} catch (InstantiationException e) {
				Logger.e("ComponentFactory.initComponent: " + e.getMessage());
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				Logger.e("ComponentFactory.initComponent: " + e.getMessage());
				e.printStackTrace();
			}
		}
		return componentObj;
	}

	/**
	 * 加载yx116_module.info 中的插件配置
	 * 
	 * @param context
	 */
	private void loadComponentInfo(Context context) {
		try {
			// 加载 SDK 自定义属性
			if (YX116SDKManager.getInstance().getMainActivity() != null) {
				context = YX116SDKManager.getInstance().getMainActivity();
			}

			// The whole asset is read in one call into a buffer sized by available(), then decoded
			// as UTF-8 JSON.
			InputStream input = context.getAssets().open("yx116_module.info");
			int length = input.available();
			byte[] buffer = new byte[length];
			input.read(buffer);
			input.close();
			String properties = new String(buffer, "UTF-8");

			List<PlugnConfig> list = (List<PlugnConfig>) JSONHelper
					.parseCollection(properties, ArrayList.class, PlugnConfig.class);

			if (list.isEmpty())
				return;
			for (int i = 0; i < list.size(); i++) {
				PlugnConfig pc = list.get(i);
				// A type listed twice keeps the class name of its last entry, since put replaces
				// the earlier value.
				pluginNames.put(pc.getType(), pc.getPlugnName());
			}
		} catch (JSONException e) {
			if (YX116SDKManager.getInstance().getMainActivity() != null) {
				YX116ToastUtil.showToast("assets/yx116_module.info 文件内容格式不正确，请检查后重试", YX116SDKManager
						.getInstance().getMainActivity());
			}
			Logger.e("ComponentFactory.loadComponentInfo: yx116_module.info 文件内容格式不正确:   "
                    +  e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			if (YX116SDKManager.getInstance().getMainActivity() != null) {
				YX116ToastUtil.showToast("找不到 assets/yx116_module.info,请检查后重试", YX116SDKManager
						.getInstance().getMainActivity());
			}
			Logger.e("ComponentFactory.loadComponentInfo: 找不到指定的文件yx116_module.info:   "
                    + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Logger.e("ComponentFactory.loadComponentInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}

	private boolean hasComponent(int type) {
		return pluginNames.containsKey(type);
	}

	private String getComponentName(int type) {
		return pluginNames.get(type);
	}
}
