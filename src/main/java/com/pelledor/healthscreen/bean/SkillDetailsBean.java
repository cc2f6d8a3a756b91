package com.pelledor.healthscreen.bean;

import java.util.List;

/**
 * getSkill answer: one skill's details. theme is red, green, blue or yellow; answer its answer lines.
 */
public class SkillDetailsBean {
    private String id;
    private String icon;
    private String name;
    private String title;
    private String detail;
    private String theme;
    private List<String> answer;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getTheme() {
        return theme;
    }

    public List<String> getAnswer() {
        return answer;
    }
}
