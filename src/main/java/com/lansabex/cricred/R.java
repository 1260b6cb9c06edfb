package com.lansabex.cricred;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int background = 2131165308;
        public static int ic_launcher_background = 2131165359;
        public static int ic_launcher_foreground = 2131165360;
        public static int ic_launcher_monochrome = 2131165361;
        public static int ic_stat_cr = 2131165371;
        public static int launch_background = 2131165372;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int launcher_icon = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static int default_web_client_id = 2131755073;
        public static int gcm_defaultSenderId = 2131755084;
        public static int google_api_key = 2131755085;
        public static int google_app_id = 2131755086;
        public static int google_crash_reporting_api_key = 2131755087;
        public static int google_storage_bucket = 2131755088;
        public static int project_id = 2131755220;

        private string() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131820838;
        public static int NormalTheme = 2131820865;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131951622;

        private xml() {
        }
    }
}
