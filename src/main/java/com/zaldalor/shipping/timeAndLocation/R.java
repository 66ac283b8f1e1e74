package com.zaldalor.shipping.timeAndLocation;

public final class R {
    public static final class attr {
    /** <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>auto</code></td><td>0</td><td></td></tr>
<tr><td><code>wide</code></td><td>1</td><td></td></tr>
<tr><td><code>standard</code></td><td>2</td><td></td></tr>
<tr><td><code>icon_only</code></td><td>3</td><td></td></tr>
</table>
     */
        public static final int buttonSize=0x7f020002;
        /**
         * <p>Must be a boolean value, either &quot;<code>true</code>&quot; or &quot;<code>false</code>&quot;.
         */
        public static final int circleCrop=0x7f020009;
        /**
         * <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>light</code></td><td>0</td><td></td></tr>
<tr><td><code>dark</code></td><td>1</td><td></td></tr>
</table>
         */
        public static final int colorScheme=0x7f02000a;
        /**
         * <p>May be a floating point value, such as &quot;<code>1.2</code>&quot;.
         */
        public static final int imageAspectRatio=0x7f020010;
        /**
         * <p>May be a floating point value, such as &quot;<code>1.2</code>&quot;.
         */
        public static final int imageAspectRatioAdjust=0x7f020011;
        public static final int scopeUris=0x7f020014;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark=0x7f030011;
        public static final int common_google_signin_btn_text_dark_default=0x7f030012;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f030013;
        public static final int common_google_signin_btn_text_dark_focused=0x7f030014;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f030015;
        public static final int common_google_signin_btn_text_light=0x7f030016;
        public static final int common_google_signin_btn_text_light_default=0x7f030017;
        public static final int common_google_signin_btn_text_light_disabled=0x7f030018;
        public static final int common_google_signin_btn_text_light_focused=0x7f030019;
        public static final int common_google_signin_btn_text_light_pressed=0x7f03001a;
        public static final int common_google_signin_btn_tint=0x7f03001b;
    }
    public static final class dimen {
        public static final int arl_tal_location_toolbar_icon_size=0x7f040007;
    }
    public static final class drawable {
    /** Image as indeterminate progress icon of Location API */
        public static final int arl_tal_location_toolbar_icon_progressbar=0x7f050002;
        /** Image as 'trusted' icon state of Location API */
        public static final int arl_tal_location_toolbar_icon_trusted=0x7f050003;
        /** Image as 'undefined' icon state of Location API */
        public static final int arl_tal_location_toolbar_icon_undefined=0x7f050004;
        /** Image as 'untrusted' icon state of Location API */
        public static final int arl_tal_location_toolbar_icon_untrusted=0x7f050005;
        /** Image as 'trusted' icon state of TrueTime API */
        public static final int arl_tal_time_toolbar_icon_trusted=0x7f050006;
        /** Image as 'untrusted' icon state of TrueTime API */
        public static final int arl_tal_time_toolbar_icon_untrusted=0x7f050007;
        public static final int common_full_open_on_phone=0x7f05000c;
        public static final int common_google_signin_btn_icon_dark=0x7f05000d;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f05000e;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f05000f;
        public static final int common_google_signin_btn_icon_dark_normal_background=0x7f050010;
        public static final int common_google_signin_btn_icon_disabled=0x7f050011;
        public static final int common_google_signin_btn_icon_light=0x7f050012;
        public static final int common_google_signin_btn_icon_light_focused=0x7f050013;
        public static final int common_google_signin_btn_icon_light_normal=0x7f050014;
        public static final int common_google_signin_btn_icon_light_normal_background=0x7f050015;
        public static final int common_google_signin_btn_text_dark=0x7f050016;
        public static final int common_google_signin_btn_text_dark_focused=0x7f050017;
        public static final int common_google_signin_btn_text_dark_normal=0x7f050018;
        public static final int common_google_signin_btn_text_dark_normal_background=0x7f050019;
        public static final int common_google_signin_btn_text_disabled=0x7f05001a;
        public static final int common_google_signin_btn_text_light=0x7f05001b;
        public static final int common_google_signin_btn_text_light_focused=0x7f05001c;
        public static final int common_google_signin_btn_text_light_normal=0x7f05001d;
        public static final int common_google_signin_btn_text_light_normal_background=0x7f05001e;
        public static final int googleg_disabled_color_18=0x7f050020;
        public static final int googleg_standard_color_18=0x7f050021;
    }
    public static final class id {
    /** Stretches and fits the Drawable to the image aspect ratio. When the container's aspect ratio
       does not match the Drawable, the Drawable is frozen on that dimension. */
        public static final int adjust_height=0x7f060003;
        /** Stretches and fits the Drawable to the image aspect ratio. When the container's aspect ratio
       does not match the Drawable, the Drawable is frozen on that dimension. */
        public static final int adjust_width=0x7f060004;
        /** Button size will be set automatically based on display size. */
        public static final int auto=0x7f060009;
        /** Image of location as only icon */
        public static final int arl_tal_location_toolbar_icon_image=0x7f060006;
        /** Progress bar of the location toolbar icon */
        public static final int arl_tal_location_toolbar_icon_progressbar=0x7f060007;
        /** Image of time as only icon */
        public static final int arl_tal_time_toolbar_icon_image=0x7f060008;
        /** Dark color theme. */
        public static final int dark=0x7f06003d;
        /** Only icon will be presented in SignInButton. */
        public static final int icon_only=0x7f060044;
        /** Light color theme. */
        public static final int light=0x7f060061;
        /** No adjusting on the aspect ratio, scales the smaller dimension of the content */
        public static final int none=0x7f060080;
        /** Classic button size. */
        public static final int standard=0x7f060090;
        /** Wide button size. */
        public static final int wide=0x7f06009d;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
    /** Toolbar icon layout of the location state */
        public static final int arl_tal_toolbar_icon=0x7f08000a;
    }
    public static final class string {
        public static final int app_name=0x7f0c000c;
        /**
         * Button text to enable the API.
         */
        public static final int common_google_play_services_enable_button=0x7f0c000f;
        /**
         * Text that instructs the user to enable the API.
         */
        public static final int common_google_play_services_enable_text=0x7f0c0010;
        /**
         * Notification title that instructs the user to enable the API.
         */
        public static final int common_google_play_services_enable_title=0x7f0c0011;
        /**
         * Button text to install the API.
         */
        public static final int common_google_play_services_install_button=0x7f0c0012;
        /**
         * Text that instructs the user to install the API.
         */
        public static final int common_google_play_services_install_text=0x7f0c0013;
        /**
         * Notification title that instructs the user to install the API.
         */
        public static final int common_google_play_services_install_title=0x7f0c0014;
        /**
         * Ticker text that can be shown in an android notification.
         */
        public static final int common_google_play_services_notification_ticker=0x7f0c0015;
        /**
         * Fallback string for an unknown error.
         */
        public static final int common_google_play_services_unknown_issue=0x7f0c0016;
        /**
         * Text that indicates that the API's are not supported on this device.
         */
        public static final int common_google_play_services_unsupported_text=0x7f0c0017;
        /**
         * Button text to update Google Play services.
         */
        public static final int common_google_play_services_update_button=0x7f0c0018;
        /**
         * Text that instructs the user to update Google Play services.
         */
        public static final int common_google_play_services_update_text=0x7f0c0019;
        /**
         * Title that instructs the user to update Google Play services.
         */
        public static final int common_google_play_services_update_title=0x7f0c001a;
        /**
         * Toast text to indicate that the user is already updating Google Play services.
         */
        public static final int common_google_play_services_updating_text=0x7f0c001b;
        /**
         * Fallback text for an unknown wearable error.
         */
        public static final int common_google_play_services_wear_update_text=0x7f0c001c;
        /**
         * A button to open the app associated with this content on the user's phone.
         */
        public static final int common_open_on_phone=0x7f0c001d;
        /**
         * Common text on the Sign In With Google button.
         */
        public static final int common_signin_button_text=0x7f0c001e;
        /**
         * Long text on the Sign In With Google button.
         */
        public static final int common_signin_button_text_long=0x7f0c001f;
    }
    public static final class styleable {
    /** Attributes that can be used with a LoadingImageView.
         * @hide
     */
        public static final int[] LoadingImageView={
        0x7f020009, 0x7f020010, 0x7f020011
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#circleCrop}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         *
         * <p>Must be a boolean value, either &quot;<code>true</code>&quot; or &quot;<code>false</code>&quot;.
         */
        public static final int LoadingImageView_circleCrop=0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#imageAspectRatio}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         *
         * <p>May be a floating point value, such as &quot;<code>1.2</code>&quot;.
         */
        public static final int LoadingImageView_imageAspectRatio=1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#imageAspectRatioAdjust}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         *
         * <p>May be a floating point value, such as &quot;<code>1.2</code>&quot;.
         */
        public static final int LoadingImageView_imageAspectRatioAdjust=2;
        /** Attributes that can be set on a SignInButton.
         @hide
     */
        public static final int[] SignInButton={
        0x7f020002, 0x7f02000a, 0x7f020014
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#buttonSize}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         *
         * <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>auto</code></td><td>0</td><td></td></tr>
<tr><td><code>wide</code></td><td>1</td><td></td></tr>
<tr><td><code>standard</code></td><td>2</td><td></td></tr>
<tr><td><code>icon_only</code></td><td>3</td><td></td></tr>
</table>
         */
        public static final int SignInButton_buttonSize=0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#colorScheme}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         *
         * <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>light</code></td><td>0</td><td></td></tr>
<tr><td><code>dark</code></td><td>1</td><td></td></tr>
</table>
         */
        public static final int SignInButton_colorScheme=1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#scopeUris}
         * attribute's value can be found in the {@link #SignInButton} array.
         */
        public static final int SignInButton_scopeUris=2;
    }
}
