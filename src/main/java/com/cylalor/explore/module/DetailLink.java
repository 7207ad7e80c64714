package com.cylalor.explore.module;

import java.io.Serializable;
import java.util.List;

import annotation.StoredField;

/**
 * Serializable holder; each field is stored under the key named in its StoredField annotation.
 */
public class DetailLink implements Serializable {

    @StoredField("url")
    public String url;

    @StoredField("url2")
    public String url2;

    @StoredField("lans")
    public List<String> lans;

    public DetailLink() {
    }
}
