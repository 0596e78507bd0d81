/*
 * Holds two policy texts read by Gson, the general one under policy and the provider one under
 * provider_policy; each is null when its key is absent.
 */
package com.garvavia.nagezdriver.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PolicyModel {
    @SerializedName("policy")
    @Expose
    private String policy;
    @SerializedName("provider_policy")
    @Expose
    private String providerPolicy;

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getProviderPolicy() {
        return providerPolicy;
    }

    public void setProviderPolicy(String providerPolicy) {
        this.providerPolicy = providerPolicy;
    }
}
