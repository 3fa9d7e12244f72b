/*
 * Category-page configuration as parsed from JSON: a background colour string and a content block
 * with an optional background image address. Fields stay null when the JSON omits them.
 */
package com.fennomex.shoppingguide.page.index.home.tmp;

public class CommodityClassificationPageConfigureData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String bgColor;
        private Content content;

        public String getBgColor() {
            return bgColor;
        }

        public Content getContent() {
            return content;
        }
    }

    public static class Content {
        /**
         * Snake-case name matches the JSON key bg_img.
         */
        private String bg_img;

        public String getBg_img() {
            return bg_img;
        }
    }
}
