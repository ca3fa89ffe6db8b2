package com.yx116.layout.bean;

import java.util.ArrayList;

/** The customer service page: its questions and answers, its contact ways and its work time. */
public class CustomerList {

    private ArrayList<CusQaInfo> serviceFAQ;
    private ArrayList<CusContactWay> serviceList;
    private String serviceTime;

    public ArrayList<CusQaInfo> getServiceFAQ() {
        return serviceFAQ;
    }

    public ArrayList<CusContactWay> getServiceList() {
        return serviceList;
    }

    public String getServiceTime() {
        return serviceTime;
    }
}
