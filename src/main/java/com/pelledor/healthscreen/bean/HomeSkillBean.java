package com.pelledor.healthscreen.bean;

import java.util.List;

/**
 * getAllSkill answer: skill groups, each with its skills.
 */
public class HomeSkillBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A skill group: its name and skills.
     */
    public static class ListBean {
        private String name;
        private List<SkillsBean> skills;

        public String getName() {
            return name;
        }

        public List<SkillsBean> getSkills() {
            return skills;
        }

        /**
         * One skill: id (for getSkill), name, title and icon URL.
         */
        public static class SkillsBean {
            private String id;
            private String name;
            private String title;
            private String icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
