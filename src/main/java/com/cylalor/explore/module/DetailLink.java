package com.cylalor.explore.module;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable holder; each field is stored under the key named in its SerializedName annotation.
 */
public class DetailLink implements Serializable {

    @SerializedName("url")
    public String url;

    @SerializedName("url2")
    public String url2;

    @SerializedName("lans")
    public List<String> lans;

    public DetailLink() {
    }
}
