// Stand-in for the AWS SDK's AmazonS3Client (not served). Its store is the backend stand-in's image
// store, at the base URL of the app's API (system property facemaster.api.url): an object lives at
// <base>/<bucket>/<key>. Without that setting there is no store, so nothing leaves this machine.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {
    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
    }

    // The store has one address, so neither the region nor acceleration changes where objects go.
    public void setRegion(Region region) {
    }

    public void setS3ClientOptions(S3ClientOptions clientOptions) {
    }

    /** The object's URL in the image store, or null when no store is set. */
    public String getResourceUrl(String bucketName, String key) {
        String base = System.getProperty("facemaster.api.url");
        if (base == null || base.isEmpty()) {
            return null;
        }
        return (base.endsWith("/") ? base : base + "/") + bucketName + "/" + key;
    }
}
