/*
 * Gson model for one widget record. Each field is filled from the snake_case JSON key in its
 * annotation: preview and clock-hand images, colours for the system and weather styles, and
 * listing flags. Gson sets only the keys present in the JSON, so absent strings stay null and
 * absent booleans stay false.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

public class WidgetInfo {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("preview_image")
    public String previewImage;

    @SerializedName("background_image")
    public String backgroundImage;

    @SerializedName("hour_hand_image")
    public String hourHandImage;

    @SerializedName("minute_hand_image")
    public String minuteHandImage;

    @SerializedName("second_hand_image")
    public String secondHandImage;

    @SerializedName("style")
    public String style;

    @SerializedName("text_color")
    public String textColor;

    /**
     * A primitive, so a record without show_date reads as false rather than null.
     */
    @SerializedName("show_date")
    public boolean showDate;

    @SerializedName("system_text")
    public String systemText;

    @SerializedName("system_bg1")
    public String systemBg1;

    @SerializedName("system_bg2")
    public String systemBg2;

    @SerializedName("system_fill")
    public String systemFill;

    @SerializedName("system_empty")
    public String systemEmpty;

    @SerializedName("system_value_text")
    public String systemValueText;

    // Weather widget specific
    @SerializedName("weather_background")
    public String weatherBackground;

    @SerializedName("weather_text_a")
    public String weatherTextA;

    @SerializedName("weather_text_b")
    public String weatherTextB;

    @SerializedName("is_featured")
    public boolean isFeatured;

    @SerializedName("is_paid")
    public boolean isPaid;

    /**
     * Timestamps are kept as raw strings; nothing here parses them.
     */
    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;
}
