/*
 * Shows a bottom-anchored picker with three linked wheels for province, city and county, built
 * from AddressData. onCreate inflates the layout, finds the widgets, then registers the wheel
 * listeners and applies the initial position. The three change listeners refill the dependent
 * wheel and keep addressText and currentPosition in step with the wheels. The confirm listener
 * copies currentPosition into selectedPosition and reports both to selectCallback. The
 * package-private fields are the state those listener classes share with the dialog, and closing
 * normally runs an out animation first.
 */
package com.yx116.layout.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;
import com.yx116.layout.callback.function.SelectAddressCallBack;
import com.yx116.layout.widget.selectzoneutils.AddressData;
import com.yx116.layout.widget.selectzoneutils.ArrayWheelAdapter;
import com.yx116.layout.widget.selectzoneutils.CountryAdapter;
import com.yx116.layout.widget.selectzoneutils.WheelView;

/**
 * 地址选择器
 */
public class AddressPickerDialog extends BaseDialog3 {

    /**
     * Starting position as province, city and county indices joined by '-'. When it is empty,
     * initListener uses '1-1-1'.
     */
    private String initialPosition;
    /**
     * 确认时选中的位置（省-市-区的序号）
     */
    String selectedPosition;
    /**
     * 当前滚轮所在的位置（省-市-区的序号）
     */
    String currentPosition;

    /**
     * Province, city and county names joined by '-'. Each wheel change listener rebuilds it, and
     * the confirm listener passes it to selectCallback.
     */
    String addressText;

    private View contentView;
    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView countyWheel;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * cityNames[p] is the city list of province p, and countyNames[p][c] is the county list of
     * city c in province p. Both are indexed by wheel positions.
     */
    String[][] cityNames;
    String[][][] countyNames;

    /**
     * 地址选择回调
     */
    SelectAddressCallBack selectCallback;

    public AddressPickerDialog() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_wheelcity_cities");
        setContentView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // initView must run before initListener, because the listener setup uses the wheels and
        // buttons that initView assigns.
        this.initView();
        this.initListener();
    }

    @Override
    public void show() {
        super.show();
        contentView.setAnimation(ReflectResource.getInstance(mContext).getAnim(mContext, "yl_anim_photo_dialog_in"));
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0; // x轴初始位置
        // y is set to the full display height so the window is placed at the bottom edge of the
        // screen.
        wl.y = window.getWindowManager().getDefaultDisplay().getHeight(); // y轴初始位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高
        onWindowAttributesChanged(wl);    // 设置生效
        setCanceledOnTouchOutside(true);   // 设置窗口外可点击
    }


    /**
     * 更新城市列表
     */
    void updateCityWheel(WheelView wheel, String[][] lists, int index) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getContext(), lists[index]);
        adapter.setTextSize(18);
        wheel.setViewAdapter(adapter);
        // Resetting to item 0 keeps the wheel index inside the new list, which may be shorter than
        // the previous one.
        wheel.setCurrentItem(0);
    }

    /**
     * 更新包括地区的列表
     */
    void updateCountyWheel(WheelView wheel, String[][][] lists, int index, int pindex) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getContext(), lists[index][pindex]);
        adapter.setTextSize(18);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(0);
    }

    /**
     * 监听事件
     */
    private void initListener(){
        // The listeners are registered before the initial items are set below, so any change
        // notification those setCurrentItem calls produce reaches them.
        provinceWheel.addChangingListener(new ProvinceChangeListener(this));
        cityWheel.addChangingListener(new CityChangeListener(this));
        countyWheel.addChangingListener(new CountyChangeListener(this));
        // Example: '3-0-2' takes the middle branch and sets province 3, city 1 and county 2.
        // '0-5-5' sets all three wheels to 1, and an empty value becomes '1-1-1'. The string needs
        // three numeric parts.
        initialPosition = TextUtils.isEmpty(initialPosition)?"1-1-1":initialPosition;
        String[] locations = initialPosition.split("-");
        if(Integer.parseInt(locations[0])==0){
            provinceWheel.setCurrentItem(1);
            cityWheel.setCurrentItem(1);
            countyWheel.setCurrentItem(1);
        }else{
            if(Integer.parseInt(locations[1])==0){
                provinceWheel.setCurrentItem(Integer.parseInt(locations[0]));
                cityWheel.setCurrentItem(1);
                countyWheel.setCurrentItem(Integer.parseInt(locations[2]));
            }else{
                provinceWheel.setCurrentItem(Integer.parseInt(locations[0]));
                cityWheel.setCurrentItem(Integer.parseInt(locations[1]));
                countyWheel.setCurrentItem(Integer.parseInt(locations[2]));
            }
        }
        confirmButton.setOnClickListener(new AddressConfirmListener(this));
        cancelButton.setOnClickListener(new AddressCancelListener(this));
    }

    /**
     * 初始化view
     */
    private void initView() {
        confirmButton = (Button)ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_confirm");
        cancelButton = (Button)ReflectResource.getInstance(mContext).getWidgetView(contentView,"btn_cancel");
        provinceWheel = (WheelView)ReflectResource.getInstance(mContext).getWidgetView(contentView,"wheelcity_country");
        provinceWheel.setVisibleItems(3);
        // Only the province wheel gets an adapter here. The city and county wheels are filled
        // later by updateCityWheel and updateCountyWheel.
        provinceWheel.setViewAdapter(new CountryAdapter(getContext()));
        cityNames = AddressData.CITIES;
        countyNames = AddressData.COUNTIES;
        cityWheel = (WheelView)ReflectResource.getInstance(mContext).getWidgetView(contentView,"wheelcity_city");
        cityWheel.setVisibleItems(5);
        countyWheel = (WheelView)ReflectResource.getInstance(mContext).getWidgetView(contentView,"wheelcity_ccity");
        countyWheel.setVisibleItems(5);
    }

    /**
     * 添加退出动画效果
     */
    @Override
    public void dismiss() {
        // This does not close the window itself. It only starts the out animation on the content
        // view with a DismissAnimListener attached.
        Animation out = ReflectResource.getInstance(mContext).getAnim(mContext,"yl_anim_photo_dialog_out");
        out.setAnimationListener(new DismissAnimListener(this));
        contentView.startAnimation(out);
    }

    /**
     * 直接消失
     */
     void dismissDirectly() {
        // Skips the animated override and closes the window at once through the base dialog.
        super.dismiss();
    }

}
