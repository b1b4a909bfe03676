/*
 * Plain data holder serialized with fastjson, where each public field is written under the key in
 * its @JSONField annotation, so Java names such as appId, userAgent or tagId go out as "id", "ua"
 * or "tagid". The nested static classes mirror nested JSON objects: app, device with its geo and
 * ext, a list of impressions each with an optional video, and a request-level ext. Fields marked
 * @Nullable may be left unset by whoever fills the request.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @Nullable
    @JSONField(name = "cur")
    public List<String> cur;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "imp")
    public List<Impression> imp;
    @JSONField(name = "ext")
    public BidExt ext;

    public static class App {
        @Nullable
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "bundle")
        public String bundle;
    }

    /**
     * Booleans are boxed so each flag has three states, with null meaning unset, which fastjson's
     * default settings omit rather than writing false.
     */
    public static class BidExt {
        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        @Nullable
        @JSONField(name = "opensdk_ver")
        public String sdkVersion;
        @JSONField(name = "buyer_id")
        public String buyerId;
    }


    public static class Device {
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "make")
        @Nullable
        public String make;
        @JSONField(name = "didmd5")
        public String didMd5;
        @Nullable
        @JSONField(name = "language")
        public String language;
        /**
         * Primitive ints such as this one, width and height are written as 0 when never assigned,
         * while unset reference fields are left out of the JSON.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @Nullable
        @JSONField(name = "geo")
        public Geo geo;
        @Nullable
        @JSONField(name = "model")
        public String model;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "w")
        public int width;
        @Nullable
        @JSONField(name = "osv")
        public String osVersion;
        @JSONField(name = "ext")
        public DeviceExt ext;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "ip")
        public String ip;

        public static class Geo {
            @JSONField(name = "country")
            public String country;
            /**
             * Latitude and longitude are held as strings, so they serialize as JSON strings rather
             * than numbers.
             */
            @JSONField(name = "lat")
            public String latitude;
            @JSONField(name = "long")
            public String longitude;
        }

        public static class DeviceExt {
            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
            @JSONField(name = "oaid")
            public String oaid;
            /**
             * Identifiers are plain strings with no format check here, so they are sent exactly as
             * assigned.
             */
            @JSONField(name = "android_id")
            public String androidId;
        }
    }

    public static class Impression {
        @JSONField(name = "id")
        public String id;
        @Nullable
        @JSONField(name = "video")
        public Video video;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
        @JSONField(name = "tagid")
        public String tagId;

        public static class Video {
            /**
             * Durations are boxed Integers so they can be null and omitted, whereas the primitive
             * width and height below always appear, as 0 if unset.
             */
            @Nullable
            @JSONField(name = "maxduration")
            public Integer maxDuration;
            @Nullable
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
        }
    }
}
