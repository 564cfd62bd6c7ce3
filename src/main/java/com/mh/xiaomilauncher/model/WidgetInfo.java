package com.mh.xiaomilauncher.model;

import unnamed.JsonField;

public class WidgetInfo {
    @JsonField("id")
    public String id;

    @JsonField("name")
    public String name;

    @JsonField("type")
    public String type;

    @JsonField("preview_image")
    public String previewImage;

    @JsonField("background_image")
    public String backgroundImage;

    @JsonField("hour_hand_image")
    public String hourHandImage;

    @JsonField("minute_hand_image")
    public String minuteHandImage;

    @JsonField("second_hand_image")
    public String secondHandImage;

    @JsonField("style")
    public String style;

    @JsonField("text_color")
    public String textColor;

    @JsonField("show_date")
    public boolean showDate;

    @JsonField("system_text")
    public String systemText;

    @JsonField("system_bg1")
    public String systemBg1;

    @JsonField("system_bg2")
    public String systemBg2;

    @JsonField("system_fill")
    public String systemFill;

    @JsonField("system_empty")
    public String systemEmpty;

    @JsonField("system_value_text")
    public String systemValueText;

    // Weather widget specific
    @JsonField("weather_background")
    public String weatherBackground;

    @JsonField("weather_text_a")
    public String weatherTextA;

    @JsonField("weather_text_b")
    public String weatherTextB;

    @JsonField("is_featured")
    public boolean isFeatured;

    @JsonField("is_paid")
    public boolean isPaid;

    @JsonField("created_at")
    public String createdAt;

    @JsonField("updated_at")
    public String updatedAt;
}
