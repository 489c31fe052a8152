package com.bank.klxy.entity;

/**
 * One marquee item of the promotion tab (ComplexViewMF): one or two lines.
 */
public class ComplexItemEntity {
    private String title;
    private String secondTitle;

    public ComplexItemEntity(String title) {
        this.title = title;
    }

    public ComplexItemEntity(String title, String secondTitle) {
        this.title = title;
        this.secondTitle = secondTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }
}
