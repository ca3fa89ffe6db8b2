package com.yx116.layout.widget.selectzoneutils;

/** A small region list: provinces, their cities, and each city's districts, in the same order. */
public class AddressData {

    public static final String[] PROVINCES = {"北京", "广东", "浙江"};

    public static final String[][] CITIES = {
            {"北京"},
            {"广州", "深圳"},
            {"杭州", "宁波"}};

    public static final String[][][] COUNTIES = {
            {{"东城区", "西城区", "朝阳区"}},
            {{"天河区", "越秀区"}, {"南山区", "福田区"}},
            {{"西湖区", "上城区"}, {"海曙区", "江北区"}}};
}
