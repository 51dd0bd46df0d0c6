// Stand-in for the AWS SDK's CognitoCachingCredentialsProvider (not served): holds the identity pool
// and region it is given; no Cognito sign-in happens, the local image store needs no credentials.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {
    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    @Override
    public String toString() {
        return "Cognito " + identityPoolId + " (" + region.getName() + ")";
    }
}
