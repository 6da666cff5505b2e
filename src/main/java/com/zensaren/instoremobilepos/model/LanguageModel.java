/*
 * Plain holder for one language entry: its id, code, value, display name, image path and layout
 * direction. It does no parsing or validation, and every field starts null and is filled only
 * through its setters.
 */
package com.zensaren.instoremobilepos.model;

public class LanguageModel {

    String lang_id;
    String lang_code;
    String lang_value;
    String lang_Image_Path;
    String lang_Layout_Direction;
    String Language_Name;

    public String getLang_id() {
        return lang_id;
    }

    public void setLang_id(String lang_id) {
        this.lang_id = lang_id;
    }

    public String getLang_code() {
        return lang_code;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    public String getLang_value() {
        return lang_value;
    }

    public void setLang_value(String lang_value) {
        this.lang_value = lang_value;
    }

    public String getLang_Image_Path() {
        return lang_Image_Path;
    }

    public void setLang_Image_Path(String lang_Image_Path) {
        this.lang_Image_Path = lang_Image_Path;
    }

    /**
     * The layout direction is kept as a raw string, and nothing here maps it to an Android layout
     * direction constant.
     */
    public String getLang_Layout_Direction() {
        return lang_Layout_Direction;
    }

    public void setLang_Layout_Direction(String lang_Layout_Direction) {
        this.lang_Layout_Direction = lang_Layout_Direction;
    }

    public String getLanguage_Name() {
        return Language_Name;
    }

    public void setLanguage_Name(String language_Name) {
        Language_Name = language_Name;
    }
}
