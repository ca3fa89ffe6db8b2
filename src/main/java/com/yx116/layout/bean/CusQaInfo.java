package com.yx116.layout.bean;

/** A question and its answer on the customer service page; expand is whether the answer shows. */
public class CusQaInfo {

    private String question;
    private String answer;
    private boolean expand;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
