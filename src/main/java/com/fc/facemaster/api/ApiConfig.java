package com.fc.facemaster.api;

/**
 * Keys and hosts of the backend. The keys are placeholders; the hosts are reserved example names.
 */
public class ApiConfig {
    /**
     * Signs each request (the AS header) and, through it, encrypts the request body.
     */
    public static final String APP_KEY = "YOUR_API_APP_KEY";
    /**
     * Decrypts the response content.
     */
    public static final String SECRET_KEY = "YOUR_API_SECRET_KEY";

    /**
     * System property that, when set (e.g. "http://127.0.0.1:8080/"), is the base URL of every
     * service instead of its own host.
     */
    public static final String BASE_URL_PROPERTY = "facemaster.api.url";

    public static class Domains {
        public static final String DOMAIN = "backend.example";
        public static final String TEST_DOMAIN = "test.backend.example";
    }
}
