package com.xw.repo.xedittext;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755170;

        private string() {
        }
    }

    public static final class id {
        public static final int after_input = 2131296314;
        public static final int always = 2131296318;
        public static final int before_input = 2131296331;

        private id() {
        }
    }

    public static final class drawable {
        public static final int x_ic_clear = 2131231174;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int x_customizeMarkerEnable = 2130969430;
        public static final int x_disableEmoji = 2130969431;
        public static final int x_iOSStyleEnable = 2130969432;
        public static final int x_separator = 2130969433;
        public static final int x_showMarkerTime = 2130969434;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int XEditText_x_customizeMarkerEnable = 0;
        public static final int XEditText_x_disableEmoji = 1;
        public static final int XEditText_x_iOSStyleEnable = 2;
        public static final int XEditText_x_separator = 3;
        public static final int XEditText_x_showMarkerTime = 4;
        public static final int[] XEditText = new int[]{2130969430, 2130969431, 2130969432, R.attr.x_separator, 2130969434};

        private styleable() {
        }
    }
}
