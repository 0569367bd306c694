/*
 * Holds an Api, its options and a tag in final fields and computes the hash once in the
 * constructor, so hashCode is a cached read that stays consistent with equals.
 */
package app.internal;

import api.client.Api;

import app.api.common.ObjectUtils;

/**
 * Identifies an api by the Api, its options and tag. Equality and the hash use the same three
 * fields.
 */
public final class ApiKey<O extends Api.ApiOptions> {
    
    private final Api api;
    private final String tag;
    private final Api.ApiOptions apiOptions;

    /**
     * Cached result of ObjectUtils.hashCode over the three fields; it stays valid for the key's
     * lifetime because none of them can change.
     */
    private final int hash;

    private ApiKey(Api api, Api.ApiOptions apiOptions, String tag) {
        this.api = api;
        this.apiOptions = apiOptions;
        this.tag = tag;
        this.hash = ObjectUtils.hashCode(api, apiOptions, tag);
    }

    public static <O extends Api.ApiOptions> ApiKey<O> of(Api<O> api, O apiOptions, String tag) {
        // The generic bound makes callers pass options of the Api's own option type; the raw
        // constructor call drops O afterwards.
        return new ApiKey(api, apiOptions, tag);
    }

    public final String getApiName() {
        return api.getName();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) object;
        return ObjectUtils.equal(api, apiKey.api) && ObjectUtils.equal(apiOptions, apiKey.apiOptions) && ObjectUtils.equal(tag, apiKey.tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
