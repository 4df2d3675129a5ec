package com.solrolin.tf;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int linkpay_back_button=0x7f020001;
        public static final int linkpay_back_touch_button=0x7f020002;
        public static final int linkpay_backbutton_selector=0x7f020003;
        public static final int linkpay_background=0x7f020004;
        public static final int linkpay_background_xml=0x7f020005;
        public static final int linkpay_button=0x7f020006;
        public static final int linkpay_button_touch=0x7f020007;
        public static final int linkpay_chinaunicom_logo=0x7f020008;
        public static final int linkpay_error=0x7f020009;
        public static final int linkpay_header=0x7f02000a;
        public static final int linkpay_icon=0x7f02000b;
        public static final int linkpay_line=0x7f02000c;
        public static final int linkpay_paymentbutton_selector=0x7f02000d;
        public static final int linkpay_shadow=0x7f02000e;
        public static final int linkpay_shape=0x7f02000f;
        public static final int linkpay_shape_bottom=0x7f020010;
        public static final int linkpay_shape_center=0x7f020011;
        public static final int linkpay_shape_top=0x7f020012;
        public static final int linkpay_success=0x7f020013;
        public static final int linkpay_title=0x7f020014;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
    }
}
