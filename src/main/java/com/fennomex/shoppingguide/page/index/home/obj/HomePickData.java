/*
 * Holds one home-page module as a title plus its data kept as raw JSON text. It has getters only,
 * so its fields are filled from JSON, as the tests do with Gson.
 */
package com.fennomex.shoppingguide.page.index.home.obj;

/**
 * A module of the home page: its title and its data as a JSON string.
 */
public class HomePickData {

    private String moduleTitle;
    private String moduleDataJsonStr;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
